package com.tools.net;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.tools.net.bean.MiddleResponse;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * @Description: Retrofit数据转换 — reads the JSON envelope into MiddleResponse&lt;T&gt; (or any other type) with
 * Gson. Where the data is typed Object, it is handed over as text: a JSON string value as that string, any other
 * value as its JSON text, so callers can parse String.valueOf(getData()) again with Gson. A body that is not JSON
 * fails the call with an ApiException.
 */

public class ApiConvertFactory extends Converter.Factory {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final Gson gson;

    private ApiConvertFactory(Gson gson) {
        this.gson = gson;
    }

    public static ApiConvertFactory create() {
        return new ApiConvertFactory(new Gson());
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        final boolean dataAsText = isUntypedData(type);
        return (Converter<ResponseBody, Object>) value -> {
            try {
                JsonElement root = JsonParser.parseString(value.string());
                if (dataAsText && root.isJsonObject()) {
                    JsonElement data = root.getAsJsonObject().get("data");
                    if (data != null && !data.isJsonNull()
                            && !(data.isJsonPrimitive() && data.getAsJsonPrimitive().isString())) {
                        root.getAsJsonObject().add("data", new JsonPrimitive(data.toString()));
                    }
                }
                return gson.fromJson(root, type);
            } catch (JsonParseException | IllegalStateException e) {
                throw new ApiException(StatusCode.FAILURE, "数据解析失败");
            } finally {
                value.close();
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        return (Converter<Object, RequestBody>) value -> RequestBody.create(JSON, gson.toJson(value, type));
    }

    /**
     * MiddleResponse whose data has no concrete type: raw, MiddleResponse&lt;Object&gt; or a type variable.
     */
    private static boolean isUntypedData(Type type) {
        if (type == MiddleResponse.class) {
            return true;
        }
        if (type instanceof ParameterizedType) {
            ParameterizedType parameterized = (ParameterizedType) type;
            Type raw = parameterized.getRawType();
            if (raw instanceof Class && MiddleResponse.class.isAssignableFrom((Class<?>) raw)) {
                Type data = parameterized.getActualTypeArguments()[0];
                return data == Object.class || !(data instanceof Class || data instanceof ParameterizedType);
            }
        }
        return false;
    }
}
