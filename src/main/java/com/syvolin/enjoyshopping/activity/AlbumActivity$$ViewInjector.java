/*
 * Binds the album grid view to the activity's gv_album field, and reset clears it again.
 */
package com.syvolin.enjoyshopping.activity;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.syvolin.enjoyshopping.R;

public class AlbumActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AlbumActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gv_album, "field 'gv_album'");
    target.gv_album = (GridView) view;
  }

  public static void reset(AlbumActivity target) {
    target.gv_album = null;
  }
}
