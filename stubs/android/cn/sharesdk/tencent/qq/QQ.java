// Stand-in for the ShareSDK sharing service: the name of its QQ platform.
package cn.sharesdk.tencent.qq;

public class QQ {
    public static final String NAME = "QQ";
}
