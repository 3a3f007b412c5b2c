// Plain stand-in for ShareSDK's WeChat friends platform (a closed SDK no registry serves).
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {
}
