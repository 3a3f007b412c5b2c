// Plain stand-in for ShareSDK's onekeyshare panel (a closed SDK no registry serves): show lists the
// platforms in a dialog; picking one runs the caller's share-button listener and content callback,
// then shares through the platform stand-in, which completes through the caller's callback.
package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.ArrayList;
import java.util.List;

/**
 * Gathers share content, then show lists five platforms in a dialog; a pick calls the share-button
 * listener, then the content callback, then shares with the stored callback attached.
 */
public class OnekeyShare {
    private final Platform.ShareParams params = new Platform.ShareParams();
    private PlatformActionListener callback;
    private ShareContentCustomizeCallback customizeCallback;
    private PlatformListFakeActivity.OnShareButtonClickListener shareButtonClickListener;

    public void disableSSOWhenAuthorize() {
    }

    public void setNotification(int icon, String title) {
    }

    public void setTitle(String title) {
        params.setTitle(title);
    }

    /**
     * This stub drops the value, as setComment, setSite and setSiteUrl do, unlike ShareSDK's
     * OnekeyShare, which adds each one to the shared content.
     */
    public void setTitleUrl(String titleUrl) {
    }

    public void setText(String text) {
        params.setText(text);
    }

    public void setComment(String comment) {
    }

    public void setSite(String site) {
    }

    public void setSiteUrl(String siteUrl) {
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback customizeCallback) {
        this.customizeCallback = customizeCallback;
    }

    public void setOnShareButtonClickListener(PlatformListFakeActivity.OnShareButtonClickListener listener) {
        this.shareButtonClickListener = listener;
    }

    public void show(Context context) {
        final Platform[] platforms = {new Wechat(), new WechatMoments(), new QQ(), new QZone(), new SinaWeibo()};
        String[] names = {"微信好友", "微信朋友圈", "QQ", "QQ空间", "新浪微博"};
        new AlertDialog.Builder(context).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Platform platform = platforms[which];
                List<Object> checked = new ArrayList<Object>();
                checked.add(platform);
                if (shareButtonClickListener != null) {
                    shareButtonClickListener.onClick(null, checked);
                }
                if (customizeCallback != null) {
                    customizeCallback.onShare(platform, params);
                }
                platform.setPlatformActionListener(callback);
                platform.share(params);
            }
        }).show();
    }
}
