/*
 * Base presenter that holds an attachable view and offers helpers that read the code, message and
 * data members of a JSON response string. It also turns JSON text into typed objects with Gson.
 */
package com.xy.sijiabox.ui.weight;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;

public class BasePresenter<V extends BaseView> {
    /**
     * Null before attachView and after detachView, so callers check it before use.
     */
    public V mView;

    /**
     * 解析json串
     */
    public JsonParser mJsonParser = new JsonParser();

    public V getView() {
        return mView;
    }

    public void attachView(V mMvpView) {
        this.mView = mMvpView;
    }

    public void detachView() {
        this.mView = null;
    }

    public <T> T getObject(String data, Type type) {
        T obj = null;
        Gson gson = new Gson();
        try {
            // Any parse exception is printed and swallowed, so callers get null instead of an
            // exception.
            obj = gson.fromJson(data, type);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return obj;
    }

    /**
     * 解析错误码   取出 code
     */
    public String getCode(String data) {
        JsonObject obj = mJsonParser.parse(data).getAsJsonObject();
        // toString gives JSON text and then every double quote is stripped, so "200" and 200 both
        // yield 200.
        return obj.get("code").toString().replace("\"", "");
    }

    public String getMessage(String data) {
        JsonObject obj = mJsonParser.parse(data).getAsJsonObject();
        // A primitive is read as its plain value, while an object or array becomes its JSON text
        // with all quotes removed.
        return obj.get("message").isJsonPrimitive() ? obj.get("message").getAsString()
                : obj.get("message").toString().replace("\"", "");
    }

    public String getData(String data) {
        JsonObject obj = mJsonParser.parse(data).getAsJsonObject();
        return obj.get("data").toString();
    }
}
