// Stand-in for the ShareSDK sharing service: a message that Yixin hands to the app.
package cn.sharesdk.yixin.utils;

public class YXMessage {
}
