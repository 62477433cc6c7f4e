/*
 * Single callback that passes implementers an int state through showPosFragment.
 */
package com.tormevik.wash.pub.myInterface;

public interface ShowFragmentInterface {

 void showPosFragment(int state);
}
