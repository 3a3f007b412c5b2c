// Plain stand-in for ShareSDK's QQ platform (a closed SDK no registry serves). The QQ client
// hands no result back to the app (the app counts a QQ share when its button is pressed), so a
// share here calls no listener.
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {
    @Override
    public void share(ShareParams params) {
    }
}
