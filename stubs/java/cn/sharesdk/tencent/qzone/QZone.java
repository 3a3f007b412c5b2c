// Plain stand-in for ShareSDK's QZone platform (a closed SDK no registry serves). The QQ client
// hands no result back to the app (the app counts a QZone share when its button is pressed), so a
// share here calls no listener.
package cn.sharesdk.tencent.qzone;

import cn.sharesdk.framework.Platform;

public class QZone extends Platform {
    @Override
    public void share(ShareParams params) {
    }
}
