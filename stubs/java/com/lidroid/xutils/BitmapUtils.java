// Stand-in for xUtils 2's BitmapUtils (not served by any registry): display(view, uri) loads an
// image from a URL (over HttpURLConnection, so through the device's proxy) or a local file path
// on a worker thread, keeps it in a memory cache, and shows it in an ImageView or as another
// view's background. It keeps no disk cache, so clearing the caches empties the memory cache.
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BitmapUtils {
    /**
     * Holds 32 bitmaps whatever their size, where xUtils caps its memory cache in bytes.
     */
    private static final LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>(32);
    private static final ExecutorService executor = Executors.newFixedThreadPool(3);
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Context context;

    public BitmapUtils(Context context) {
        this.context = context;
    }

    public <T extends View> void display(final T container, final String uri) {
        Bitmap cached = uri == null ? null : memoryCache.get(uri);
        if (cached != null) {
            show(container, cached);
            return;
        }
        container.setTag(uri);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = load(uri);
                if (bitmap == null) {
                    return;
                }
                memoryCache.put(uri, bitmap);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The view may have been handed another uri meanwhile.
                        if (uri.equals(container.getTag())) {
                            show(container, bitmap);
                        }
                    }
                });
            }
        });
    }

    public void clearMemoryCache() {
        memoryCache.evictAll();
    }

    public void clearDiskCache() {
    }

    public void clearCache() {
        clearMemoryCache();
        clearDiskCache();
    }

    private void show(View container, Bitmap bitmap) {
        if (container instanceof ImageView) {
            ((ImageView) container).setImageBitmap(bitmap);
        } else {
            container.setBackgroundDrawable(new BitmapDrawable(context.getResources(), bitmap));
        }
    }

    private static Bitmap load(String uri) {
        try {
            if (!uri.startsWith("http")) {
                return BitmapFactory.decodeFile(uri);
            }
            HttpURLConnection conn = (HttpURLConnection) new URL(uri).openConnection();
            try {
                InputStream in = conn.getInputStream();
                return BitmapFactory.decodeStream(in);
            } finally {
                conn.disconnect();
            }
        } catch (Exception e) {
            Log.e("BitmapUtils", uri + ": " + e);
            return null;
        }
    }
}
