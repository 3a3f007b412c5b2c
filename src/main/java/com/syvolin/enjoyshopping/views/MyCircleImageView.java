/*
 * Draws the bitmap given to setImageBitmap clipped to a white mask. The mask is an oval when the
 * view is square, and a rectangle with 30-pixel corner radii otherwise. onDraw builds the mask
 * once at the view's size, draws it, then draws the source scaled into the view bounds with
 * MULTIPLY blending. Source pixels that fall on transparent mask areas disappear. setImageBitmap
 * also switches the view to a software layer for this compositing.
 */
package com.syvolin.enjoyshopping.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 *<p>
 * 图片裁剪成如 QQ 圆形头像
 * 宽高不等时裁剪成圆角图片
 * </p>
 */
public class MyCircleImageView extends ImageView {
    /**
     * Set only through setImageBitmap; while it is null, onDraw draws nothing.
     */
    private Bitmap sourceBitmap;
    private Rect bounds;
    private PaintFlagsDrawFilter drawFilter;
    private Paint paint;
    /**
     * Built on the first draw at that draw's width and height, then reused for every later draw.
     */
    private Bitmap maskBitmap;
    /**
     * MULTIPLY gives alpha Sa*Da and color Sc*Dc. Over an opaque white mask the source keeps its
     * color, and where the mask is transparent the result is transparent.
     */
    private PorterDuffXfermode xfermode;

    public MyCircleImageView(Context context, AttributeSet attrs,
                             int defStyle) {
        super(context, attrs, defStyle);

        bounds=new Rect();
        // Installed on the canvas during onDraw so that scaled bitmap draws are filtered and
        // antialiased.
        drawFilter=new PaintFlagsDrawFilter(0,Paint.FILTER_BITMAP_FLAG|Paint.ANTI_ALIAS_FLAG);
        paint=new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        maskBitmap=null;
        xfermode=new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY);
    }

    public MyCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        bounds=new Rect();
        drawFilter=new PaintFlagsDrawFilter(0,Paint.FILTER_BITMAP_FLAG|Paint.ANTI_ALIAS_FLAG);
        paint=new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        maskBitmap=null;
        xfermode=new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY);
    }

    public MyCircleImageView(Context context) {
        super(context);

        bounds=new Rect();
        drawFilter=new PaintFlagsDrawFilter(0,Paint.FILTER_BITMAP_FLAG|Paint.ANTI_ALIAS_FLAG);
        paint=new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        maskBitmap=null;
        xfermode=new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        sourceBitmap=bm;

        try {
            // The layer-type API exists only from Honeycomb, hence the version check. The software
            // layer gives the view an offscreen bitmap for the mask and the blended source to
            // composite in.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Bitmap createMask(int width, int height) {
        Bitmap bm=Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas cv=new Canvas(bm);
        Paint paint=new Paint(Paint.ANTI_ALIAS_FLAG);

        paint.setColor(Color.parseColor("#ffffffff"));
        // For example, 100x100 gives a full circle, while 200x100 gives a rounded rectangle with
        // 30-pixel radii.
        if (width==height)
            cv.drawOval(new RectF(0, 0, width, height), paint);
        else
            cv.drawRoundRect(new RectF(0, 0, width, height),30,30, paint);

        return bm;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (sourceBitmap==null)
            return;
        if(maskBitmap==null)
            maskBitmap=createMask(getWidth(), getHeight());

        bounds.set(0, 0, getWidth(), getHeight());

        canvas.save();
        canvas.setDrawFilter(drawFilter);

        // The mask is drawn first as the destination. The xfermode is set only for the source draw
        // and cleared afterward, so the shared paint draws the next frame's mask normally.
        canvas.drawBitmap(maskBitmap, 0, 0, paint);
        paint.setXfermode(xfermode);
        // A null source rectangle means the whole bitmap is stretched to the view bounds, without
        // keeping its aspect ratio.
        canvas.drawBitmap(sourceBitmap, null, bounds, paint);
        paint.setXfermode(null);

        canvas.restore();
    }
}
