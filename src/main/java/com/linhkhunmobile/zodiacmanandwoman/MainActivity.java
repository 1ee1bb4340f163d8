/*
 * Shows the app in a single WebView that starts at BaseConfig.URL_HOME_HEAD. Every link followed
 * after that is not fetched. Instead, the HTML that Config.loadDataFromUrl returns for that URL is
 * loaded against the asset folder.
 */
package com.linhkhunmobile.zodiacmanandwoman;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melronex.molwebview.util.BaseConfig;
import com.melronex.molwebview.util.Config;

public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadDataWithBaseURL("file:///android_asset/", new Config().loadDataFromUrl(url, MainActivity.this), "text/html", "UTF-8", null);
                return true;
            }
        });
        webView.loadUrl(BaseConfig.URL_HOME_HEAD);
    }
}
