// Stand-in for the ShareSDK sharing service: the name of its GooglePlus platform.
package cn.sharesdk.google;

public class GooglePlus {
    public static final String NAME = "GooglePlus";
}
