/*
 * Builds Retrofit clients in two ways. getRetrofit(BaseUrl) creates a fresh OkHttp client on each
 * call, with a 100 MB disk cache, JSON and close headers, a retry loop for unsuccessful responses
 * and BASIC logging. It returns a Retrofit with scalar, Gson and RxJava2 adapters.
 * initClient_BaseUrl instead fills a static singleton whose Retrofit serves create(), and
 * getInstance returns that singleton only after this initialization.
 */
package com.xy.sijiabox.api;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.xy.sijiabox.PostApplication;
import com.xy.sijiabox.net.NetWorkUtil;
import com.xy.sijiabox.util.LogUtils;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class BaseApi {


    private static Retrofit retrofit;
    private static BaseApi mInstance;
    public final static int READ_TIME_OUT = 7676;
    public final static int CONNECT_TIME_OUT = 7676;
    public int maxRetry = 3;//假设我允许最大重试3次
    private int retryNum = 0;//假如设置为3次重试的话，则最大可能请求4次（默认1次+3次重试）


    /**
     * 60 * 60 * 24 * 2 = 172800 seconds, which is two days of allowed staleness.
     */
    private static final long CACHE_STALE_SEC = 60 * 60 * 24 * 2;
    /**
     * 避免发送请求的Cache-Control设置，头部Cache-Control设为only-if-cached
     * (如果缓存的数据不足max-stale或者没有缓存，则转向service server)时直接使用缓存(不管它是否新鲜)，
     * 不再发送请求到服务器
     */
    private static final String CACHE_CONTROL_CACHE = "only-if-cached, max-stale=" + CACHE_STALE_SEC;

    /**
     * 重写拦截器，修改头部信息
     */
    private final Interceptor mRewriteCacheControlInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();

            String cacheControl = request.cacheControl().toString();

            if (!NetWorkUtil.isNetConnected(PostApplication.getContext())) {
                request = request.newBuilder()
                        .cacheControl(TextUtils.isEmpty(cacheControl) ? CacheControl.FORCE_NETWORK : CacheControl.FORCE_CACHE)
                        .build();
            }

            Response originalResponse = chain.proceed(request);

            if (NetWorkUtil.isNetConnected(PostApplication.getContext())) {
                return originalResponse.newBuilder()
                        .removeHeader("Pragma")
                        .header("Cache-Control", cacheControl)
                        .addHeader("Connection","close")
                        .build();
            } else {
                return originalResponse.newBuilder()
                        .removeHeader("Pragma")
                        .header("Cache-Control", "public, " + CACHE_CONTROL_CACHE)
                        .build();
            }
        }
    };

    public BaseApi() {
    }


    /**
     * A new OkHttpClient and Cache are built on each call, and none of them is stored in the
     * static retrofit field. The scalars converter is registered before Gson, so String and
     * primitive bodies are handled as plain text and all other types go to Gson.
     */
    public Retrofit getRetrofit(String BaseUrl) {
        //日志拦截器
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                LogUtils.d("ApiUrl", "--->" + message);
            }
        }).setLevel(HttpLoggingInterceptor.Level.BASIC);//只记录请求行和响应行，不记录头部和请求体

        //缓存
        File cacheFile = new File(PostApplication.getContext().getCacheDir(), "cache");
        // 1024 * 1024 * 100 bytes is the upper size of the response cache kept in the app's cache
        // directory under "cache".
        Cache cache = new Cache(cacheFile, 1024 * 1024 * 100); //100Mb

        // This interceptor is added before the logging one, so each attempt made by its loop
        // passes through the logger and is logged separately.
        Interceptor ifs = new Interceptor() {
            @NonNull
            @Override
            public Response intercept(@NonNull Chain chain) throws IOException {
                Request orginalRequest = chain.request();
                Request.Builder builder = orginalRequest.newBuilder();
                builder.addHeader("Content-Type", "application/json");
                builder.addHeader("Connection", "close");
                Request newRequest = builder.build();

                // Any non-2xx response is sent again, and each retry of this request is counted
                // until it reaches maxRetry.
                Response response = chain.proceed(newRequest);
                int requestRetryNum = 0;
                //网络不好的情况下，重试三次，可以根据自家需要自己调整次数
                while (!response.isSuccessful() && requestRetryNum < maxRetry) {
                    requestRetryNum++;
                    // The failed response is closed before the request is sent again, so its body
                    // and connection are released.
                    response.close();
                    response = chain.proceed(newRequest);
                }
                return response;
            }
        };
        //okhttp设置
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(CONNECT_TIME_OUT, TimeUnit.MILLISECONDS)
                .readTimeout(15000, TimeUnit.MILLISECONDS)
                .writeTimeout(15000, TimeUnit.MILLISECONDS)
                .connectTimeout(15000, TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(true)
                .addInterceptor(ifs)
                .addInterceptor(interceptor)
                .cache(cache)
                .build();


        //Retrofit设置
        return new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(BaseUrl)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    private static String mBaseUrl; // 封装Url

    /***
     * 创建的时候一定要调用这个方法去进行初始化，因为这里是单例的
     */
    public static BaseApi initClient_BaseUrl(OkHttpClient client, @NonNull String BaseUrl) {
        // mBaseUrl is overwritten on every call, but only the first call builds the instance.
        // Later calls return the existing Retrofit, which keeps the first base URL.
        mBaseUrl = BaseUrl;
        if (mInstance == null) {
            synchronized (BaseApi.class) {
                if (mInstance == null) {
                    mInstance = new BaseApi(client, BaseUrl);
                }
            }
        }
        return mInstance;
    }

    /**
     * A null client falls back to a default OkHttpClient. Only Gson and RxJava2 adapters are
     * registered here, with no scalars converter.
     */
    private BaseApi(OkHttpClient client, String BaseUrl) {
        retrofit = new Retrofit.Builder()
                .baseUrl(BaseUrl)
                .client(client == null ? new OkHttpClient() : client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }


    /**
     * A missing base URL is reported before a missing instance. Both are set by
     * initClient_BaseUrl, which must run first.
     */
    public static BaseApi getInstance() {
        if (mBaseUrl == null)
            throw new RuntimeException("Please initialize Your \"BaseUrl\" in Application before use");
        if (mInstance == null)
            throw new RuntimeException("Please initialize Your \"RetrofitClient\" in Application before use");
        return mInstance;
    }


    /**
     * Service interfaces are created from the static Retrofit built in the private constructor,
     * not from anything returned by getRetrofit.
     */
    public <T> T create(Class<T> cls) {
        return retrofit.create(cls);
    }
}
