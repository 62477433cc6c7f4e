// Stand-in for the ShareSDK sharing service: the name of its Alipay platform.
package cn.sharesdk.alipay.share;

public class Alipay {
    public static final String NAME = "Alipay";
}
