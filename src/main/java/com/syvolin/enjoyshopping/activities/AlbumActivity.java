/*
 * Shows the device's image thumbnails in a grid and passes a chosen, cropped image back to its
 * caller. onCreate queries the MediaStore thumbnail table on the main thread and copies each row's
 * file path and original image id into two parallel lists. It then sends message 0 to
 * AlbumHandler, which is built with this activity. A result from request code 200 that also
 * carries result code 200 is passed on to the caller with the same code and data, and this screen
 * closes.
 */
package com.syvolin.enjoyshopping.activities;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.widget.GridView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.syvolin.enjoyshopping.R;
import com.syvolin.enjoyshopping.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.activity_album_listview)
public class AlbumActivity extends BaseActivity {

    @ViewInject(R.id.gv_album)
    GridView albumGrid;

    ContentResolver resolver;
    /**
     * imageIds and imagePaths are parallel lists, so the same index in each refers to the same
     * thumbnail row.
     */
    List<Integer> imageIds = new ArrayList<Integer>();
    List<String> imagePaths = new ArrayList<String>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.inject(this);
        setTitle(getString(R.string.title_album));
        hideMenuButton();
        resolver = getContentResolver();
        loadThumbnails();
        albumGrid.setOnItemClickListener(new AlbumItemClickListener(this));
    }

    private void loadThumbnails() {

        final String[] projection = {
                MediaStore.Images.Thumbnails._ID,
                MediaStore.Images.Thumbnails.DATA,
                MediaStore.Images.Thumbnails.IMAGE_ID,
        };
        // With no selection and no sort order, all thumbnail rows come back in the provider's
        // default order.
        final Cursor thumbnailsCursor = resolver.query(
                MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,  //thumbnails uri
                projection,   //以上查询的列
                null,    //查询条件
                null,   //查询条件
                null);   //返回集合按结果集属性排序

        collectThumbnails(thumbnailsCursor);
        // The cursor is closed right after copying, so after this point the two lists hold the
        // only copy of the data.
        thumbnailsCursor.close();
        // Sent only after the lists are filled, so the handler sees every collected path.
        handler.sendEmptyMessage(0);
    }

    private void collectThumbnails(Cursor thumbnailsCursor) {
        while (thumbnailsCursor.moveToNext()) {
            String thumbPath = thumbnailsCursor.getString(
                    thumbnailsCursor.getColumnIndex(MediaStore.Images.Thumbnails.DATA));
            int imageId = thumbnailsCursor.getInt(
                    thumbnailsCursor.getColumnIndex(MediaStore.Images.Thumbnails.IMAGE_ID));
            imagePaths.add(thumbPath);
            imageIds.add(imageId);
        }
    }

    private Handler handler = new AlbumHandler(this);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both codes must be 200; any other result leaves the album open.
        if (requestCode == 200 && resultCode == 200 && data!=null){
            this.setResult(200, data);
            finish();
        }
    }
}
