// Stand-in for the ShareSDK sharing service: the app-data payload of a WeChat message.
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject {
    public String extInfo;
}
