/*
 * Turns a link into a full page: its sign and sex query values pick a gzip asset under "mol/",
 * loadFullHtml reads it, applies fills, wraps it, runs inherited ad insertion and puts it into the
 * result.jsp template at "###". Static helpers build month and year fills and pick a random hl
 * asset name.
 */
package com.melronex.molwebview.util;

import android.content.Context;
import android.net.Uri;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class Config extends BaseConfig {


    public String loadDataFromUrl(String url, Context context)
    {
        if (url == null)
            return "";
        Uri link = Uri.parse(url);
        // Both parameters must be present; a missing one makes getQueryParameter return null and
        // replace throw.
        String sign = link.getQueryParameter("sign").replace("-", "");
        System.out.println("sign = " + sign);
        String sex = link.getQueryParameter("sex").replace("-","");
        System.out.println("sex = " + sex);
        HashMap<String, String> fills = new HashMap<>();

        return loadFullHtml(context, "mol/hl" + sign + "_" + sex, true, fills, null);
    }

    private String loadFullHtml(Context context, String filename, boolean is_gzip, HashMap<String, String> fills, String data) {
        logFirebase(context, filename);
        // Given data is used as is; the file is read only when data is null or empty.
        if (data == null || data.length() == 0) {
            System.out.println("filenames = " + filename);
            if (is_gzip)
                data = new Utils().ReadFromfileGzip(filename, context);
            else
                data = new Utils().ReadFromfile(filename, context);

            System.out.println("body = " + data);
            System.out.println("body length: " + data.length());
        }
        String rs = new Utils().ReadFromfile("result.jsp", context);
        System.out.println("result = " + rs);
        // HashMap order is unspecified; "#head" prepends, "#end" appends, any other key is a
        // literal replace.
        for (Map.Entry<String, String> fill : fills.entrySet()) {
            if (fill.getKey().equals("#head"))
                data = fill.getValue() + data;
            else if (fill.getKey().equals("#end"))
                data = data + fill.getValue();
            else
                data = data.replace(fill.getKey(), fill.getValue());
        }
        data = data.trim().length() == 0 ? "<h2>The page cannot be found!</h2><br />!" : " <center>" + data + "</center>";
        // Ads go into the wrapped body before it replaces each "###" in the template.
        data = rs.replace("###", insertAds(data, context));
        System.out.println("rs.length() = " + data.length());
        return data;
    }


    public static final HashMap<String, String> getMainDataFill() {
        HashMap<String, String> fills = new HashMap<>();
        Calendar calendar = Calendar.getInstance();
        String replaceX = "#1";
        int year = calendar.get(Calendar.YEAR), month = calendar.get(Calendar.MONTH) + 1, day = calendar.get(Calendar.DATE);
        String monthfill = "<option value=\"#1\">Tháng #1</option>", yearfill = "<option value=\"#1\">Năm #1</option>";
        // For month 3 the key is the plain option tag with value "3", and its value is that tag
        // with selected="" added.
        fills.put(monthfill.replace(replaceX, month + ""), monthfill.replace(replaceX, month + "").replace("<option", "<option selected=\"\""));
        fills.put(yearfill.replace(replaceX, year + ""), yearfill.replace(replaceX, year + "").replace("<option", "<option selected=\"\""));
        return fills;
    }

    public static String getNextDataRandom() {
        // 22 names, each equally likely.
        String exportString = "hl1,hl2,hl3,hl4,hl5,hl6,hl7,hl8,hl9,hl10,hl11,hl12,hl13,hl14,hl15,hl16,hl17,hl18,hl19,hl20,hl21,hl22";
        String[] files = exportString.split(",");

        return files[new Random().nextInt(files.length)];
    }

}
