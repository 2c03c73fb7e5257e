/*
 * Wraps a Retrofit service so that callers hand in plain values and an ApiCallback, and results
 * come back later on that callback. The constructor builds one OkHttp client with timeouts,
 * optional body logging and a network interceptor that stamps fixed and token headers onto every
 * request. From that client it creates the Retrofit instance and the ApiService proxy used by
 * every request method. Each request method turns its input into one of four shapes: a JSON body
 * (through Gson and addJsonParam), a parameter map (through addCommonParam), multipart parts, or
 * path and query values. It then calls one ApiService method and enqueues the call wrapped in a
 * MiddleApiCallback, so every method returns before any network work finishes. Several methods
 * read the station or account id from the application's current user info, so they need that info
 * loaded first.
 */
package com.xy.sijiabox.net.impl;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.tools.net.ApiCallback;
import com.tools.net.ApiConvertFactory;
import com.tools.net.InterfaceParameters;
import com.tools.net.MiddleApiCallback;
import com.tools.net.OkHttpInterceptor;
import com.tools.net.bean.MiddleResponse;
import com.xy.sijiabox.PostApplication;
import com.xy.sijiabox.bean.AccountOrderBean;
import com.xy.sijiabox.bean.AliPayReq;
import com.xy.sijiabox.bean.AppVersionBean;
import com.xy.sijiabox.bean.ApplyInfoBean;
import com.xy.sijiabox.bean.ApplyListBean;
import com.xy.sijiabox.bean.BuyRecordBean;
import com.xy.sijiabox.bean.LoginBean;
import com.xy.sijiabox.bean.MoreParcelInfoBean;
import com.xy.sijiabox.bean.QiNiuTokenBean;
import com.xy.sijiabox.bean.ScanCheckBean;
import com.xy.sijiabox.bean.SmsSendData;
import com.xy.sijiabox.bean.UserInfoBean;
import com.xy.sijiabox.bean.WXApPayReq;
import com.xy.sijiabox.bean.WXPayInfoBean;
import com.xy.sijiabox.bean.WalletInfoBean;
import com.xy.sijiabox.bean.WalletProductBean;
import com.xy.sijiabox.bean.WalletSmsBean;
import com.xy.sijiabox.bean.agent.AgentBean;
import com.xy.sijiabox.bean.common.BaseRecords;
import com.xy.sijiabox.bean.custommanage.BaseCustomManageBean;
import com.xy.sijiabox.bean.custommanage.CustomCountBean;
import com.xy.sijiabox.bean.custommanage.CustomManageBean;
import com.xy.sijiabox.bean.parce.MessageBean;
import com.xy.sijiabox.bean.parce.ParcelDetailBean;
import com.xy.sijiabox.bean.parce.ParcelUpdate;
import com.xy.sijiabox.bean.parcelstarices.ParcelStaticesBean;
import com.xy.sijiabox.bean.reservation.ReservationRecords;
import com.xy.sijiabox.bean.sitemanage.SiteBean;
import com.xy.sijiabox.bean.sitemanage.SiteTownBean;
import com.xy.sijiabox.bean.takeorder.TakeOrderCountBean;
import com.xy.sijiabox.bean.takeorder.TakeOrderExpressBean;
import com.xy.sijiabox.bean.takeorder.TakeOrderListBean;
import com.xy.sijiabox.bean.takeorder.TakeOrderListRecords;
import com.xy.sijiabox.bean.withdraw.BalanceBean;
import com.xy.sijiabox.bean.withdraw.BalanceRecordBean;
import com.xy.sijiabox.net.entity.HomeStatistics;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;

public class ApiImpl {


    /**
     * All client setup happens here, so each new ApiImpl gets its own OkHttpClient, Retrofit and
     * ApiService; nothing is shared between instances.
     */
    public ApiImpl() {
        // The logger URL-decodes each log line as UTF-8 so that encoded query strings are readable
        // in logcat.
        HttpLoggingInterceptor httpLogging = new HttpLoggingInterceptor(
                message -> {
                    try {
                        Log.i("wym_http: ",   URLDecoder.decode(message, "utf-8"));
                    } catch (Exception e) {
                        // URLDecoder.decode throws on malformed percent escapes, for example a
                        // lone "%" in a body, so the raw line is logged with a marker instead of
                        // being lost.
                        Log.i("wym_http", "[unUTF-8]: " + message);
                    }
                }


        );
        // Bodies are logged only when the "wym_http" tag is loggable at DEBUG, which is checked
        // once here at construction; otherwise the logger runs at NONE and prints nothing.
        HttpLoggingInterceptor loggingInterceptor = httpLogging.setLevel(
                Log.isLoggable("wym_http", Log.DEBUG)
                        ? HttpLoggingInterceptor.Level.BODY
                        : HttpLoggingInterceptor.Level.NONE);

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // OkHttpInterceptor is added as an application interceptor before the logger, so whatever
        // it changes is already in place when the request is logged.
        builder.addInterceptor(new OkHttpInterceptor());
        // DEFAULT_TIMEOUT is in milliseconds, so read, write and connect each allow 30 * 1000 ms,
        // which is 30 seconds.
        builder.readTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS);

