// Plain stand-in for ShareSDK's onekeyshare platform list (a closed SDK no registry serves): only
// the share-button listener the app sets on OnekeyShare.
package cn.sharesdk.onekeyshare;

import android.view.View;

import java.util.List;

public class PlatformListFakeActivity {
    public interface OnShareButtonClickListener {
        void onClick(View view, List<Object> checkPlatforms);
    }
}
