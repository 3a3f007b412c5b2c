/*
 * Opens the crop screen for the tapped album image, passing its path as "path". It starts that
 * screen with request code 200, so the result comes back to the album screen tagged with that
 * code.
 */
package com.syvolin.enjoyshopping.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 点了相册里的一张图：打开裁剪页，裁好的结果经 200 回到相册页
 */
class AlbumItemClickListener implements AdapterView.OnItemClickListener {
    private final AlbumActivity activity;

    AlbumItemClickListener(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, AlbumItemActivity.class);
        intent.putExtra("path", activity.imagePaths.get(position));
        activity.startActivityForResult(intent, 200);
    }
}
