/*
 * Hook that receives a Platform and its ShareParams, letting the implementer change those params.
 */
package com.tormevik.wash.pub.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

/**
 * 为各分享平台定制分享内容 平台编辑页分享的回调函数
 */

public interface ShareContentCustomizeCallback {
    void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
