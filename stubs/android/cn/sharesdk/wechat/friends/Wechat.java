// Stand-in for the ShareSDK sharing service: the name of its Wechat platform.
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";
}
