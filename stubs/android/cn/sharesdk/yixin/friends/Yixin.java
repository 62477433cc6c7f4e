// Stand-in for the ShareSDK sharing service: the name of its Yixin platform.
package cn.sharesdk.yixin.friends;

public class Yixin {
    public static final String NAME = "Yixin";
}
