// Plain stand-in for Umeng socialize's SHARE_MEDIA (a closed SDK no registry serves): the share
// targets the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE
}
