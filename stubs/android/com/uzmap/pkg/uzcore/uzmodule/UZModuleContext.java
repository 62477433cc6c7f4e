// Stand-in for the APICloud web engine: one page request (api.accessNative) and its answer to the page's callback.
package com.uzmap.pkg.uzcore.uzmodule;

import com.uzmap.pkg.openapi.WebViewProvider;

import org.json.JSONObject;

public class UZModuleContext {
    private final JSONObject params;
    private final WebViewProvider webView;
    private final String callback;

    public UZModuleContext(JSONObject params, WebViewProvider webView, String callback) {
        this.params = params;
        this.webView = webView;
        this.callback = callback;
    }

    public String optString(String name) {
        return params.optString(name);
    }

    public JSONObject optJSONObject(String name) {
        return params.optJSONObject(name);
    }

    public Object optObject(String name) {
        return params.opt(name);
    }

    /**
     * deleteCallback is ignored here; the real engine drops the callback after a call that passes
     * true.
     */
    public void success(JSONObject result, boolean deleteCallback) {
        webView.evaluateJavascript(callback + "(" + result + ")", null);
    }
}
