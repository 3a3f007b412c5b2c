/*
 * Loads the image file named by the "path" extra at reduced size and shows it in a crop view
 * locked to a square. When the menu button is tapped, the crop is saved and its file path is
 * returned with result code 200. The file is decoded twice: first only to read its size, then in
 * full using the sample size from calculateSampleSize. If the file can't be decoded, an error is
 * shown and the screen closes. onDestroy recycles the bitmap.
 */
package com.syvolin.enjoyshopping.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.syvolin.enjoyshopping.R;
import com.syvolin.enjoyshopping.base.BaseActivity;
import com.syvolin.enjoyshopping.utils.ImageFileUtils;
import com.edmodo.cropper.CropImageView;

@ContentView(R.layout.activity_album_item)
public class AlbumItemActivity extends BaseActivity{

    CropImageView cropView;
    private String imagePath;
    private Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.inject(this);
        setTitle(getString(R.string.title_album));

        setMenuText(getResources().getString(R.string.btn_save));
        cropView = (CropImageView) findViewById(R.id.iv_pic_album_item);
        imagePath = getIntent().getStringExtra("path");
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // A bounds-only decode returns no pixels; it only fills outWidth and outHeight, which the
        // sample size is based on.
        opts.inJustDecodeBounds = true;
        bitmap = BitmapFactory.decodeFile(imagePath, opts);
        int sampleSize = calculateSampleSize(opts, 480, 800);
        opts.inSampleSize = sampleSize;
        // ARGB_4444 uses two bytes per pixel instead of four, which halves memory at the cost of
        // color depth.
        opts.inPreferredConfig = Bitmap.Config.ARGB_4444;
        opts.inPurgeable = true;// 同时设置才会有效
        opts.inInputShareable = true;// 当系统内存不够时候图片自动被回收
        opts.inJustDecodeBounds = false;
        bitmap = BitmapFactory.decodeFile(imagePath, opts);
        // A null result covers a file that was deleted or can't be decoded.
        if(bitmap==null) {
            toastUtils.show(getString(R.string.error_pic_delete));
            finish();
        } else {
            cropView.setImageBitmap(bitmap);
            cropView.setFixedAspectRatio(true);
            // 7:7 is a 1:1 ratio, so the crop box stays square.
            cropView.setAspectRatio(7, 7);
        }
    }

    @Override
    public void onMenuClick() {
        super.onMenuClick();
        // The path returned by ImageFileUtils.saveBitmap goes back to the caller under "path", the
        // extra AlbumActivity forwards.
        String path = ImageFileUtils.saveBitmap(this, cropView.getCroppedImage());
        Intent intent = new Intent();
        intent.putExtra("path", path);
        setResult(200, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
        super.onDestroy();
    }

    /**
     * 锁定inSampleSize的值
     */
    private int calculateSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Only the longer side is checked, against 480 for width or 800 for height, and the
        // quotient is truncated. A 3000x2000 image gives 3000/480 = 6, while 600x700 stays at 1
        // because 700 is not above 800. Square images use the height rule.
        int sampleSize = 1;
        final int height = options.outHeight;
        final int width = options.outWidth;
        if (width > height && width > reqWidth) {
            sampleSize = options.outWidth / reqWidth;
        }else if (width <= height && height > reqHeight) {
            sampleSize = options.outHeight / reqHeight;
        }
        return sampleSize;
    }
}
