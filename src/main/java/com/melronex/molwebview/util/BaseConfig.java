/*
 * Shared helpers for page-building subclasses: an analytics event for each viewed asset, ad
 * insertion into generated HTML, an installed-package lookup and two-digit day formatting.
 * insertAds reads a split regex and ad entries from the private preferences file, cuts the page
 * into pieces on the regex, lets calcInsert attach ad text to one piece per entry, then joins the
 * pieces. calcInsert changes the pieces in place and never alters their count.
 */
package com.melronex.molwebview.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.linhkhunmobile.zodiacmanandwoman.R;

import java.util.List;

public class BaseConfig {
    // Inserts b into the part of a chosen by the position p (head, end, center, a digit or a "length" expression).
    private String[] calcInsert(String[] a, String p, String b) {
        if (p.equals("head")) {
            a[0] = b + a[0];
        } else if (p.equals("end")) {
            a[a.length - 1] += b;
        } else if (p.equals("center")) {
            a[a.length / 2] = b + a[a.length / 2];
        } else if (p.matches("\\d")) {
            int index = Integer.parseInt(p);
            if (index >= a.length) {
                a[a.length - 1] += b;
            } else {
                a[index] = b + a[index];
            }
        } else if (p.contains("length")) {
            // With 5 pieces, "length-1" becomes "5-1", giving operands ["5","1"] and operators
            // ["","-"]; the empty first operator lines operators[j] up with operands[j], and the
            // result is 4. Operators apply left to right with no precedence.
            p = p.replace("length", a.length + "");
            String[] operators = p.split("[0-9]+"), operands = p.split("[+-/]");
            int index = Integer.parseInt(operands[0]);
            for (int j = 1; j < operands.length; j++) {

                switch (operators[j]) {
                    case "+":
                        index += Integer.parseInt(operands[j]);
                        break;
                    case "-":
                        index -= Integer.parseInt(operands[j]);
                        break;
                    case "/":
                        index /= Integer.parseInt(operands[j]);
                        break;
                }
            }
            System.out.println("agregate = " + index);
            if (index >= a.length) {
                a[a.length - 1] += b;
            } else {
                a[index] = b + a[index];
            }

        }
        return a;
    }

    protected void logFirebase(Context con, String filename) {
        if (con == null || filename == null) return;
        // Analytics failures are swallowed so page loading goes on.
        try {
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, con.getString(R.string.app_name));
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, filename.replace("mol/", ""));
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, filename.replace("mol/", ""));
            FirebaseAnalytics.getInstance(con).logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle);
        } catch (Exception e) {

        }
    }
    protected String insertAds(String finalData, Context context) {
        final String PREFS_NAME = "MyPrefsFile", regex = "mol-ads-regex", content = "mol-ads-content";
        SharedPreferences pre = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String adRegex = pre.getString(regex, "");
        System.out.println("adRegex = " + adRegex);
        String[] entries = Utils.loadArray(content, context);
        // With no stored regex or no entries, finalData is returned unchanged.
        if (adRegex.length() > 0 && entries.length > 0) {
            // The text matched by adRegex is not put back when the pieces are joined below.
            String[] parts = finalData.split(adRegex);
            System.out.println("as size= " + parts.length);
            boolean save = true;
            for (int i = entries.length - 1; i >= 0; i--) {
                System.out.println("b = " + entries[i]);
                if (!entries[i].contains("#")) continue;
                // c[0] is the position and c[1] everything after the first '#'; for a package
                // entry, "com.x.y#end#<b>ad</b>" gives s[0] "end" and s[1] "<b>ad</b>".
                String[] c = entries[i].split("#", 2), s = c[1].split("#", 2);
                String p = c[0];
                // Position keywords are tested first, so a name such as "head" is always a
                // position.
                if (p.equals("head") | p.equals("end") | p.equals("center") | p.matches("\\d") | p.contains("length")) {
                    parts = calcInsert(parts, p, c[1]);
                } else if (p.matches("^([A-Za-z]{1}[A-Za-z\\d_]*\\.)*[A-Za-z][A-Za-z\\d_]*$")) {
                    System.out.println("#ad with packet: " + p);
                    boolean checkPkn = isPackageExisted(p,context);
                    // Only the first matching package ad is inserted
                    if ((p.equals("all.all.all") | checkPkn) & save) {
                        // For a package entry, s[0] is the position and s[1] the ad content.
                        // all.all.all matches on any device.
                        parts = calcInsert(parts, s[0], s[1]);
                        save = false;
                    }

                }
            }
            finalData = "";
            for (String u : parts) finalData += u;
            System.out.println("a = " + finalData);
        }
        return finalData;
    }

    /**
     * Needs an exact package-name match and scans the full installed list on each call.
     */
    public boolean isPackageExisted(String targetPackage, Context context) {
        PackageManager pm = context.getPackageManager();
        List<ApplicationInfo> packages = pm.getInstalledApplications(0);
        for (ApplicationInfo packageInfo : packages) {
            if (packageInfo.packageName.equals(targetPackage))
                return true;
        }
        return false;
    }

    public static final String URL_HOME_HEAD = "file:///android_asset/index_head.jsp";
    public static final String URL_HOME_END = "file:///android_asset/index_end.jsp";
    public static final String SEND_MESSAGE = "sender.example";

    /**
     * 7 gives "07", 12 gives "12".
     */
    public static String dayToString(int day) {
        return day < 10 ? "0" + day : day + "";
    }

    public static String dayToString(String day) {
        // Parsing normalises the text, so "007" gives "07"; non-numeric text throws
        // NumberFormatException.
        int a = Integer.parseInt(day);
        return a < 10 ? "0" + a : a + "";
    }
}
