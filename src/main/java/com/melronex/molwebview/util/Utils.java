/*
 * Reads app data as strings. Arrays come from the MyPrefsFile preferences. Assets, plain or
 * gzip-compressed, go through the shared read helper and are decoded as UTF-8.
 */
package com.melronex.molwebview.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

public class Utils {
    // A string array is stored in MyPrefsFile as name_size and its entries as name_0, name_1 and so on.
    public static String[] loadArray(String name, Context context) {
        SharedPreferences pre = context.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        // A missing size key gives 0, so a name that was never stored yields an empty array. A
        // missing entry below the size becomes "".
        String[] array = new String[pre.getInt(name + "_size", 0)];
        for (int i = 0; i < array.length; i++)
            array[i] = pre.getString(name + "_" + i, "");
        return array;
    }

    // The text of an asset, or "" when there is none.
    public String ReadFromfile(String filename, Context context) {
        try {
            return read(context.getAssets().open(filename));
        } catch (IOException e) {
            return "";
        }
    }

    // The unzipped text of a gzip asset, or "" when there is none.
    public String ReadFromfileGzip(String filename, Context context) {
        try {
            // Closing the gzip stream in read also closes the asset stream it wraps. An asset that
            // is not gzip data makes the constructor throw an IOException, so the call returns "".
            return read(new GZIPInputStream(context.getAssets().open(filename)));
        } catch (IOException e) {
            return "";
        }
    }

    /**
     * Copies the stream in 4096-byte chunks until read reports the end, and closes it even on
     * failure. All bytes are decoded together at the end, so a multibyte UTF-8 character split
     * across two chunks stays whole.
     */
    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        try {
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        } finally {
            in.close();
        }
        return out.toString("UTF-8");
    }
}
