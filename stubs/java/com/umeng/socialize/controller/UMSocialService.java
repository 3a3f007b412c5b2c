// Plain stand-in for Umeng socialize's UMSocialService (a closed SDK no registry serves): sharing
// to outside platforms is not rebuilt; a share completes at once through the caller's listener
// with success (200), so the app's own after-share work runs.
package com.umeng.socialize.controller;

import android.content.Context;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;

public class UMSocialService {
    private final SocializeEntity entity;
    private String shareContent;

    UMSocialService(String descriptor) {
        entity = new SocializeEntity(descriptor);
    }

    public void setShareContent(String content) {
        shareContent = content;
    }

    public void postShare(Context context, SHARE_MEDIA platform, SnsPostListener listener) {
        listener.onStart();
        Log.i("UMSocialService", platform + ": " + shareContent);
        listener.onComplete(platform, 200, entity);
    }
}
