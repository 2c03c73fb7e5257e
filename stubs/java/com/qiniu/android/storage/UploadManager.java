// Stand-in for the Qiniu SDK's uploader (the SDK is not served). The token is "<accessKey>:<sign>:<base64url(policy)>";
// the policy JSON names the "uploadUrl" (on the app's backend stand-in). The file is POSTed there as multipart
// (fields token, key, file) with OkHttp, and the handler is called on the main thread with the answer's key.
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class UploadManager {
    private final OkHttpClient client;
    private final Handler main = new Handler(Looper.getMainLooper());

    public UploadManager(Configuration config) {
        client = new OkHttpClient.Builder()
                .connectTimeout(config.connectTimeout, TimeUnit.SECONDS)
                .readTimeout(config.responseTimeout, TimeUnit.SECONDS)
                .writeTimeout(config.responseTimeout, TimeUnit.SECONDS)
                .build();
    }

    public void put(String filePath, final String key, String token, final UpCompletionHandler handler, UploadOptions options) {
        String uploadUrl;
        try {
            String[] parts = token.split(":");
            JSONObject policy = new JSONObject(new String(Base64.decode(parts[2], Base64.URL_SAFE | Base64.NO_WRAP), StandardCharsets.UTF_8));
            uploadUrl = policy.getString("uploadUrl");
        } catch (Exception e) {
            // Every local failure gets status -1 here, whereas the Qiniu SDK gives separate
            // negative codes, such as one for an invalid token and another for a bad file.
            finish(handler, key, new ResponseInfo(-1, "invalid upload token"), null);
            return;
        }
        File file = filePath == null ? null : new File(filePath);
        if (file == null || !file.isFile()) {
            finish(handler, key, new ResponseInfo(-1, "file not found: " + filePath), null);
            return;
        }
        MediaType type = MediaType.parse(options != null && options.mimeType != null ? options.mimeType : "application/octet-stream");
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("token", token)
                .addFormDataPart("file", file.getName(), RequestBody.create(type, file));
        if (key != null) body.addFormDataPart("key", key);
        // The file goes up in one request, with no retry and no switch to another host; the Qiniu
        // SDK can retry on other hosts and upload large files in resumable blocks.
        client.newCall(new Request.Builder().url(uploadUrl).post(body.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                finish(handler, key, new ResponseInfo(-1, e.toString()), null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text = response.body() == null ? "" : response.body().string();
                JSONObject json = null;
                try {
                    json = new JSONObject(text);
                } catch (Exception ignored) {
                    // not JSON: the handler gets null
                }
                String resultKey = json != null && json.has("key") ? json.optString("key") : key;
                String error = response.isSuccessful() ? null : json != null ? json.optString("error", text) : text;
                finish(handler, resultKey, new ResponseInfo(response.code(), error), json);
            }
        });
    }

    private void finish(final UpCompletionHandler handler, final String key, final ResponseInfo info, final JSONObject json) {
        main.post(() -> handler.complete(key, info, json));
    }
}
