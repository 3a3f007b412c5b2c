// Plain stand-in for ShareSDK's onekeyshare content callback (a closed SDK no registry serves).
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

public interface ShareContentCustomizeCallback {
    void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
