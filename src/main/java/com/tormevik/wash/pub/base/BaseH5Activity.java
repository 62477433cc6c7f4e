package com.tormevik.wash.pub.base;

import com.uzmap.pkg.openapi.ExternalActivity;

/**
 * Base of the screens that host an HTML5 page in the web engine.
 */
public class BaseH5Activity extends ExternalActivity {
}
