/*
 * Declares an activity that adds nothing to BaseH5Activity, so all of its behaviour is inherited.
 */
package com.tormevik.wash.pub.view.activity;

import com.tormevik.wash.pub.base.BaseH5Activity;

public class CustomerServiceActivity extends BaseH5Activity {
}
