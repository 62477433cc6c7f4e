/*
 * Empty class with no fields or methods, so instances carry no data.
 */
package com.tormevik.wash.pub.info;

public class FwProjectInfo {
}
