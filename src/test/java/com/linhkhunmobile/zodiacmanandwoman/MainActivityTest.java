/*
 * Robolectric tests that build MainActivity, take its WebView as the first child of the content
 * view, and drive it through its WebViewClient as a tapped link would. They check that the home
 * URL loads and that each page link in index_head.jsp shows its sign and sex. They also check that
 * odd parameters are cleaned or give a not-found page, that a load prints a view event through the
 * analytics stub, and that stored ads reach the page.
 */
package com.linhkhunmobile.zodiacmanandwoman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;

import com.melronex.molwebview.util.BaseConfig;
import com.melronex.molwebview.util.ConfigTest;
import com.melronex.molwebview.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * setup() runs onCreate, so the WebView exists and has loaded the home URL before any test
     * runs.
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    private final WebView web = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);

    // Follows a link of the home page as a tap would, and gives what the WebView then shows.
    private String follow(String href) {
        // The href is made absolute under the asset base, as the WebView would resolve it. The
        // client answers with loadDataWithBaseURL, whose data the shadow keeps.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "file:///android_asset/" + href);
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void opensHomePageWhoseLinksShowTheirPages() {
        assertEquals(BaseConfig.URL_HOME_HEAD, shadowOf(web).getLastLoadedUrl());
        // Groups are the whole href, the sign digits and a one-letter sex. In the expected heading
        // "a" means man and any other letter woman, so page?sign=3&sex=b must show "Sign 3,
        // woman".
        Matcher link = Pattern.compile("href=\"(page\\?sign=(\\d+)&sex=(\\w))\"").matcher(new Utils().ReadFromfile("index_head.jsp", activity));
        int links = 0;
        for (; link.find(); links++) {
            String page = follow(link.group(1));
            assertTrue(page, page.startsWith("<html>") && page.contains(" <center><h2>Sign " + link.group(2) + ", "
                    + (link.group(3).equals("a") ? "man" : "woman") + "</h2>"));
        }
        // The home asset must hold exactly four such links.
        assertEquals(4, links);
    }

    @Test
    public void showsPageWithDashesDroppedOrNotFound() {
        // "-2" and "b-" must act as sign 2 and sex b once the dashes are gone. Sign 9 has no page.
        assertTrue(follow("page?sign=-2&sex=b-").contains(" <center><h2>Sign 2, woman</h2><p>The page of sign 2 for a woman.</p></center>"));
        assertTrue(follow("page?sign=9&sex=a").contains("<h2>The page cannot be found!</h2>"));
    }

    @Test
    public void pageLoadIsLoggedAsView() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            follow("page?sign=1&sex=b");
        } finally {
            System.setOut(out);
        }
        // The (?s) flag lets .* span lines, so everything up to the last "analytics: " is cut.
        // Only the final event printed is checked; for sign 1, sex b, its name and id are hl1_b.
        String view = printed.toString().replaceAll("(?s).*analytics: ", "");
        assertTrue(view, view.startsWith("view_item ") && view.contains("item_category=Zodiac Pages")
                && view.contains("item_name=hl1_b") && view.contains("item_id=hl1_b"));
    }

    @Test
    public void pagesGetStoredAds() {
        ConfigTest.storeAds(activity, "</h2>", "all.all.all#end#<i>ad</i>");
        // The regex </h2> splits the page at its heading close, and the end entry appends the ad
        // after the last piece. The matched </h2> itself is absent from the expected text.
        assertTrue(follow("page?sign=1&sex=a").contains("<center><h2>Sign 1, man<p>The page of sign 1 for a man.</p></center><i>ad</i>"));
    }
}
