/*
 * Shows the picked image in a crop view locked to a square. The header's confirm button saves the
 * cropped bitmap through PicUtil.savePic. It then returns the saved path with result code 200,
 * which AlbumActivity passes on to its own caller.
 */
package com.syvolin.enjoyshopping.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import butterknife.InjectView;

import com.edmodo.cropper.CropImageView;
import com.syvolin.enjoyshopping.R;
import com.syvolin.enjoyshopping.util.PicUtil;
import com.syvolin.enjoyshopping.view.HeaderLayout;

/**
 * 系统相册大图处理
 *
 */
public class AlbumItemActivity extends BaseActivity  {
    @InjectView(R.id.iv_pic_album_item)
    CropImageView iv_pic_album_item;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_album_item);
        super.onCreate(savedInstanceState);
        initTopBarForRight("系统相册",R.drawable.iv_ok_bg,new HeaderLayout.onRightImageButtonClickListener() {
            @Override
            public void onClick() {
                // The cropped region is read only when the user confirms, so it reflects the final
                // crop frame.
                Bitmap croppedImage = iv_pic_album_item.getCroppedImage();
                String path = PicUtil.savePic(AlbumItemActivity.this,croppedImage);
                Intent intent = new Intent();
                intent.putExtra("path", path);
                setResult(200, intent);
                finish();
            }
        });
        String path = getIntent().getStringExtra("path");
        // The file is decoded at full size; decodeFile returns null if the path cannot be decoded.
        Bitmap bit = BitmapFactory.decodeFile(path);
        // Fixed aspect ratio must be on for the 7:7 ratio, which is 1:1, to constrain the crop
        // frame to a square.
        iv_pic_album_item.setFixedAspectRatio(true);
        iv_pic_album_item.setAspectRatio(7,7);
        iv_pic_album_item.setImageBitmap(bit);
    }


}
