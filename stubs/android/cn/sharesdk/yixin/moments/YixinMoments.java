// Stand-in for the ShareSDK sharing service: the name of its YixinMoments platform.
package cn.sharesdk.yixin.moments;

public class YixinMoments {
    public static final String NAME = "YixinMoments";
}
