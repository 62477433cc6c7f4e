/*
 * Loading-state contract: show or hide the indicator, and receive a load failure as text.
 */
package com.tormevik.wash.pub.view.Iview;

/**
 * Description ：加载view的接口
 *  加载对话框的功能
 *
 */
public interface BaseView {

    void showLoading();

    void hidLoading();

    void loadError(String error);

}
