/*
 * Declares an empty public class with no members.
 */
package com.tormevik.wash.pub.sharesdk.onekeyshare.themes.classic;

public class test {

}
