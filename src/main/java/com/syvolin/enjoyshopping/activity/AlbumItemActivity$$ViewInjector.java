/*
 * Binds the crop view of the album item screen to the activity's field, and reset clears it again.
 */
package com.syvolin.enjoyshopping.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.edmodo.cropper.CropImageView;
import com.syvolin.enjoyshopping.R;

public class AlbumItemActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AlbumItemActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_pic_album_item, "field 'iv_pic_album_item'");
    target.iv_pic_album_item = (CropImageView) view;
  }

  public static void reset(AlbumItemActivity target) {
    target.iv_pic_album_item = null;
  }
}
