/*
 * Shows the device's image thumbnails in a grid and lets the user pick one. The chosen image's
 * full-size path is passed to AlbumItemActivity with request code 200. A result of 200 from that
 * screen is handed straight back to whoever started this one. Thumbnail paths and source image ids
 * live in two lists filled together, so one index refers to the same image in both.
 */
package com.syvolin.enjoyshopping.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.Media;
import android.provider.MediaStore.Images.Thumbnails;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.InjectView;

import com.syvolin.enjoyshopping.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 系统相册
 * 
 */
public class AlbumActivity extends BaseActivity {
	private ContentResolver cr;
	/**
	 * Source image ids, kept in the same order as thumbnailsList, so a grid position indexes both
	 * lists.
	 */
	private List<Integer> albumList = new ArrayList<Integer>();
	private List<String> thumbnailsList = new ArrayList<String>();
	@InjectView(R.id.gv_album)
	GridView gv_album;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_album_listview);
		super.onCreate(savedInstanceState);
		initTopBarForLeft("系统相册");
		cr = this.getContentResolver();
		// The thumbnail query runs synchronously on the main thread; the grid adapter is set
		// afterwards through the handler message.
		loadAlbumData();
		gv_album.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				String[] projection = { Media._ID, Media.DATA };
				// Maps the tapped grid position to the id of the full image behind that thumbnail.
				int image_id = albumList.get(position);
				Cursor cursor = cr.query(Media.EXTERNAL_CONTENT_URI,
						projection, Media._ID + "=" + image_id, null, null);
				// No matching row, or a row with an empty path, means the original image is gone;
				// both cases show the same toast.
				if (cursor != null && cursor.moveToFirst()) {
					String path = cursor.getString(cursor
							.getColumnIndex(Media.DATA));
					if (TextUtils.isEmpty(path)) {
						showToast("原图已经被删除,请选择其他图");
					} else {
						Intent intent = new Intent(AlbumActivity.this,
								AlbumItemActivity.class);
						intent.putExtra("path", path);
						startActivityForResult(intent, 200);
					}
				} else {
					showToast("原图已经被删除,请选择其他图");
				}
				// The cursor is closed on every branch once the path has been read.
				if (cursor != null)
					cursor.close();
			}

		});
	}

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {

			GridAdapter adapter = new GridAdapter(AlbumActivity.this,
					thumbnailsList,finalBitmap);
			gv_album.setAdapter(adapter);
			dismissProgressDialog();
		};
	};

	private void loadAlbumData() {
		String[] thumbProjection = { Media._ID, Media.DATA, Thumbnails.IMAGE_ID };
		// With no selection, every thumbnail row on external storage is returned.
		Cursor thumbCursor = cr.query(Thumbnails.EXTERNAL_CONTENT_URI,
				thumbProjection, null, null, null);

		getColumnData(thumbCursor);
		thumbCursor.close();
		// Queues the adapter setup, so it runs after onCreate has returned.
		handler.sendEmptyMessage(0);
	}

	private void getColumnData(Cursor thumbCursor) {
		while (thumbCursor.moveToNext()) {
			thumbnailsList.add(thumbCursor.getString(thumbCursor
					.getColumnIndex(MediaStore.Images.Thumbnails.DATA)));
			albumList.add(thumbCursor.getInt(thumbCursor
					.getColumnIndex(MediaStore.Images.Thumbnails.IMAGE_ID)));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Forwards only a confirmed crop carrying data; cancelling the crop screen leaves this
		// grid open.
		if (requestCode == 200 && resultCode == 200 && data != null) {
			setResult(200, data);
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the shared image loader's cache when the album screen is destroyed.
		finalBitmap.clearCache();
	}
}
