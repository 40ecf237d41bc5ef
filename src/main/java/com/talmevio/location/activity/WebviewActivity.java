/*
 * Loads a page in a WebView with JavaScript, DOM storage and zoom enabled. The WebChromeClient
 * copies the page title into the title view. A scan result is accepted only with RESULT_OK and
 * WebAppIntefaces.code_scan; it is escaped together with scanFlag and sent into the page as a
 * javascript: URL.
 */
package com.talmevio.location.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talmevio.location.R;
import com.talmevio.location.interfaces.WebAppIntefaces;

/**
 * Opens the "url" extra in a WebView. The page reaches the app through the "android" object
 * (WebAppIntefaces); a scan it asks for comes back to its scanShelfCallback(flag, result).
 */
public class WebviewActivity extends BaseActivity {

    private WebView webView;
    /**
     * Set by the page through setFlag and handed back with the scan result.
     */
    public String scanFlag;

    /**
     * Static entry point; the URL goes into the same "url" extra that onCreate loads.
     */
    public static void startActivity(Context context, String url) {
        Intent intent = new Intent(context, WebviewActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        webView = findViewById(R.id.web_view);
        settingWebView();
        webView.addJavascriptInterface(new WebAppIntefaces(this), "android");
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        TextView title = findViewById(R.id.title);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                title.setText(pageTitle);
            }
        });
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    private void settingWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        // Every load skips the cache, so pages are fetched fresh each time.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with other request codes, or a cancelled scan, are ignored, so the page gets no
        // callback for them.
        if (resultCode == Activity.RESULT_OK && requestCode == WebAppIntefaces.code_scan) {
            scanShelfCallback(data);
        }
    }

    private void scanShelfCallback(Intent data) {
        if (data == null) return;
        String scanResult = data.getStringExtra("result");
        // Both values are escaped so that quotes or line breaks in the scan text cannot end the
        // string literal early; a result containing a quote reaches the script as backslash-quote.
        String script = "javascript:scanShelfCallback(\"" + escapeJs(scanFlag) + "\",\"" + escapeJs(scanResult) + "\")";
        webView.loadUrl(script);
    }

    // Escapes a value for use inside a double-quoted JavaScript string literal
    private static String escapeJs(String value) {
        // String.valueOf turns null into the text "null", so an unset scanFlag reaches the page as
        // that word. Backslashes are replaced first, so the backslashes added for quotes are not
        // doubled.
        return String.valueOf(value)
                .replace("\\", "\\\\")
                .replace("\"", "\\\"")
                .replace("\n", "\\n")
                .replace("\r", "\\r");
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
