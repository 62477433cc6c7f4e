// Stand-in for the APICloud web engine: shows the page at the Intent's "startUrl" and bridges it as the JS object "api".
package com.uzmap.pkg.openapi;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class ExternalActivity extends Activity {
    private final List<Html5EventListener> listeners = new ArrayList<Html5EventListener>();
    private WebViewProvider webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebViewProvider(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(this, "api");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                ExternalActivity.this.onPageStarted(webView, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                ExternalActivity.this.onPageFinished(webView, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return ExternalActivity.this.shouldOverrideUrlLoading(webView, url);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                ExternalActivity.this.onProgressChanged(webView, progress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                ExternalActivity.this.onReceivedTitle(webView, title);
            }
        });
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("startUrl"));
    }

    public void addHtml5EventListener(Html5EventListener listener) {
        listeners.add(listener);
    }

    /** Page side: api.sendEvent(name, extraJson) reaches the listeners of that name. */
    @JavascriptInterface
    public void sendEvent(final String name, final String extra) {
        // The page calls this on a WebView background thread, so dispatch moves to the UI thread
        // before touching listeners.
        runOnUiThread(() -> {
            for (Html5EventListener l : new ArrayList<Html5EventListener>(listeners)) {
                if (l.eventName.equals(name)) l.onReceive(webView, extra);
            }
        });
    }

    /** Page side: api.accessNative(json, callbackName); the answer calls callbackName(result). */
    @JavascriptInterface
    public void accessNative(final String json, final String callback) {
        runOnUiThread(() -> {
            if (shouldForbiddenAccess("api", "accessNative", "")) return;
            try {
                onHtml5AccessRequest(webView, new UZModuleContext(new JSONObject(json), webView, callback));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Fixed false here; only a subclass override answers a page's accessNative request.
     */
    protected boolean onHtml5AccessRequest(WebViewProvider sender, UZModuleContext uzContext) {
        return false;
    }

    protected void onPageStarted(WebViewProvider sender, String url, Bitmap favicon) {
    }

    protected void onPageFinished(WebViewProvider sender, String url) {
    }

    protected void onProgressChanged(WebViewProvider sender, int progress) {
    }

    protected void onReceivedTitle(WebViewProvider sender, String title) {
    }

    protected boolean shouldForbiddenAccess(String moduleName, String apiName, String type) {
        return false;
    }

    protected boolean shouldOverrideUrlLoading(WebViewProvider sender, String url) {
        return false;
    }
}
