// Stand-in for the APICloud web engine: the WebView that shows an ExternalActivity's page.
package com.uzmap.pkg.openapi;

import android.content.Context;
import android.webkit.WebView;

public class WebViewProvider extends WebView {
    public WebViewProvider(Context context) {
        super(context);
    }
}