        //设置写的超时时间
        builder.writeTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS);

        //设置连接超时时间
        builder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS);

        // The logger is an application interceptor, so it sees requests before the network
        // interceptor below adds its headers; the auth headers therefore do not appear in these
        // logs.
        builder.addInterceptor(loggingInterceptor);

        // A network interceptor runs for each request that actually goes to the network, including
        // redirect follow-ups, so the headers below are reapplied on every hop.
        builder.addNetworkInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                Request.Builder builder = request.newBuilder();
                // A body that declares its own media type (multipart, form) keeps it; JSON is the
                // default only when the body has none.
                if (request.body() == null || request.body().contentType() == null) {
                    builder.removeHeader("Content-Type")
                            .addHeader("Content-Type", "application/json; charset=utf-8");
                }
                // Each header is removed before it is added, so a value already set on the request
                // cannot produce a duplicate; the last value written here always wins.
                builder.removeHeader("X-AUTH-SYSTEM-CODE");
                builder.addHeader("X-AUTH-SYSTEM-CODE", "APP_XY_SJYZ_CSRV");
                builder.removeHeader("X-AUTH-CHANNEL");
                builder.addHeader("X-AUTH-CHANNEL", "APP");
                builder.removeHeader("Authorization");
                // The token is read from preferences on every request, so a token saved after
                // login takes effect without rebuilding the client.
                builder.addHeader("Authorization",  PostApplication.getApp().getAppPreferencesUtil().getValue("app_token", ""));
                return chain.proceed(builder.build());
            }
        });

        // Retrofit resolves every relative ApiService path against the base URL from
        // InterfaceParameters and decodes responses through ApiConvertFactory.
        retrofit = new Retrofit.Builder()
                .baseUrl(InterfaceParameters.getRequestHttpUrl())
                .addConverterFactory(ApiConvertFactory.create())
                .client(builder.build())
                .build();

        // apiService is the only route the request methods below use to the network.
        apiService = retrofit.create(ApiService.class);

    }

    /**
     * Builds a brand-new ApiImpl (a new client and service), stores it in the instance field of
     * this receiver and returns it; the map argument is not read.
     */
    public ApiImpl getInstance(Map<String, String> param) {
        instance = new ApiImpl();
        return instance;
    }

    /**
     * Media type for every JSON body made by addJsonParam; its utf-8 charset decides how the
     * string is encoded to bytes.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Static compile-time constant, so the constructor above can use it even though it is declared
     * further down.
     */
    private static final int DEFAULT_TIMEOUT = 30 * 1000;

    /**
     * Set once in the constructor and used only to create apiService.
     */
    private Retrofit retrofit;

    private ApiImpl instance;
    /**
     * Set once in the constructor; every request method below goes through it.
     */
    private ApiService apiService;

    /**
     * Wraps already serialized text as a JSON request body; the string is not parsed or checked,
     * so callers must pass valid JSON text themselves.
     */
    public RequestBody addJsonParam(String json) {
        return RequestBody.create(JSON
                , json);
    }


    /**
     * 添加通用参数
     */
    public Map<String, String> addCommonParam(Map<String, String> param) {
       // Turns a null map into an empty one so that service calls never receive null; a non-null
       // map is returned as the same object, unchanged.
       if (param==null){
           param = new HashMap<>();
       }

        return param;
    }

    /**
     * Builds text/plain multipart parts from a string map. TextUtils.isEmpty is true for null as
     * well as "", so entries with either value are left out; for example {"custId": ""} yields an
     * empty part map.
     */
    private Map<String, RequestBody> addParam(Map<String, String> param) {
        Map<String, RequestBody> requestBodyMap = new HashMap<>();
        for (Map.Entry<String, String> entry : param.entrySet()) {
            if (!TextUtils.isEmpty(entry.getValue())) {
                requestBodyMap.put(entry.getKey(),
                        RequestBody.create(MediaType.parse("text/plain"), entry.getValue()));
            }
        }
        return requestBodyMap;
    }

    /**
     * Adds one image/png part per file to the given map and returns that same map; a null list
     * leaves it untouched.
     */
    private Map<String, RequestBody> addFileParam(Map<String, RequestBody> param, List<File> listFile) {
        if (listFile != null) {
              int size = listFile.size();
            for (int i = 0; i < size; i++) {
                // The key carries the quote characters, so when it is used as a part name it also
                // carries the filename, for example files";filename="a.png. Two files with the
                // same name give the same key, and the later one replaces the earlier in the map.
                param.put("files\";filename=\"" + listFile.get(i).getName(),
                        RequestBody.create(MediaType.parse("image/png"), listFile.get(i)));
            }
        }
        return param;
    }


    /**
     * Sends an empty parameter map; the outcome comes only through the callback.
     */
    public void getVersionNumber( ApiCallback<MiddleResponse<Object>> callback){
        HashMap<String,String> map = new HashMap<>();
        Call<MiddleResponse<Object>> response = apiService.getVersionNumber(map);
        response.enqueue(new MiddleApiCallback<>(callback));

    }


    /**
     * Builds the upload as multipart: a text part for custId, followed by one image part per file.
     */
    public void uploadHeadPortrait(String custId, List<File> file, ApiCallback<MiddleResponse<Object>> callback) {

        Map<String, String> map = new HashMap<>();
        map.put("custId",custId);
        // Because addParam drops empty values, a null or empty custId sends only the file parts.
        Map<String, RequestBody> files = addFileParam(addParam(map),file);

        Call<MiddleResponse<Object>> response = apiService.uploadHeadPortrait(files);

        response.enqueue(new MiddleApiCallback<>(callback));
    }

    /**
     * The url is handed to the service together with the parameters, and a null map is replaced by
     * an empty one before the call.
     */
    public void post(String url,  Map<String, String> param , ApiCallback<MiddleResponse<Object>> callback) {
        if (param==null){
            param = new HashMap<>();
        }
        Call<MiddleResponse<Object>> response = apiService.post(url,addCommonParam(param));
        response.enqueue(new MiddleApiCallback<>(callback));
    }



    /**
     * App首页概况统计
     */
    public void getHomeStatusCount(ApiCallback<MiddleResponse<HomeStatistics>> callback) {
        // Needs the application's user info to be loaded, because the station id is read from it
        // at call time.
        String stationId = PostApplication.getApp().getUserInfo().getStationIdFist();
        Call<MiddleResponse<HomeStatistics>> call = apiService.getHomeStatusCount(stationId);
        call.enqueue(new MiddleApiCallback<>(callback));
    }

    /**
     * Both values are passed straight to the service with no defaults applied here.
     */
    public void getAppVersion( String systemCode, String channel, ApiCallback<MiddleResponse<AppVersionBean>> callback) {

        Call<MiddleResponse<AppVersionBean>> call = apiService.getAppVersion(systemCode, channel);
        call.enqueue(new MiddleApiCallback<>(callback));

    }

    /**
     * The body is a JSON object of credentials plus fixed channel and systemcode values.
     */
    public void requestLoginToken(String userName,
                                  String passwd,
                                  String code,
                                  String systemCode,
                                  ApiCallback<MiddleResponse<LoginBean>> callback) {
        Map<String, String> param = new HashMap<>();
        param.put("username", userName);
        param.put("password", passwd);
        param.put("smscode", code);
        param.put("channel", "xyapp");
        param.put("systemcode", "APP_XY_DP");
        Gson gson = new Gson();
        // Gson leaves out map entries whose value is null by default, so a null code sends no
        // smscode key at all rather than a null value.
        String sss = gson.toJson(param);
        Call<MiddleResponse<LoginBean>> call = apiService.getLoginToken(addJsonParam(sss));
        call.enqueue(new MiddleApiCallback<>(callback));
    }

    /**
     * Uses the same body as login with an added oldPassword key; null values are likewise omitted
     * from the JSON.
     */
    public void requestUpdateUserPassword(String userName,
                                  String passwd,
                                  String code,
                                  String passwdOld,
                                  ApiCallback<MiddleResponse<LoginBean>> callback) {
        Map<String, String> param = new HashMap<>();
        param.put("username", userName);
        param.put("password", passwd);
        param.put("oldPassword", passwdOld);
        param.put("smscode", code);
        param.put("channel", "xyapp");
        param.put("systemcode", "APP_XY_DP");
        Gson gson = new Gson();
        String sss = gson.toJson(param);
        Call<MiddleResponse<LoginBean>> call = apiService.getUpdateUserPassword(addJsonParam(sss));
        call.enqueue(new MiddleApiCallback<>(callback));
    }

    /**
     * Takes no arguments; the token header added by the interceptor identifies who is logging out.
     */
    public void requestLoginOut(ApiCallback<MiddleResponse<Object>> callback) {

        Call<MiddleResponse<Object>> call = apiService.getLoginOut();
        call.enqueue(new MiddleApiCallback<>(callback));

    }

    /**
     * The mobile number goes to the service as given, with no format check here.
     */
    public void requestSmsCode(String mobile, ApiCallback<MiddleResponse<Object>> callback) {

        Call<MiddleResponse<Object>> call = apiService.getSendSmsCode(mobile);
        call.enqueue(new MiddleApiCallback<>(callback));

    }

    /**
     * Same pattern as requestSmsCode, but calls the reset-code endpoint.
     */
    public void requestResetSmsCode(String mobile, ApiCallback<MiddleResponse<Object>> callback) {

        Call<MiddleResponse<Object>> call = apiService.getResetSmsCode(mobile);
        call.enqueue(new MiddleApiCallback<>(callback));
    }

    /**
     * The caller must pass a complete JSON string, which is sent unchanged.
     */
    public void scan(String param, ApiCallback<MiddleResponse<Object>> callback) {


        Call<MiddleResponse<Object>> call = apiService.scan(addJsonParam(param));
        call.enqueue(new MiddleApiCallback<>(callback));

    }


    /**
     * Batch counterpart of scan, and it also takes prebuilt JSON text.
     */
    public void scansBatch(String param, ApiCallback<MiddleResponse<Object>> callback) {
         Call<MiddleResponse<Object>> call = apiService.scansBatch(addJsonParam(param));
        call.enqueue(new MiddleApiCallback<>(callback));


    }


    /**
     * Accepts a raw Map and serializes it with Gson, so nested lists and objects in the map become
     * nested JSON.
     */
    public void submitAfterScan(Map map, ApiCallback<MiddleResponse<Object>> callback) {


        Gson gson = new Gson();
        String sss = gson.toJson(map);
        Call<MiddleResponse<Object>> call = apiService.submitAfterScan(addJsonParam(sss));
        call.enqueue(new MiddleApiCallback<>(callback));
    }




    /**
     * The raw map goes through addCommonParam, so a null map is sent as an empty one.
     */
    public void orderScanCheck(Map map, ApiCallback<MiddleResponse<ScanCheckBean>> callback) {


        Call<MiddleResponse<ScanCheckBean>> call = apiService.orderScanCheck(addCommonParam(map));
        call.enqueue(new MiddleApiCallback<>(callback));
    }


    /**
     * Writes stationId into the caller's own map, replacing any existing value; the map must not
     * be null because put runs before the null guard in addCommonParam.
     */
    public void simpleInfoSearchList(Map<String, String> map, ApiCallback<MiddleResponse<BaseRecords>> callback) {
        map.put("stationId",PostApplication.getApp().getUserInfo().getStationIdFist());
        Map<String, String> map1 = addCommonParam(map);
        Call<MiddleResponse<BaseRecords>> call = apiService.simpleInfoSearch(map1);
        call.enqueue(new MiddleApiCallback<>(callback));
    }

    /**
     * The id is passed through unchanged, and the response is decoded as a ParcelDetailBean.
     */
    public void simpleInfoById(String id, ApiCallback<MiddleResponse<ParcelDetailBean>> callback) {


        Call<MiddleResponse<ParcelDetailBean>> call = apiService.simpleInfoById(id);
        call.enqueue(new MiddleApiCallback<>(callback));
    }


    /**
     * Looks up the same detail type as simpleInfoById, but keyed by order number.
     */
    public void simpleInfoByOrderNo( String orderNo, ApiCallback<MiddleResponse<ParcelDetailBean>> callback) {

        Call<MiddleResponse<ParcelDetailBean>> call = apiService.simpleInfoByOrderNo(orderNo);
        call.enqueue(new MiddleApiCallback<>(callback));
    }

    /**
     * The raw map is passed unchecked as String to String parameters after null is replaced by
     * empty.
     */
    public void scanExpressIdenticalByNo(Map map, ApiCallback<MiddleResponse<MoreParcelInfoBean>> callback) {

        Map<String, String> params = addCommonParam(map);
        Call<MiddleResponse<MoreParcelInfoBean>> call = apiService.scanExpressIdenticalByNo(params);
        call.enqueue(new MiddleApiCallback<>(callback));

    }

    /**
     * Builds its own parameter map, so the caller's data is not mutated.
     */
    public void scanProblemInfo(String scanType, String orderNo, String dispatchNo, ApiCallback<MiddleResponse<ParcelDetailBean>> callback) {


        Map<String, String> params = new HashMap<>();
        params.put("scanType", scanType);
        params.put("orderNo", orderNo);
        // dispatchNo is optional; when it is null the key is omitted instead of being sent as
        // null.
        if (dispatchNo != null) {
            params.put("dispatchNo", dispatchNo);
        }
        // Station id comes from the current user's info, which must already be loaded.
        params.put("stationId", PostApplication.getApp().getUserInfo().getStationIdFist());
        Map<String, String> params1 = addCommonParam(params);

        Call<MiddleResponse<ParcelDetailBean>> call = apiService.scanProblemInfo(params1);
        call.enqueue(new MiddleApiCallback<>(callback));
    }



    /**
     * Serializes the whole ParcelUpdate bean with Gson, so its field names become the JSON keys.
     */
    public void updateParcel( ParcelUpdate param, ApiCallback<MiddleResponse<Object>> callback) {

        Gson gson = new Gson();
        String sss = gson.toJson(param);
        Call<MiddleResponse<Object>> call = apiService.updateParcel(addJsonParam(sss));
        call.enqueue(new MiddleApiCallback<>(callback));
    }


    /**
     * Like simpleInfoSearchList, it adds stationId into the caller's map, which therefore must be
     * non-null.
     */
    public void operationsmsLog(
                                Map<String, String> map,
                                ApiCallback<MiddleResponse<List<MessageBean>>> callback) {
        map.put("stationId",PostApplication.getApp().getUserInfo().getStationIdFist());
        Map<String, String> params = addCommonParam(map);
        Call<MiddleResponse<List<MessageBean>>> call = apiService.operationsmsLog(params);
        call.enqueue(new MiddleApiCallback<>(callback));
    }


    public void requestModifyUserInfo(Map<String, String> map,
                                      ApiCallback<MiddleResponse<Object>> callback) {

        // A null map returns early without making a request and without invoking the callback, so
        // the caller receives no response at all.
        if (map == null) {
            return;
        }
        Gson gson = new Gson();
        String param = gson.toJson(map);
        Call<MiddleResponse<Object>> call = apiService.updateInfo(addJsonParam(param));
        call.enqueue(new MiddleApiCallback<>(callback));
    }

    /**
     * 获取用户账户信息
     */
    public void getUserInfo(ApiCallback<MiddleResponse<UserInfoBean>> callback) {

        // No parameters are sent, so the server decides whose info to return from the request
        // headers.
        Call<MiddleResponse<UserInfoBean>> call = apiService.getUserInfo();
        call.enqueue(new MiddleApiCallback<>(callback));

    }

    /**
     * 获取短信账户数量
     */
    public void getSmsAccountCount( ApiCallback<MiddleResponse<WalletSmsBean>> callback) {

        // The result arrives as a WalletSmsBean through the callback.
        Call<MiddleResponse<WalletSmsBean>> call = apiService.getSmsAccountCount();
        call.enqueue(new MiddleApiCallback<>(callback));

    }


    /**
     * 获取短信产品列表
     */
    public void getProductListPage(int orderType,
                                   int pageSize,
                                   ApiCallback<MiddleResponse<WalletProductBean>> callback) {

        // The two ints are passed positionally, and their order must match the service signature:
        // orderType first, then pageSize.
        Call<MiddleResponse<WalletProductBean>> call =
                apiService.getProductListPage(orderType, pageSize);
        call.enqueue(new MiddleApiCallback<>(callback));

    }


    /**
     * 获取短信发送列表
     **/
    public void getSmsSendList(int pageSize,
                               int pageNo,
                               int productId,
                               String createTimeStart,
                               String createTimeEnd,
                               String mobile,
                               ApiCallback<MiddleResponse<SmsSendData>> callback) {

        // All six filters are forwarded as given, and any of the string filters may be null.
        Call<MiddleResponse<SmsSendData>> call =
                apiService.getSmsSendList(pageSize, pageNo, productId, createTimeStart, createTimeEnd, mobile);
        call.enqueue(new MiddleApiCallback<>(callback));

    }


    /**
     * 请求账户订单
     */
    public void requestAccountOrder( int pageNo, int pageSize, String startTime, String endTime, ApiCallback<MiddleResponse<List<AccountOrderBean.OrderInfo>>> callback) {

        // The argument order is pageNo, pageSize, startTime, endTime, and the callback receives a
        // list of OrderInfo.
        Call<MiddleResponse<List<AccountOrderBean.OrderInfo>>> call = apiService.getAccountOrderListPage(pageNo, pageSize, startTime, endTime);
        call.enqueue(new MiddleApiCallback<>(callback));
    }


    /**
     * 请求申请列表
     */
    public void requestApplyList(String status, ApiCallback<MiddleResponse<ApplyListBean>> callback) {
        // The status filter is sent unchanged.
        Call<MiddleResponse<ApplyListBean>> call = apiService.getPartnerApplyList(status);
        call.enqueue(new MiddleApiCallback<>(callback));
    }


    /**
     * 请求申请信息
     */
    public void requestApplyInfo(int applyId, ApiCallback<MiddleResponse<ApplyInfoBean>> callback) {
        // The int id is passed directly to the service call.
        Call<MiddleResponse<ApplyInfoBean>> call = apiService.getPartnerApplyInfo(applyId);
        call.enqueue(new MiddleApiCallback<>(callback));

    }

    /**
     * 请求七牛云token
     */
    public void requestQiNiuToken(ApiCallback<MiddleResponse<QiNiuTokenBean>> callback) {
        // Always asks for a token with the same fixed string argument; callers cannot choose
        // another.
        Call<MiddleResponse<QiNiuTokenBean>> call = apiService.getQiniuToken("csrv-test");
        call.enqueue(new MiddleApiCallback<>(callback));
    }



    /**
     * Every argument becomes a JSON key of the same name; null arguments are omitted by Gson.
     */
    public void requestIdcodeAuth(String idCard,
                                  String idCardBackUrl,
                                  String idCardHeadUrl,
                                  String idCardUrl,
                                  String name,
                                  String sfIdFlag,
                                  String userSystemId,
                                  ApiCallback<MiddleResponse<Object>> callback) {
        Map<String, String> map = new HashMap<>();
        map.put("idCard", idCard);
        map.put("idCardBackUrl", idCardBackUrl);
        map.put("idCardHeadUrl", idCardHeadUrl);
        map.put("idCardUrl", idCardUrl);
        map.put("name", name);
        map.put("sfIdFlag", sfIdFlag);
        map.put("userSystemId", userSystemId);

        Gson gson = new Gson();
        String param = gson.toJson(map);

        Call<MiddleResponse<Object>> call = apiService.idcodeAuth(addJsonParam(param));
        call.enqueue(new MiddleApiCallback<>(callback));
    }



    /**
     * Posts to the same endpoint as submitAfterScan. For example, dataType "1", orderNos ["A","B"]
     * and rknt "x" give {"dataType":"1","orderNos":["A","B"],"rknt":"x"}, with the key order set
     * by HashMap.
     */
    public void requestSmsSubmit(String dataType,
                                 List<String> orderNos,
                                 String rknt,
                                 ApiCallback<MiddleResponse<Object>> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("dataType", dataType);
        map.put("orderNos", orderNos);
        map.put("rknt", rknt);

        Gson gson = new Gson();
        String param = gson.toJson(map);

        Call<MiddleResponse<Object>> call = apiService.submitAfterScan(addJsonParam(param));
        call.enqueue(new MiddleApiCallback<>(callback));
    }


    /**
     * The request bean is serialized field by field, and the response is decoded into
     * WXPayInfoBean.
     */
    public void requestWXPayInfo(WXApPayReq product,
                                 ApiCallback<MiddleResponse<WXPayInfoBean>> callback){
        Gson gson = new Gson();
        String param = gson.toJson(product);
        Call<MiddleResponse<WXPayInfoBean>> call = apiService.wxPrePayInfo(addJsonParam(param));
        call.enqueue(new MiddleApiCallback<>(callback));
    }

    /**
     * Same shape as the WeChat request, but the response is left untyped as Object.
     */
    public void requestALiPayInfo(AliPayReq product,
                                  ApiCallback<MiddleResponse<Object>> callback){

        Gson gson = new Gson();
        String param = gson.toJson(product);
        Call<MiddleResponse<Object>> call = apiService.aliPrePayInfo(addJsonParam(param));
        call.enqueue(new MiddleApiCallback<>(callback));
    }

    /**
     * Page number and page size are passed in that order.
     */
    public void requestBuyRecords(int pageNo, int pageSize, ApiCallback<MiddleResponse<BuyRecordBean>>callback){

        Call<MiddleResponse<BuyRecordBean>> call = apiService.getBuyRecords(pageNo, pageSize);
        call.enqueue(new MiddleApiCallback<>(callback));
    }


    /**
     * No arguments; the untyped result is handed on as Object.
     */
    public void requestAgentPointInfo(ApiCallback<MiddleResponse<Object>> callback){

        Call<MiddleResponse<Object>> call = apiService.agentPointInfo();
        call.enqueue(new MiddleApiCallback<>(callback));
    }

    /**
     * The caller supplies the JSON body, and the saved point comes back as an AgentBean.
     */
    public void requestAgentPointSave(String param, ApiCallback<MiddleResponse<AgentBean>> callback) {

        Call<MiddleResponse<AgentBean>> call = apiService.agentPointSave(addJsonParam(param));
        call.enqueue(new MiddleApiCallback<>(callback));
    }

    /**
     * Same body handling as requestAgentPointSave, but sent to the update endpoint.
     */
    public void requestAgentPointUpdate(String param, ApiCallback<MiddleResponse<AgentBean>> callback) {
        Call<MiddleResponse<AgentBean>> call = apiService.agentPointUpdate(addJsonParam(param));
        call.enqueue(new MiddleApiCallback<>(callback));
    }


    /**
     * The caller-built JSON text is sent as the body unchanged.
     */
    public void requestOrderScansWp(String param, ApiCallback<MiddleResponse<Object>> callback) {
        Call<MiddleResponse<Object>> call = apiService.orderScansWp(addJsonParam(param));
        call.enqueue(new MiddleApiCallback<>(callback));
    }

    /**
     * Sends the raw map as parameters, with null turned into an empty map.
     */
    public void requestsMessageYyqj(Map map, ApiCallback<MiddleResponse<ReservationRecords>> callback) {

        Call<MiddleResponse<ReservationRecords>> call = apiService.messageYyqj(addCommonParam(map));
        call.enqueue(new MiddleApiCallback<>(callback));
    }

    /**
     * ids must already be JSON text, since it is wrapped as a JSON body without conversion.
     */
    public void requestsMessageRead(String ids, ApiCallback<MiddleResponse<Object>> callback) {
        Call<MiddleResponse<Object>> call = apiService.messageRead(addJsonParam(ids));
        call.enqueue(new MiddleApiCallback<>(callback));
    }

    /**
     * The result is an Integer count wrapped in MiddleResponse.
     */
    public void requestsMessageYyqjSize(ApiCallback<MiddleResponse<Integer>> callback) {
        Call<MiddleResponse<Integer>> call = apiService.messageYyqjSize();
        call.enqueue(new MiddleApiCallback<>(callback));
    }

    /**
     * Takes no parameters, and the result is left untyped.
     */
    public void requestsExpressCodes(ApiCallback<MiddleResponse<Object>> callback) {
        Call<MiddleResponse<Object>> call = apiService.expressCode();
        call.enqueue(new MiddleApiCallback<>(callback));
    }

    /**
     * The user system id is passed through unchanged.
     */
    public void requestsExpressRel(String userSystemId, ApiCallback<MiddleResponse<Object>> callback) {
        Call<MiddleResponse<Object>> call = apiService.expressRel(userSystemId);
        call.enqueue(new MiddleApiCallback<>(callback));
    }

    /**
     * The id travels separately from the body, which must be JSON text supplied by the caller.
     */
    public void requestsExpressUpdate(String id, String json, ApiCallback<MiddleResponse<Object>> callback) {
        Call<MiddleResponse<Object>> call = apiService.expressUpdate(id, addJsonParam(json));
        call.enqueue(new MiddleApiCallback<>(callback));
    }


    /**
     * Parameters come from the raw map after the null guard.
     */
    public void requestCustomerListPage(Map map, ApiCallback<MiddleResponse<BaseCustomManageBean>> callback){

        Call<MiddleResponse<BaseCustomManageBean>> call = apiService.customerListPage(addCommonParam(map));
        call.enqueue(new MiddleApiCallback<>(callback));
    }


    /**
     * A boxed Integer id is passed as is, so a null id reaches the service unchanged.
     */
    public void requestCustomerDelete(Integer id,
                                      ApiCallback<MiddleResponse<Object>> callback){

        Call<MiddleResponse<Object>> call = apiService.customerDelete(id);
        call.enqueue(new MiddleApiCallback<>(callback));
    }

    /**
     * Save and update both take caller-built JSON and differ only in the endpoint.
     */
    public void requestCustomerSave(String param, ApiCallback<MiddleResponse<Object>> callback) {
        Call<MiddleResponse<Object>> call = apiService.customerSave(addJsonParam(param));
        call.enqueue(new MiddleApiCallback<>(callback));
    }

    public void requestCustomerUpdate(String param, ApiCallback<MiddleResponse<Object>> callback) {
        Call<MiddleResponse<Object>> call = apiService.customerUpdate(addJsonParam(param));
        call.enqueue(new MiddleApiCallback<>(callback));
    }

    /**
     * Returns a single CustomManageBean for the given id.
     */
    public void requestCustomerInfo(Integer id, ApiCallback<MiddleResponse<CustomManageBean>> callback) {

        Call<MiddleResponse<CustomManageBean>> call = apiService.customerInfo(id);
        call.enqueue(new MiddleApiCallback<>(callback));
    }



    /**
     * The raw map is checked only for null before being passed as a string map.
     */
    public void requestCustomerGetCount(Map map,
                                        ApiCallback<MiddleResponse<CustomCountBean>>callback){

        Map<String, String> params = addCommonParam(map);
        Call<MiddleResponse<CustomCountBean>> call = apiService.customerGetCount(params);
        call.enqueue(new MiddleApiCallback<>(callback));
    }


    /**
     * Same pattern: map parameters in, parcel status counts out.
     */
    public void requestSimpleInfoPackageStatusCount(Map map,
                                                    ApiCallback<MiddleResponse<ParcelStaticesBean>> callback){

        Map<String, String> params = addCommonParam(map);
        Call<MiddleResponse<ParcelStaticesBean>> call = apiService. simpleInfoPackageStatusCount(params);
        call.enqueue(new MiddleApiCallback<>(callback));
    }


    /**
     * The two ids are forwarded in customer-then-site order, and a Boolean result comes back.
     */
    public void requestAgentPointCustomer(String customerId,
                                          String siteId,
                                          ApiCallback<MiddleResponse<Boolean>> callback){

        Call<MiddleResponse<Boolean>> call = apiService. agentPointCustomer(customerId,siteId);
        call.enqueue(new MiddleApiCallback<>(callback));
    }

    /**
     * Counts use the same map parameter handling as the search page below.
     */
    public void DispatcherOrerGetCount(Map map, ApiCallback<MiddleResponse<TakeOrderCountBean>> callback) {

        Call<MiddleResponse<TakeOrderCountBean>> call = apiService.dispatcherOrerGetCount(addCommonParam(map));
        call.enqueue(new MiddleApiCallback<>(callback));
    }


    /**
     * Paged search that takes its filters from the raw map.
     */
    public void requestDispatcherOrderSearchPage(Map map,
                                          ApiCallback<MiddleResponse<TakeOrderListRecords>> callback){

        Call<MiddleResponse<TakeOrderListRecords>> call = apiService.dispatcherOrderSearchPage(addCommonParam(map));
        call.enqueue(new MiddleApiCallback<>(callback));
    }
    /**
     * Looks up one dispatch order by its number.
     */
    public void requestDispatcherOrderInfo(String dispatchNo,
                                             ApiCallback<MiddleResponse<TakeOrderListBean>> callback){

        Call<MiddleResponse<TakeOrderListBean>> call = apiService.dispatcherOrderInfo(dispatchNo);
        call.enqueue(new MiddleApiCallback<>(callback));
    }

    /**
     * Raw map parameters again, with null replaced by an empty map.
     */
    public void requestDispatcherOrderSimpleInfoSispatchNo(Map map,
                                            ApiCallback<MiddleResponse<TakeOrderExpressBean>> callback){

        Call<MiddleResponse<TakeOrderExpressBean>> call = apiService.dispatcherOrderSimpleInfoSispatchNo(addCommonParam(map));
        call.enqueue(new MiddleApiCallback<>(callback));
    }

    /**
     * The caller builds the JSON body; the taker save call returns an untyped result.
     */
    public void requestDispatcherTakerSave(String param, ApiCallback<MiddleResponse<Object>> callback) {
        Call<MiddleResponse<Object>> call = apiService.dispatcherTakerSave(addJsonParam(param));
        call.enqueue(new MiddleApiCallback<>(callback));
    }

    /**
     * Update counterpart of requestDispatcherTakerSave, also taking caller-built JSON.
     */
    public void requestDispatcherOrderUpdate(String param, ApiCallback<MiddleResponse<Object>>callback){
        Call<MiddleResponse<Object>> call = apiService.dispatcherOrderUpdate(addJsonParam(param));
        call.enqueue(new MiddleApiCallback<>(callback));
    }


    /**
     * Only the id is sent.
     */
    public void requestDispatcherOrderConfirm(String id,
                                              ApiCallback<MiddleResponse<Object>> callback) {
        Call<MiddleResponse<Object>> call = apiService.dispatcherOrderConfirm(id);
        call.enqueue(new MiddleApiCallback<>(callback));
    }

    /**
     * The withdrawal request body is caller-built JSON text.
     */
    public void requestAccountUserWithdrawal(String params,
                                             ApiCallback<MiddleResponse<Object>> callback){
        Call<MiddleResponse<Object>> call = apiService.accountUserWithdrawal(addJsonParam(params));
        call.enqueue(new MiddleApiCallback<>(callback));
    }

    /**
     * The id is passed unchanged, and the result is decoded as a BalanceBean.
     */
    public void requestAccountUserWithdrawalInfo(String id,
                                                 ApiCallback<MiddleResponse<BalanceBean>> callback){
        Call<MiddleResponse<BalanceBean>> call = apiService.accountUserWithdrawalInfo(id);
        call.enqueue(new MiddleApiCallback<>(callback));
    }

    /**
     * Argument order must be kept: pageNo, pageSize, then userSystemId.
     */
    public void requestAccountUserWithdrawalListPage(int pageNo,
                                                     int pageSize,
                                                     String userSystemId,
                                               ApiCallback<MiddleResponse<BalanceRecordBean>> callback){


        Call<MiddleResponse<BalanceRecordBean>> call = apiService.accountUserWithdrawalListPage( pageNo, pageSize,userSystemId);
        call.enqueue(new MiddleApiCallback<>(callback));
    }


    /**
     * No arguments; the enum list is returned untyped.
     */
    public void requestAccountUserBankEnum(ApiCallback<MiddleResponse<Object>> callback){
        Call<MiddleResponse<Object>> call = apiService.accountUserBankEnum();
        call.enqueue(new MiddleApiCallback<>(callback));
    }

    /**要查询用户的系统id，从当前用户信息中拿到*/
    public void requestrequestUserWalletInfo(ApiCallback<MiddleResponse<WalletInfoBean>> callback){

        // Reads the current user's account id at call time and converts it to a string with
        // String.valueOf, so user info must be loaded before this is called.
        Call<MiddleResponse<WalletInfoBean>> call = apiService.userWalletInfo(String.valueOf(PostApplication.getApp().getUserInfo().getAccountId()));
        call.enqueue(new MiddleApiCallback<>(callback));
    }


    /**
     * Site list filters come from the raw map after the null guard.
     */
    public void requestDispatcherSiteGetList( Map map,
                                               ApiCallback<MiddleResponse<List<SiteBean>>> callback){

        Call<MiddleResponse<List<SiteBean>>> call = apiService.dispatcherSiteGetList(addCommonParam(map));
        call.enqueue(new MiddleApiCallback<>(callback));
    }


    /**
     * The boxed id is forwarded unchanged.
     */
    public void requestDispatcherSiteDelete(Integer id,
                                           ApiCallback<MiddleResponse<Object>> callback){

        Call<MiddleResponse<Object>> call = apiService.dispatcherSiteDelete(id);
        call.enqueue(new MiddleApiCallback<>(callback));
    }


    /**
     * A single endpoint handles both save and update, and the caller's JSON decides which one
     * applies.
     */
    public void requestDispatcherSiteSaveUpdate(String param,
                                                ApiCallback<MiddleResponse<Object>> callback){

        Call<MiddleResponse<Object>> call = apiService.dispatcherSiteSaveUpdate(addJsonParam(param));
        call.enqueue(new MiddleApiCallback<>(callback));
    }

    /**
     * Fetches one SiteBean by id.
     */
    public void requestDispatcherSiteInfo(Integer id,
                                           ApiCallback<MiddleResponse<SiteBean>> callback){

        Call<MiddleResponse<SiteBean>> call = apiService.dispatcherSiteInfo(id);
        call.enqueue(new MiddleApiCallback<>(callback));
    }


    /**
     * Town lookup that passes the raw map as parameters, with null replaced by an empty map.
     */
    public void requestCustomerAreaTown(Map map,
                                        ApiCallback<MiddleResponse<List<SiteTownBean>>> callback){

        Call<MiddleResponse<List<SiteTownBean>>> call = apiService.customerAreaTown(addCommonParam(map));
        call.enqueue(new MiddleApiCallback<>(callback));
    }



}
