package com.tormevik.wash.pub.info;

/**
 * A goods row of P_OrderGoodsInfo: the same fields as OrderGoodsInfo.
 */
public class PayOrderDetailGoodsInfo extends OrderGoodsInfo {
}
