/*
 * Single no-argument callback, getJsonDataFinish, that implementers supply; it returns nothing.
 */
package com.tormevik.wash.pub.myInterface;

public interface ViewGetJsonDataFinishInterface {

     void getJsonDataFinish();
}
