/*
 * One lazily created instance holds an OkHttpClient that every download shares. Each download
 * first checks the URL on the calling thread, then builds a Retrofit service rooted at the URL's
 * host on a new thread named "download". That thread fetches the file and copies the body to disk
 * in 8 KB chunks. Each listener event is posted through one main-looper Handler, so callbacks
 * arrive in the order they were posted.
 */
package com.tools.net.download;

import android.os.Handler;
import android.os.Looper;

import com.tools.utils.AppLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * @Description: 文件下载 — streams a URL into a file through DownloadService on a background thread. The listener
 * hears onStart, onProgress(fileSize, downloaded) as bytes arrive (fileSize is -1 when the server does not say),
 * then onFinish(filePath) or failure(msg), all on the main thread. A failed download leaves no file behind.
 */

public class DownloadUtil {

    /**
     * volatile is needed for double-checked locking, so another thread never sees a half-built
     * instance.
     */
    private static volatile DownloadUtil instance;

    /** Progress is reported at most once per this many bytes, plus once at the end. */
    private static final long PROGRESS_STEP = 64 * 1024;

    /**
     * The client and its 30 s connect and 60 s read timeouts are shared by every download.
     */
    private final OkHttpClient client;

    private DownloadUtil() {
        client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    public static DownloadUtil getInstance() {
        if (instance == null) {
            synchronized (DownloadUtil.class) {
                // The second check under the lock stops two threads that both passed the first
                // check from each creating an instance.
                if (instance == null) {
                    instance = new DownloadUtil();
                }
            }
        }
        return instance;
    }

    public void download(final String url, final String filePath, final DownloadListener listener) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        final HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        // A null or unparsable URL posts failure and returns, so onStart is never sent.
        if (httpUrl == null) {
            mainHandler.post(() -> listener.failure("下载地址错误"));
            return;
        }
        // onStart is posted before the thread starts, and the handler runs posts in order, so it
        // always comes before progress, finish or failure.
        mainHandler.post(listener::onStart);
        new Thread(() -> {
            File file = new File(filePath);
            try {
                // resolve("/") gives the root of the URL's host as the base URL Retrofit needs;
                // the full URL is then passed to the service.
                DownloadService service = new Retrofit.Builder()
                        .baseUrl(httpUrl.resolve("/"))
                        .client(client)
                        .build()
                        .create(DownloadService.class);
                // execute runs the request synchronously on this download thread.
                Response<ResponseBody> response = service.download(url).execute();
                ResponseBody body = response.body();
                // A non-2xx status or a missing body is turned into an IOException so that it
                // takes the same catch path as other errors.
                if (!response.isSuccessful() || body == null) {
                    throw new java.io.IOException("HTTP " + response.code());
                }
                File parent = file.getParentFile();
                // If mkdirs cannot make the folder, opening the file throws and the failure path
                // runs.
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                final long fileSize = body.contentLength();
                long downloaded = 0;
                long reported = 0;
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        downloaded += read;
                        // With full 8 KB reads, a 200,000-byte file reports 65,536, 131,072 and
                        // 196,608 bytes, and then 200,000 after the loop.
                        if (downloaded - reported >= PROGRESS_STEP) {
                            reported = downloaded;
                            final long done = downloaded;
                            mainHandler.post(() -> listener.onProgress(fileSize, done));
                        }
                    }
                    // The final report is always sent, even for an empty body, where it reports 0.
                    final long done = downloaded;
                    mainHandler.post(() -> listener.onProgress(fileSize, done));
                }
                // onFinish is posted only after try-with-resources has closed both streams.
                mainHandler.post(() -> listener.onFinish(file.getAbsolutePath()));
            } catch (Exception e) {
                AppLog.e(e);
                // Any exception, including a write error partway through, removes the partial
                // file.
                file.delete();
                // Some exceptions have no message, so toString gives failure a non-null text.
                final String msg = e.getMessage() == null ? e.toString() : e.getMessage();
                mainHandler.post(() -> listener.failure(msg));
            }
        }, "download").start();
    }
}
