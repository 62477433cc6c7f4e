// Stand-in for the APICloud web engine: receives the page's events of one name (api.sendEvent).
package com.uzmap.pkg.openapi;

public abstract class Html5EventListener {
    final String eventName;

    public Html5EventListener(String eventName) {
        this.eventName = eventName;
    }

    public abstract void onReceive(WebViewProvider sender, Object extra);
}
