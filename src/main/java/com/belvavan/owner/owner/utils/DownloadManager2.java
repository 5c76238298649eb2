/*
 * Runs each download on one shared background thread, streams the response into a side file next
 * to the target, and moves it into place only when it is complete. Progress, success and failure
 * are posted to the main thread, so callbacks may touch views. Because the single executor is
 * app-wide, downloads queue and run one after another in call order.
 */
package com.belvavan.owner.owner.utils;

import android.os.Handler;
import android.os.Looper;

import com.belvavan.owner.owner.constants.ApiConstants;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads a file (e.g. a policy contract) to a path on the device, telling the callback on the
 * main thread how far it got and how it ended. An address without a scheme is on the backend.
 */
public class DownloadManager2 {
    private static final DownloadManager2 INSTANCE = new DownloadManager2();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static DownloadManager2 getInstance() {
        return INSTANCE;
    }

    public void download(final String url, final String savePath, final DownloadCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                File target = new File(savePath);
                File partial = new File(savePath + ".part");
                HttpURLConnection connection = null;
                InputStream in = null;
                OutputStream out = null;
                try {
                    // "http" also matches "https". A relative path is joined to BASE_URL with
                    // exactly one slash: "doc/a.pdf" and "/doc/a.pdf" both become BASE_URL +
                    // "/doc/a.pdf".
                    String address = url.startsWith("http") ? url : ApiConstants.BASE_URL + (url.startsWith("/") ? "" : "/") + url;
                    connection = (HttpURLConnection) new URL(address).openConnection();
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(20000);
                    // Any status other than 200, redirects included, ends in onDownloadFail.
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        throw new IOException("HTTP " + connection.getResponseCode());
                    }
                    // getContentLength is -1 when the server sends no length, which makes every
                    // progress report 0.
                    long total = connection.getContentLength();
                    if (target.getParentFile() != null) {
                        target.getParentFile().mkdirs();
                    }
                    in = connection.getInputStream();
                    out = new FileOutputStream(partial);
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int n;
                    // Posts only when the whole percent changes, e.g. 200000 bytes total and 50000
                    // done gives 25, so at most about 101 posts reach the main thread.
                    int reported = -1;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        done += n;
                        final int progress = total > 0 ? (int) (done * 100 / total) : 0;
                        if (progress != reported) {
                            reported = progress;
                            main.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onDownloadProgress(progress);
                                }
                            });
                        }
                    }
                    // Both streams are closed before the rename so the side file is fully flushed.
                    out.close();
                    in.close();
                    // The old file is removed first so the rename replaces it; the target never
                    // holds a half-written download.
                    if (target.exists()) {
                        target.delete();
                    }
                    if (!partial.renameTo(target)) {
                        throw new IOException("cannot write " + savePath);
                    }
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onDownloadSuccess();
                        }
                    });
                } catch (IOException e) {
                    // Any IOException, including a malformed address or a timeout, drops the side
                    // file and reports failure.
                    partial.delete();
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onDownloadFail();
                        }
                    });
                } finally {
                    // This covers the paths where an exception skipped the explicit closes;
                    // closing an already closed stream is harmless here.
                    closeQuietly(out);
                    closeQuietly(in);
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        });
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }

    public interface DownloadCallback {
        void onDownloadSuccess();

        /**
         * Percent done, 0 when the size is not known.
         */
        void onDownloadProgress(int progress);

        void onDownloadFail();
    }
}
