/*
 * Three request methods, each taking one parameter String and returning nothing to the caller.
 */
package com.tormevik.wash.pub.presenter;

/**
 * 服务项目Persenter
 */
public interface ServiceProjectPersenter {


    void postServiceProjectParams(String params);

    void addNum(String params);

    void reduceNum(String params);
}
