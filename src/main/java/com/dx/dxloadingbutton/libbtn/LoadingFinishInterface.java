/*
 * Callback contract with one method for ending the hosting activity.
 */
package com.dx.dxloadingbutton.libbtn;

public interface LoadingFinishInterface {
    public void finishActivity();
}
