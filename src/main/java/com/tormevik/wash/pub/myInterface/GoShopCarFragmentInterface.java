/*
 * Single-method callback contract: implementers supply goToShopCar, which takes no arguments and
 * returns nothing.
 */
package com.tormevik.wash.pub.myInterface;

public interface GoShopCarFragmentInterface {

 void goToShopCar();
}
