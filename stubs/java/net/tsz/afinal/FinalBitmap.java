// Stand-in for afinal's FinalBitmap (afinal is not served by any registry): loads an image URL over
// HTTP (or a local file path) on its own threads into an ImageView, scaled down to the sizes asked
// for, kept in a memory cache and a disk cache of the configured sizes, with the load-fail image on
// an error.
package net.tsz.afinal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FinalBitmap {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ExecutorService executor;
    private int threadSize = 3;
    private int maxWidth = 800;
    private int maxHeight = 480;
    private File diskCacheDir;
    private long diskCacheSize = 20 * 1024 * 1024;
    private int memoryCacheSize = 4 * 1024 * 1024;
    private Bitmap loadfailBitmap;
    private LruCache<String, Bitmap> memoryCache;

    private FinalBitmap(Context context) {
        this.context = context.getApplicationContext();
        diskCacheDir = new File(this.context.getCacheDir(), "afinalCache");
    }

    /**
     * Each call here builds a separate FinalBitmap with its own thread pool, memory cache and
     * settings. afinal's create instead returns one shared instance.
     */
    public static FinalBitmap create(Context context) {
        return new FinalBitmap(context);
    }

    public FinalBitmap configBitmapLoadThreadSize(int size) {
        threadSize = Math.max(1, size);
        return this;
    }

    public FinalBitmap configBitmapMaxHeight(int height) {
        maxHeight = height;
        return this;
    }

    public FinalBitmap configBitmapMaxWidth(int width) {
        maxWidth = width;
        return this;
    }

    public FinalBitmap configDiskCachePath(String path) {
        diskCacheDir = new File(path);
        return this;
    }

    public FinalBitmap configDiskCacheSize(int size) {
        diskCacheSize = size;
        return this;
    }

    public FinalBitmap configMemoryCachePercent(float percent) {
        memoryCacheSize = (int) (Runtime.getRuntime().maxMemory() * percent);
        memoryCache = null;
        return this;
    }

    public FinalBitmap configMemoryCacheSize(int size) {
        memoryCacheSize = size;
        memoryCache = null;
        return this;
    }

    public FinalBitmap configLoadfailImage(int resId) {
        loadfailBitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        return this;
    }

    public void display(ImageView view, String uri) {
        display(view, uri, maxWidth, maxHeight, null, loadfailBitmap);
    }

    public void display(ImageView view, String uri, int width, int height) {
        display(view, uri, width, height, null, loadfailBitmap);
    }

    public void display(final ImageView view, final String uri, final int width, final int height,
                        Bitmap loadingBitmap, Bitmap failBitmap) {
        final Bitmap fail = failBitmap != null ? failBitmap : loadfailBitmap;
        final String key = uri + "#" + width + "x" + height;
        Bitmap cached = cache().get(key);
        if (cached != null) {
            view.setImageBitmap(cached);
            return;
        }
        if (loadingBitmap != null) {
            view.setImageBitmap(loadingBitmap);
        }
        view.setTag(key);
        executor().execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = load(uri, width, height);
                if (bitmap != null) {
                    cache().put(key, bitmap);
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (key.equals(view.getTag()) && (bitmap != null || fail != null)) {
                            view.setImageBitmap(bitmap != null ? bitmap : fail);
                        }
                    }
                });
            }
        });
    }

    public void clearCache() {
        cache().evictAll();
        File[] files = diskCacheDir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }

    private synchronized ExecutorService executor() {
        if (executor == null) {
            executor = Executors.newFixedThreadPool(threadSize);
        }
        return executor;
    }

    private synchronized LruCache<String, Bitmap> cache() {
        if (memoryCache == null) {
            memoryCache = new LruCache<String, Bitmap>(Math.max(1, memoryCacheSize)) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return value.getByteCount();
                }
            };
        }
        return memoryCache;
    }

    private Bitmap load(String uri, int width, int height) {
        try {
            byte[] data = readDisk(uri);
            if (data == null) {
                data = download(uri);
                writeDisk(uri, data);
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            options.inSampleSize = 1;
            while (width > 0 && height > 0 && (options.outWidth / (options.inSampleSize * 2) >= width
                    || options.outHeight / (options.inSampleSize * 2) >= height)) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            return BitmapFactory.decodeByteArray(data, 0, data.length, options);
        } catch (Exception e) {
            return null;
        }
    }

    private static byte[] download(String uri) throws Exception {
        if (uri.startsWith("/")) {
            return readAll(new FileInputStream(uri));
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(uri).openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        try {
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new java.io.IOException("HTTP " + conn.getResponseCode() + " for " + uri);
            }
            return readAll(conn.getInputStream());
        } finally {
            conn.disconnect();
        }
    }

    private File diskFile(String uri) {
        return new File(diskCacheDir, Integer.toHexString(uri.hashCode()));
    }

    private byte[] readDisk(String uri) {
        File f = diskFile(uri);
        if (!f.isFile()) {
            return null;
        }
        try {
            return readAll(new FileInputStream(f));
        } catch (Exception e) {
            return null;
        }
    }

    private synchronized void writeDisk(String uri, byte[] data) {
        diskCacheDir.mkdirs();
        File[] files = diskCacheDir.listFiles();
        long total = data.length;
        if (files != null) {
            for (File f : files) {
                total += f.length();
            }
            if (total > diskCacheSize) {
                for (File f : files) {
                    f.delete();
                }
            }
        }
        if (data.length > diskCacheSize) {
            return;
        }
        try (FileOutputStream out = new FileOutputStream(diskFile(uri))) {
            out.write(data);
        } catch (Exception e) {
            // Not cached on disk; the image is still shown.
        }
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
