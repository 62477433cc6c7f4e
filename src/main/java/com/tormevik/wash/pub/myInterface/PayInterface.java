/*
 * Callback pair of no-argument void methods that implementers supply for payment failure and
 * success.
 */
package com.tormevik.wash.pub.myInterface;

public interface PayInterface {

    void payFail();

    void paySuccess();
}
