/*
 * Runs every request on a shared cached thread pool and posts each result, error and progress
 * update to the main thread through one main-looper Handler. post writes either a URL-encoded form
 * or a multipart body built from the xUtils RequestParams body fields. download streams a response
 * into a file. Both use copy for byte transfer, and only download passes a DownloadHandle, whose
 * volatile flag copy checks between reads and the completion step checks again on the main thread.
 */
package com.syvolin.enjoyshopping.utils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.lidroid.xutils.http.RequestParams;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 网络请求：在后台线程里 POST 表单或上传文件、下载文件，结果回到主线程。
 * HttpURLConnection 自己会走设备设置的 HTTP 代理（http.proxyHost/http.proxyPort）。
 */
public class HttpUtils {
    /**
     * The cached pool starts threads as needed and reuses idle ones, so concurrent requests do not
     * queue behind each other.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * Bound to the main looper, so any callback it runs can update views.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 请求结果回调，都在主线程调用
     */
    public static abstract class ResultCallback<T> {
        public abstract void onSuccess(T result);

        /**
         * The default only logs; override it to show errors to the user.
         */
        public void onError(String errorMsg) {
            Log.e("HttpUtils", "request failed: " + errorMsg);
        }

        /** 下载进度：已下载字节数和总字节数 */
        public void onProgress(long current, long count) {
        }
    }

    /**
     * 下载任务，cancel 后停止下载、删掉下了一半的文件，也不再回调
     */
    public static class DownloadHandle {
        /**
         * volatile because cancel runs on the caller's thread while the worker reads the flag in
         * the copy loop.
         */
        volatile boolean cancelled;

        public void cancel() {
            cancelled = true;
        }
    }

    /**
     * POST 表单（有文件时用 multipart 上传），回调拿到响应正文
     */
    public static void post(final String url, final RequestParams params, final String fileField, final File file,
                            final ResultCallback<String> callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(10000);
                    conn.setDoOutput(true);
                    // The boundary changes per request and must match the one in the Content-Type
                    // header, the part separators and the closing line.
                    String boundary = "----EnjoyBoundary" + System.nanoTime();
                    conn.setRequestProperty("Content-Type", file == null ? "application/x-www-form-urlencoded"
                            : "multipart/form-data; boundary=" + boundary);
                    OutputStream out = conn.getOutputStream();
                    if (file == null) {
                        StringBuilder form = new StringBuilder();
                        // Fields follow the map's iteration order and are joined as key=value with
                        // &; for example, a value "x y" under key a becomes a=x+y, because
                        // URLEncoder encodes a space as +.
                        for (Map.Entry<String, String> e : params.getBodyParams().entrySet()) {
                            form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(e.getKey(), "UTF-8"))
                                    .append('=').append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
                        }
                        out.write(form.toString().getBytes("UTF-8"));
                    } else {
                        // Multipart text fields are written raw in UTF-8, each as its own part,
                        // without URL encoding.
                        for (Map.Entry<String, String> e : params.getBodyParams().entrySet()) {
                            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
                                    + "\"\r\n\r\n" + e.getValue() + "\r\n").getBytes("UTF-8"));
                        }
                        out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + fileField
                                + "\"; filename=\"" + file.getName()
                                + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
                        // copy closes the file stream when done; uploads report no progress and
                        // cannot be cancelled.
                        copy(new FileInputStream(file), out, null, 0, null);
                        out.write(("\r\n--" + boundary + "--\r\n").getBytes("UTF-8"));
                    }
                    // The body must be complete before getResponseCode, which sends the request
                    // and waits for the status.
                    out.close();
                    // Only 200 counts as success; any other code, including other 2xx codes, goes
                    // to onError as "HTTP" plus the code.
                    if (conn.getResponseCode() != 200) {
                        fail(callback, "HTTP " + conn.getResponseCode());
                        return;
                    }
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    // The whole response is buffered in memory and then decoded as UTF-8.
                    copy(conn.getInputStream(), body, null, 0, null);
                    final String text = body.toString("UTF-8");
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(text);
                        }
                    });
                } catch (Exception e) {
                    // Any exception, such as a bad URL or a network failure, reaches onError as
                    // its toString text.
                    fail(callback, String.valueOf(e));
                }
            }
        });
    }

    /**
     * 下载到 target，进度经 onProgress 回调
     */
    public static DownloadHandle download(final String url, final File target, final ResultCallback<File> callback) {
        // The handle is returned at once, before the worker starts, so the caller can cancel at
        // any point.
        final DownloadHandle handle = new DownloadHandle();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(10000);
                    // No output is set, so this is a plain GET.
                    if (conn.getResponseCode() != 200) {
                        fail(callback, "HTTP " + conn.getResponseCode());
                        return;
                    }
                    FileOutputStream out = new FileOutputStream(target);
                    // getContentLength is -1 when the server sends no length, and that value
                    // reaches onProgress as count unchanged.
                    copy(conn.getInputStream(), out, callback, conn.getContentLength(), handle);
                    out.close();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Cancellation is checked again on the main thread: a cancel that
                            // arrives after copy finished but before this runs also deletes the
                            // finished file and skips onSuccess.
                            if (handle.cancelled) {
                                target.delete();
                            } else {
                                callback.onSuccess(target);
                            }
                        }
                    });
                } catch (Exception e) {
                    fail(callback, String.valueOf(e));
                }
            }
        });
        return handle;
    }

    /**
     * Moves bytes in 8 KB reads until the stream ends or the handle is cancelled, then closes only
     * the input; the caller closes the output. With a progress callback, each read posts one
     * update, so 20000 bytes read as full buffers report 8192, 16384 and 20000.
     */
    private static void copy(InputStream in, OutputStream out, final ResultCallback<?> progress, final long count,
                             DownloadHandle handle) throws Exception {
        byte[] buffer = new byte[8192];
        long total = 0;
        int len;
        // The flag is checked before each read, so after cancel at most the buffer already read is
        // written.
        while ((handle == null || !handle.cancelled) && (len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
            total += len;
            if (progress != null) {
                // total keeps changing, so the anonymous Runnable captures a final copy of the
                // current value.
                final long current = total;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        progress.onProgress(current, count);
                    }
                });
            }
        }
        in.close();
    }

    /**
     * Posts onError to the main thread, so every error callback, like success, arrives there.
     */
    private static void fail(final ResultCallback<?> callback, final String msg) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(msg);
            }
        });
    }
}
