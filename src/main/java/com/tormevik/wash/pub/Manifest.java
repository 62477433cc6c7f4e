/*
 * Holds the custom permission name for push-message access as a string constant.
 */
package com.tormevik.wash.pub;

/**
 * 用于为其他应用程序提供对应用程序的组件和内容的结构化访问的定义
 */
public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.tormevik.wash.pub.permission.JPUSH_MESSAGE";
    }
}
