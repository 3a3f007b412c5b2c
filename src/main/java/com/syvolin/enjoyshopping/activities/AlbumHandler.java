/*
 * On any message, attaches an adapter over the activity's imagePaths to the album grid. Each cell
 * is a square image view, cropped to fill, whose image BitmapUtils loads from the cell's path.
 */
package com.syvolin.enjoyshopping.activities;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.lidroid.xutils.BitmapUtils;

/**
 * 相册读完后把缩略图放进网格
 */
class AlbumHandler extends Handler {
    private final AlbumActivity activity;

    AlbumHandler(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        final BitmapUtils bitmapUtils = new BitmapUtils(activity);
        // Three cells per row: a screen 1080 px wide gives squares of 360 px.
        final int size = activity.getResources().getDisplayMetrics().widthPixels / 3;
        activity.albumGrid.setAdapter(new ArrayAdapter<String>(activity, 0, activity.imagePaths) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Recycled cells are reused as ImageViews. The layout id 0 passed to the adapter
                // is never inflated, because this getView builds its own views.
                ImageView imageView = convertView != null ? (ImageView) convertView : new ImageView(activity);
                imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                bitmapUtils.display(imageView, getItem(position));
                return imageView;
            }
        });
    }
}
