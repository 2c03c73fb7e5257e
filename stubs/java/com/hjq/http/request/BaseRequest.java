// Stand-in for the EasyHttp library (com.hjq.http), written from the app's callers: only the members the app uses.
package com.hjq.http.request;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.hjq.http.EasyConfig;
import com.hjq.http.annotation.HttpIgnore;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestServer;
import com.hjq.http.config.IRequestType;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.model.BodyType;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Builds one HTTP request from a request object and sends it asynchronously with the configured OkHttp client.
 * <ul>
 * <li>URL: server host + server path + getApi(); the server is the request object itself when it implements
 * IRequestServer, else the one set in EasyConfig.</li>
 * <li>Parameters: every field of the request object (and its superclasses) that is not static, transient,
 * {@link HttpIgnore} or null. GET/DELETE send them as query parameters; POST/PUT as a JSON object or a form,
 * as IRequestType (or else the server) says.</li>
 * <li>Headers: the global ones of EasyConfig.</li>
 * <li>Response: parsed with Gson into the type argument the listener was declared with (String = raw body);
 * callbacks run on the main thread, and not at all once the lifecycle owner is destroyed.</li>
 * </ul>
 */
@SuppressWarnings("unchecked")
public abstract class BaseRequest<T extends BaseRequest<?>> {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /** Reads any JSON value into a String field: strings as they are, anything else as its JSON text. */
    private static final TypeAdapter<String> ANY_TO_STRING = new TypeAdapter<String>() {
        @Override
        public void write(JsonWriter out, String value) throws IOException {
            out.value(value);
        }

        @Override
        public String read(JsonReader in) throws IOException {
            JsonToken token = in.peek();
            if (token == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            if (token == JsonToken.STRING || token == JsonToken.NUMBER) {
                return in.nextString();
            }
            if (token == JsonToken.BOOLEAN) {
                return String.valueOf(in.nextBoolean());
            }
            JsonElement element = JsonParser.parseReader(in);
            return element.toString();
        }
    };

    private static final Gson GSON = new GsonBuilder().registerTypeAdapter(String.class, ANY_TO_STRING).create();

    private final LifecycleOwner mOwner;
    private final String mMethod;
    private IRequestApi mApi;

    protected BaseRequest(LifecycleOwner owner, String method) {
        mOwner = owner;
        mMethod = method;
    }

    public T api(IRequestApi api) {
        mApi = api;
        return (T) this;
    }

    public void request(OnHttpListener<?> listener) {
        final OnHttpListener<Object> callback = (OnHttpListener<Object>) listener;
        final Handler main = new Handler(Looper.getMainLooper());
        final Type resultType = resultType(listener);
        final Call call;
        try {
            call = EasyConfig.getInstance().getClient().newCall(buildRequest());
        } catch (final RuntimeException e) {
            main.post(() -> {
                if (isAlive()) {
                    callback.onFail(e);
                    callback.onEnd(null);
                }
            });
            return;
        }
        main.post(() -> {
            if (isAlive()) {
                callback.onStart(call);
            }
        });
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                deliver(main, callback, call, null, e);
            }

            @Override
            public void onResponse(Call c, Response response) {
                Object result = null;
                Exception error = null;
                try (ResponseBody body = response.body()) {
                    String text = body != null ? body.string() : "";
                    if (!response.isSuccessful()) {
                        error = new IOException("HTTP " + response.code() + " " + response.message());
                    } else if (resultType == null || resultType == String.class || resultType == CharSequence.class) {
                        result = text;
                    } else if (text.trim().isEmpty()) {
                        error = new IOException("empty response body");
                    } else {
                        result = GSON.fromJson(text, resultType);
                    }
                } catch (Exception e) {
                    error = e;
                }
                deliver(main, callback, call, result, error);
            }
        });
    }

    private void deliver(Handler main, OnHttpListener<Object> callback, Call call, Object result, Exception error) {
        main.post(() -> {
            if (!isAlive()) {
                return;
            }
            if (error != null) {
                callback.onFail(error);
            } else {
                callback.onSucceed(result);
            }
            callback.onEnd(call);
        });
    }

    private boolean isAlive() {
        return mOwner == null || mOwner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED;
    }

    private Request buildRequest() {
        if (mApi == null) {
            throw new IllegalStateException("no request api set: call api(..) before request(..)");
        }
        EasyConfig config = EasyConfig.getInstance();
        IRequestServer server = mApi instanceof IRequestServer ? (IRequestServer) mApi : config.getServer();
        String url = server.getHost() + server.getPath() + mApi.getApi();
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            throw new IllegalArgumentException("invalid request url: " + url);
        }
        Map<String, Object> params = params(mApi);
        Request.Builder builder = new Request.Builder();
        for (Map.Entry<String, String> header : config.getHeaders().entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        if ("GET".equals(mMethod) || "DELETE".equals(mMethod)) {
            HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
            for (Map.Entry<String, Object> param : params.entrySet()) {
                if (isPlain(param.getValue())) {
                    urlBuilder.addQueryParameter(param.getKey(), String.valueOf(param.getValue()));
                }
            }
            builder.url(urlBuilder.build());
            if ("GET".equals(mMethod)) {
                builder.get();
            } else {
                builder.delete();
            }
        } else {
            BodyType type = mApi instanceof IRequestType ? ((IRequestType) mApi).getType() : server.getType();
            RequestBody body;
            if (type == BodyType.JSON) {
                body = RequestBody.create(JSON, GSON.toJson(params));
            } else {
                FormBody.Builder form = new FormBody.Builder();
                for (Map.Entry<String, Object> param : params.entrySet()) {
                    if (isPlain(param.getValue())) {
                        form.add(param.getKey(), String.valueOf(param.getValue()));
                    }
                }
                body = form.build();
            }
            builder.url(httpUrl).method(mMethod, body);
        }
        return builder.build();
    }

    /** A value that fits a query or form parameter (text, number, flag); lists and objects only go into JSON. */
    private static boolean isPlain(Object value) {
        return value instanceof CharSequence || value instanceof Number || value instanceof Boolean
                || value instanceof Character || value instanceof Enum;
    }

    /** The sendable fields of the request object, nearest class first (a subclass field hides a same-named one). */
    private static Map<String, Object> params(Object api) {
        Map<String, Object> params = new LinkedHashMap<>();
        for (Class<?> c = api.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                        || field.isAnnotationPresent(HttpIgnore.class) || params.containsKey(field.getName())) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    Object value = field.get(api);
                    if (value != null) {
                        params.put(field.getName(), value);
                    }
                } catch (IllegalAccessException | RuntimeException ignored) {
                    // a field that cannot be read is not sent
                }
            }
        }
        return params;
    }

    /**
     * The type the listener wants the body in: the type argument of HttpCallback or OnHttpListener as declared by
     * the listener's class or one of its superclasses; null when it was left raw or generic.
     */
    private static Type resultType(Object listener) {
        for (Class<?> c = listener.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            Type superType = c.getGenericSuperclass();
            if (superType instanceof ParameterizedType
                    && ((ParameterizedType) superType).getRawType() == HttpCallback.class) {
                return usable(((ParameterizedType) superType).getActualTypeArguments()[0]);
            }
            for (Type type : c.getGenericInterfaces()) {
                if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == OnHttpListener.class) {
                    return usable(((ParameterizedType) type).getActualTypeArguments()[0]);
                }
            }
        }
        return null;
    }

    private static Type usable(Type type) {
        if (type instanceof Class || type instanceof ParameterizedType || type instanceof GenericArrayType) {
            return type == Object.class ? null : type;
        }
        return null;
    }
}
