// Stand-in for the ShareSDK sharing service: the name of its YouDao platform.
package cn.sharesdk.youdao;

public class YouDao {
    public static final String NAME = "YouDao";
}
