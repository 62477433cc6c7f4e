/*
 * Declares a type with no fields or methods, so it carries no data.
 */
package com.tormevik.wash.pub.bean;

public class GoodsNoteDataBean {

}
