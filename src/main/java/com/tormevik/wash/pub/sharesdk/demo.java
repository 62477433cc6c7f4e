/*
 * Declares an empty public class with no members.
 */
package com.tormevik.wash.pub.sharesdk;

public class demo  {
}
