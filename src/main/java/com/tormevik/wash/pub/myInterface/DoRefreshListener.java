/*
 * Two no-argument void callbacks, setEnRefreshable and setCanRefreshable, that implementers must
 * supply.
 */
package com.tormevik.wash.pub.myInterface;

public interface DoRefreshListener {
    void setEnRefreshable();

    void setCanRefreshable();
}
