// Stand-in for the EasyHttp library (com.hjq.http), written from the app's callers: only the members the app uses.
package com.hjq.http;

import com.hjq.http.config.IRequestServer;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

/**
 * Global settings of every request: the OkHttp client, the default server and the headers sent with each request.
 * Built once with {@code EasyConfig.with(client).setServer(server).into()}.
 */
public final class EasyConfig {

    private static volatile EasyConfig sConfig;

    private final OkHttpClient mClient;
    private IRequestServer mServer;
    private final Map<String, String> mHeaders = new LinkedHashMap<>();

    private EasyConfig(OkHttpClient client) {
        mClient = client;
    }

    public static EasyConfig with(OkHttpClient client) {
        return new EasyConfig(client);
    }

    public static EasyConfig getInstance() {
        if (sConfig == null) {
            throw new IllegalStateException("EasyConfig is not set up: call EasyConfig.with(..).into() first");
        }
        return sConfig;
    }

    public EasyConfig setServer(IRequestServer server) {
        mServer = server;
        return this;
    }

    public EasyConfig addHeader(String key, String value) {
        if (key != null && value != null) {
            synchronized (mHeaders) {
                mHeaders.put(key, value);
            }
        }
        return this;
    }

    /** Makes this the configuration every request uses. */
    public void into() {
        if (mClient == null) {
            throw new IllegalArgumentException("an OkHttpClient is required");
        }
        if (mServer == null) {
            throw new IllegalArgumentException("a server is required");
        }
        sConfig = this;
    }

    public OkHttpClient getClient() {
        return mClient;
    }

    public IRequestServer getServer() {
        return mServer;
    }

    /** A copy of the global headers. */
    public Map<String, String> getHeaders() {
        synchronized (mHeaders) {
            return new LinkedHashMap<>(mHeaders);
        }
    }
}
