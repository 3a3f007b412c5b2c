// Plain stand-in for ShareSDK's Sina Weibo platform (a closed SDK no registry serves).
package cn.sharesdk.sina.weibo;

import cn.sharesdk.framework.Platform;

public class SinaWeibo extends Platform {
    public static final String NAME = "SinaWeibo";
}
