/*
 * Robolectric tests of Config and BaseConfig helpers. Most cases store an ad regex and entries
 * with storeAds, then run insertAds on a five-piece page split at "|". Each expected string shows
 * where the text after the last # lands. The rest cover the installed-package check, the month and
 * year option fills, the random page name and two-digit days.
 */
package com.melronex.molwebview.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class ConfigTest {
    /**
     * When an entry applies, the pieces 0 to 4 come back joined without the separators, so "01234"
     * means no ad went in. PAGE itself coming back means insertAds changed nothing.
     */
    private static final String PAGE = "0|1|2|3|4";
    private final Context context = RuntimeEnvironment.getApplication();

    // Stores the ad regex and entries where insertAds and Utils.loadArray read them.
    public static void storeAds(Context context, String regex, String... entries) {
        // Uses the keys Utils.loadArray reads, mol-ads-content_size and mol-ads-content_i; mode 0
        // is MODE_PRIVATE. commit writes synchronously, so the following read sees the values.
        SharedPreferences.Editor editor = context.getSharedPreferences("MyPrefsFile", 0).edit()
                .putString("mol-ads-regex", regex).putInt("mol-ads-content_size", entries.length);
        for (int i = 0; i < entries.length; i++) editor.putString("mol-ads-content_" + i, entries[i]);
        editor.commit();
    }

    /**
     * Each call overwrites the regex, the size and the first entries. Older entries past a smaller
     * size stay stored but are not read.
     */
    private String ads(String regex, String... entries) {
        storeAds(context, regex, entries);
        return new Config().insertAds(PAGE, context);
    }

    @Test
    public void positionEntriesGoWhereTheyPoint() {
        // With five pieces, head goes before piece 0 and end after piece 4. center goes before
        // piece 2, a number n before piece n, and a number past the end after the last piece.
        // length-1/2 lands before piece 2, as (5-1)/2 would, and length+1, which is 6, falls after
        // the end.
        assertEquals("H01234", ads("\\|", "head#H"));
        assertEquals("01234E", ads("\\|", "end#E"));
        assertEquals("01C234", ads("\\|", "center#C"));
        assertEquals("012D34", ads("\\|", "3#D"));
        assertEquals("01234D", ads("\\|", "9#D"));
        assertEquals("01L234", ads("\\|", "length-1/2#L"));
        assertEquals("01234L", ads("\\|", "length+1#L"));
    }

    @Test
    public void packageEntriesNeedTheirPackageAndOnlyTheLastStoredMatchGoesIn() {
        String installed = context.getPackageName();
        // An entry led by a package name applies only when that package is installed, and
        // all.all.all always applies. With several matches only the last one counts: X replaces Y,
        // and Z's package is missing.
        assertEquals("P01234", ads("\\|", installed + "#head#P"));
        assertEquals("01234", ads("\\|", "com.example.missing#head#P"));
        assertEquals("01234A", ads("\\|", "all.all.all#end#A"));
        assertEquals("X01234", ads("\\|", "all.all.all#end#Y", installed + "#head#X", "com.example.missing#end#Z"));
    }

    @Test
    public void pageStaysUnchangedWithoutRegexOrEntries() {
        // An empty regex or zero entries gives back the page untouched, separators included.
        assertEquals(PAGE, ads("", "head#H"));
        assertEquals(PAGE, ads("\\|"));
    }

    @Test
    public void installedAppCheck() {
        // The app under test is itself installed in Robolectric, so its own package name must be
        // found.
        assertTrue(new Config().isPackageExisted(context.getPackageName(), context));
        assertFalse(new Config().isPackageExisted("com.example.missing", context));
    }

    @Test
    public void monthAndYearFillsSelectToday() {
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH counts from 0, hence the +1; in March month is 3.
        int month = now.get(Calendar.MONTH) + 1, year = now.get(Calendar.YEAR);
        // Each key is a plain option and its value the same option marked selected, only for the
        // current month and year.
        HashMap<String, String> fills = Config.getMainDataFill();
        assertEquals("<option selected=\"\" value=\"" + month + "\">Tháng " + month + "</option>",
                fills.get("<option value=\"" + month + "\">Tháng " + month + "</option>"));
        assertEquals("<option selected=\"\" value=\"" + year + "\">Năm " + year + "</option>",
                fills.get("<option value=\"" + year + "\">Năm " + year + "</option>"));
    }

    @Test
    public void randomPageNameIsOneOfTheTwentyTwo() {
        for (int i = 0; i < 100; i++)
            assertTrue(Config.getNextDataRandom().matches("hl([1-9]|1[0-9]|2[0-2])"));
    }

    @Test
    public void daysHaveTwoDigits() {
        // Pads to two digits. The String form parses first, so "007" gives "07" and a non-number
        // throws NumberFormatException.
        assertEquals("07", BaseConfig.dayToString(7));
        assertEquals("12", BaseConfig.dayToString(12));
        assertEquals("07", BaseConfig.dayToString("007"));
        assertEquals("12", BaseConfig.dayToString("12"));
        assertThrows(NumberFormatException.class, () -> BaseConfig.dayToString("x"));
    }
}
