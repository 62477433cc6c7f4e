/*
 * Single-method callback that hands implementers a list of FFAdapterJsonData items and returns
 * nothing.
 */
package com.tormevik.wash.pub.myInterface;

import com.tormevik.wash.pub.putJsonData.FFAdapterJsonData;

import java.util.List;

/**
 * 获取全部json数据处理后的数据
 */
public interface JosnDataInterface {

    void bundleJosnData(List<FFAdapterJsonData> list);

}
