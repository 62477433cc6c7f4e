package com.tormevik.wash.pub.info;

/**
 * The courier who delivers an order: the same fields as FetchCourierListInfo.
 */
public class OrderCourlistInfo extends FetchCourierListInfo {
}
