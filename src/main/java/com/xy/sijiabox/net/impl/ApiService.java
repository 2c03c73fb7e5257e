/*
 * Declares the app's Retrofit endpoints: each method binds one HTTP verb and path to a Call whose
 * response is typed as MiddleResponse wrapping the data type named in its generics. Nothing is
 * sent until the caller executes or enqueues the returned Call, and a Call runs only once, so a
 * retry needs clone() or a new method call. Arguments reach the server as path segments, single
 * query values, query maps, caller-built RequestBody payloads, form fields or multipart parts.
 * Paths without a leading slash resolve against the base URL of the Retrofit instance that creates
 * this interface.
 */
package com.xy.sijiabox.net.impl;

import com.tools.net.bean.MiddleResponse;
import com.xy.sijiabox.bean.AccountOrderBean;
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

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Has no access modifier, so only code in com.xy.sijiabox.net.impl can name it or pass it to
 * Retrofit.create.
 */
interface ApiService {
    /**
     * Catch-all form POST: encoded = true inserts url without escaping, so a value such as a/b/c
     * keeps its slashes and yields a multi-segment path under the base URL. Each map entry becomes
     * one form field, and Retrofit throws if a key or value is null. The data is typed Object,
     * leaving the caller to interpret it.
     */
    @FormUrlEncoded
    @POST("{url}")
    Call<MiddleResponse<Object>> post(@Path(value = "url", encoded = true) String url, @FieldMap Map<String, String> map);

    /**
     * Same form encoding as post, but on a fixed path under app/webapi rather than api.
     */
    @FormUrlEncoded
    @POST("app/webapi/common/versionNumber")
    Call<MiddleResponse<Object>> getVersionNumber(@FieldMap Map<String, String> map);

    /**
     * Sent as ?appType=...&version=...; Retrofit drops a parameter whose value is null instead of
     * sending it empty.
     */
    @GET("api/sys/app/version/check")
    Call<MiddleResponse<AppVersionBean>> getAppVersion(@Query("appType") String appType,@Query("version") String version);

    /**
     * Differs from getSendSmsCode only by the extra fixed path segment; both send phone as a query
     * parameter.
     */
    @GET("api/auth/jwt/sendSmsCode/sms_updatePwdCode")
    Call<MiddleResponse<Object>> getResetSmsCode(@Query("phone") String phone);

    @GET("api/auth/jwt/sendSmsCode")
    Call<MiddleResponse<Object>> getSendSmsCode(@Query("phone") String phone);

    /**
     * The caller builds the RequestBody, media type included, and Retrofit sends it unchanged; the
     * reply is typed LoginBean, the same as getLoginToken.
     */
    @POST("api/auth/jwt/updateUserPassword")
    Call<MiddleResponse<LoginBean>> getUpdateUserPassword(@Body RequestBody body);

    @POST("api/auth/jwt/login")
    Call<MiddleResponse<LoginBean>> getLoginToken(@Body RequestBody body);

    @GET("api/auth/jwt/logout")
    Call<MiddleResponse<Object>> getLoginOut();

    @GET("api/sys/user/info")
    Call<MiddleResponse<UserInfoBean>> getUserInfo();

    /**
     * PUT with a caller-built body; the Object result means no bean is bound to the reply.
     */
    @PUT("api/sys/user/channel/update/app")
    Call<MiddleResponse<Object>> updateInfo(@Body RequestBody body);

    /**
     * The leading slash makes Retrofit resolve this from the root of the base URL's host, dropping
     * any path the base URL carries. The argument named path goes out as the bucket query
     * parameter.
     */
    @GET("/api/storage/oss/qiniu/token")
    Call<MiddleResponse<QiNiuTokenBean>> getQiniuToken(@Query("bucket") String path);

    @GET("api/customer/partnerApply/getPartnerApplyList")
    Call<MiddleResponse<ApplyListBean>> getPartnerApplyList(@Query("applyId") String applyId);

    /**
     * An int cannot be null, so the segment is always present; 42 becomes getPartnerApplyInfo/42.
     */
    @GET("api/customer/partnerApply/getPartnerApplyInfo/{applyId}")
    Call<MiddleResponse<ApplyInfoBean>> getPartnerApplyInfo(@Path("applyId") int applyId);

    /**
     * Binds the reply to HomeStatistics, whose five fields are all Strings; a null stationId drops
     * the query parameter.
     */
    @GET("api/order/simpleInfo/statusCount")
    Call<MiddleResponse<HomeStatistics>> getHomeStatusCount(@Query("stationId") String stationId);

    /**
     * Each map entry becomes one query parameter, so {pageNum=1, pageSize=10} yields
     * ?pageNum=1&pageSize=10; a null key or value makes Retrofit throw while building the request.
     */
    @GET("api/order/simpleInfo/searchSimple")
    Call<MiddleResponse<BaseRecords>> simpleInfoSearch(@QueryMap Map<String, String> map);

    @GET("api/order/simpleInfo/packageStatusCount")
    Call<MiddleResponse<ParcelStaticesBean>> simpleInfoPackageStatusCount(@QueryMap Map<String,String> params);

    /**
     * Without encoded = true the id is percent-escaped, so a slash inside it becomes %2F and
     * cannot add path segments.
     */
    @GET("api/order/simpleInfo/info/app/{id}")
    Call<MiddleResponse<ParcelDetailBean>> simpleInfoById(@Path("id") String id);

    @GET("api/order/simpleInfo/info/orderNo/{orderNo}")
    Call<MiddleResponse<ParcelDetailBean>> simpleInfoByOrderNo(@Path("orderNo") String orderNo);

    /**
     * Paged search with the same query-map rules as simpleInfoSearch.
     */
    @GET("api/dispatcher/order/searchPage")
    Call<MiddleResponse<TakeOrderListRecords>> dispatcherOrderSearchPage(@QueryMap Map<String, String> map);

    @GET("api/dispatcher/order/getCount")
    Call<MiddleResponse<TakeOrderCountBean>> dispatcherOrerGetCount(@QueryMap Map<String, String> map);

    /**
     * dispatchNo fills one escaped path segment, the same kind of value dispatcherOrderConfirm
     * takes.
     */
    @GET("api/dispatcher/order/info/{dispatchNo}")
    Call<MiddleResponse<TakeOrderListBean>> dispatcherOrderInfo(@Path("dispatchNo") String dispatchNo);

    @GET("api/order/simpleInfo/dispatchNo")
    Call<MiddleResponse<TakeOrderExpressBean>> dispatcherOrderSimpleInfoSispatchNo(@QueryMap Map<String, String> map);

    /**
     * 确认揽件
     *
     * @param dispatchNo 取货单号
     * @return 返回依据
     */
    @GET("api/dispatcher/order/confirm/{dispatchNo}")
    Call<MiddleResponse<Object>> dispatcherOrderConfirm(@Path("dispatchNo") String dispatchNo);

    /*获取未揽件列表*/
    @GET("api/dispatcher/address/take/list")
    Call<MiddleResponse<List<SiteBean>>> dispatcherSiteGetList(@QueryMap Map<String, String> map);

    @POST("api/dispatcher/site/saveUpdate")
    Call<MiddleResponse<Object>> dispatcherSiteSaveUpdate(@Body RequestBody body);

    /**
     * Boxed Integer path value: passing null makes Retrofit throw IllegalArgumentException instead
     * of sending the request.
     */
    @GET("api/dispatcher/site/info/{id}")
    Call<MiddleResponse<SiteBean>> dispatcherSiteInfo(@Path("id") Integer id);

    /**
     * DELETE sends no body; the id is the only input and follows the same null rule as
     * dispatcherSiteInfo.
     */
    @DELETE("api/dispatcher/address/delete/{id}")
    Call<MiddleResponse<Object>> dispatcherSiteDelete(@Path("id") Integer id);

    /**
     * 修改揽件状态
     *
     * @param body
     * @return 返回结果
     */
    @POST("api/dispatcher/order/update")
    Call<MiddleResponse<Object>> dispatcherOrderUpdate(@Body RequestBody body);

    /**
     * 获取微信支付信息
     * @param body 充值信息
     * @return 返回微信支付信息
     */
    @POST("api/account/weixin/prepay/app")
    Call<MiddleResponse<WXPayInfoBean>> wxPrePayInfo(@Body RequestBody body);

    /**
     * 驿站营业点
     * @return 返回营业点
     */
    @POST("api/dispatcher/taker/save")
    Call<MiddleResponse<Object>> dispatcherTakerSave(@Body RequestBody body);

    /**
     * 获取短信记录
     * @param pageNum 当前页数量
     * @param pageSize 页面容量
     * @return 返回短信数据
     */
    @GET("api/account/orderlog/sms")
    Call<MiddleResponse<BuyRecordBean>> getBuyRecords(
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize);

    /**
     * 上传图片到服务器
     * @return 修改结果
     */
    @Multipart
    @POST("app/webapi/user/uploadHeadPortrait")
    Call<MiddleResponse<Object>> uploadHeadPortrait(@PartMap Map<String, RequestBody> body);

    /**
     * 获取包裹详情
     * @param params 查询参数
     * @return 请求结果
     */
    @GET("api/order/simpleInfo/scan/express/identical")
    Call<MiddleResponse<MoreParcelInfoBean>> scanExpressIdenticalByNo(@QueryMap Map<String,String> params);

    /**
     * 代理中心
     */
    @GET("api/agentPoint/appuser/info")
    Call<MiddleResponse<Object>> agentPointInfo();

    /**
     * 修改代理点
     * @param body 注册实体
     * @return 结果
     */
    @PUT("api/agentPoint/update")
    Call<MiddleResponse<AgentBean>> agentPointUpdate(@Body RequestBody body);

    /**
     * 注册代理点
     * @param body 注册实体
     * @return 结果
     */
    @POST("api/agentPoint/save")
    Call<MiddleResponse<AgentBean>> agentPointSave(@Body RequestBody body);

    /*扫码校验*/
    @GET("api/order/scan/check")
    Call<MiddleResponse<ScanCheckBean>> orderScanCheck(@QueryMap Map<String, String> map);

    /*扫码提交*/
    @POST("api/order/scansBatch")
    Call<MiddleResponse<Object>> scansBatch(@Body RequestBody body);

    /*获取日程界面数量*/
    @GET("api/customer/message/yyqjSize")
    Call<MiddleResponse<Integer>> messageYyqjSize();

    /*获取日程列表*/
    @GET("api/customer/message/yyqj")
    Call<MiddleResponse<ReservationRecords>> messageYyqj(@QueryMap Map<String, String> map);

    /*查询客户是否为星标客户*/
    @GET("api/agentPoint/customer/isStar/{agentId}/{phone}")
    Call<MiddleResponse<Boolean>> agentPointCustomer(@Path("agentId") String agentId, @Path("phone") String phone);

    /*短信进度查询*/
    @GET("api/order/operationsmsLog/app/listPage")
    Call<MiddleResponse<SmsSendData>> getSmsSendList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize,
                                                     @Query("type") int type,
                                                     @Query("mobile") String mobile, @Query("orderNo") String orderNo,
                                                     @Query("tt") String tt);

    /*收货*/
    @PUT("api/order/simpleInfo/updateApp")
    Call<MiddleResponse<Object>> updateParcel(@Body RequestBody body);

    /*获取问题件信息*/
    @GET("api/order/simpleInfo/scan")
    Call<MiddleResponse<ParcelDetailBean>> scanProblemInfo(@QueryMap Map<String, String> map);

    /*提交问题件*/
    @POST("api/order/scansBatch/wp")
    Call<MiddleResponse<Object>> orderScansWp(@Body RequestBody body);

    /**
     * Caller-built body posted under the operationsmsLog path; the reply data is left as Object.
     */
    @POST("api/order/operationsmsLog/notice/submit")
    Call<MiddleResponse<Object>> submitAfterScan(@Body RequestBody body);

    /*获取消息列表*/
    @GET("api/order/operationsmsLog/infos")
    Call<MiddleResponse<List<MessageBean>>> operationsmsLog(@QueryMap Map<String, String> map);

    @PUT("api/customer/message/read")
    Call<MiddleResponse<Object>> messageRead(@Body RequestBody body);

    /**
     * No parameters; the reply data stays Object, so its shape is left to the caller's handling.
     */
    @GET("api/order/expressCodes")
    Call<MiddleResponse<Object>> expressCode();

    /**
     * The data is typed as a List of SiteTownBean, so the payload must be a list rather than a
     * single object.
     */
    @GET("api/customer/area/town")
    Call<MiddleResponse<List<SiteTownBean>>> customerAreaTown(@QueryMap Map<String, String> map);

    /**
     * The String id fills an escaped path segment; a null String also makes Retrofit throw.
     */
    @GET("api/customer/express/rel/{id}")
    Call<MiddleResponse<Object>> expressRel(@Path("id") String id);

    /**
     * Mixes a path segment and a body: id goes into the URL and the body is sent unchanged.
     */
    @PUT("api/customer/express/update/{id}")
    Call<MiddleResponse<Object>> expressUpdate(@Path("id") String id, @Body RequestBody body);

    @POST("api/order/scan")
    Call<MiddleResponse<Object>> scan(@Body RequestBody body);

    @POST("api/sys/realNameAuth/idcodeAuth")
    Call<MiddleResponse<Object>> idcodeAuth(@Body RequestBody body);

    /**
     * Unlike wxPrePayInfo, the reply data is typed Object, so no payment bean is bound.
     */
    @POST("api/account/zfb/app/prepay")
    Call<MiddleResponse<Object>> aliPrePayInfo(@Body RequestBody body);

    /**
     * The two ints are always sent, while a null userSystemId is left out of the query.
     */
    @GET("api/account/user/withdrawal/listPage")
    Call<MiddleResponse<BalanceRecordBean>> accountUserWithdrawalListPage(@Query("pageNum") int pageNum,
                                                                          @Query("pageSize") int pageSize,
                                                                          @Query("userSystemId") String userSystemId);

    /**
     * The blank line between annotation and method is harmless; id is sent as a query parameter,
     * not a path segment as in userWalletInfo.
     */
    @GET("api/account/user/withdrawal/info")

    Call<MiddleResponse<BalanceBean>> accountUserWithdrawalInfo(@Query("id") String id);

    @GET("api/account/bankEnum")
    Call<MiddleResponse<Object>> accountUserBankEnum();

    @POST("api/account/user/withdrawal")
    Call<MiddleResponse<Object>> accountUserWithdrawal(@Body RequestBody body);

    /**
     * id fills an escaped path segment; the reply binds to WalletInfoBean.
     */
    @GET("api/account/info/app/{id}")
    Call<MiddleResponse<WalletInfoBean>> userWalletInfo(@Path("id") String id);

    /**
     * Both page values are always sent, e.g. pageNum=1&pageSize=20; no filter parameters are
     * offered.
     */
    @GET("api/product/app/listPage")
    Call<MiddleResponse<WalletProductBean>> getProductListPage(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * 获取消息数量
     */
    @GET("api/customer/smsAccount/app/count")
    Call<MiddleResponse<WalletSmsBean>> getSmsAccountCount();

    /**
     * The data is a bare List of OrderInfo rather than a paged wrapper, so any paging totals in
     * the reply are not bound; a null userSystemId or bussId is dropped from the query.
     */
    @GET("api/account/orderlog/getAccountOrderList")
    Call<MiddleResponse<List<AccountOrderBean.OrderInfo>>> getAccountOrderListPage(@Query("pageNum") int pageNum,
                                                                                    @Query("pageSize") int pageSize,
                                                                                    @Query("userSystemId") String userSystemId,
                                                                                    @Query("bussId") String bussId);

    /**
     * This PUT update and the POST save below both take a caller-built body and return Object.
     */
    @PUT("api/agentPoint/customer/update")
    Call<MiddleResponse<Object>> customerUpdate(@Body RequestBody body);

    /**
     * Integer path id; null makes Retrofit throw before sending.
     */
    @GET("api/agentPoint/customer/info/{id}")
    Call<MiddleResponse<CustomManageBean>> customerInfo(@Path("id") Integer id);

    @POST("api/agentPoint/customer/save")
    Call<MiddleResponse<Object>> customerSave(@Body RequestBody body);

    /**
     * Query-map rules match simpleInfoSearch; the reply binds to BaseCustomManageBean.
     */
    @GET("api/agentPoint/customer/listPage")
    Call<MiddleResponse<BaseCustomManageBean>> customerListPage(@QueryMap Map<String, String> map);

    /**
     * Counts take the same query-map input as customerListPage but bind to CustomCountBean.
     */
    @GET("api/agentPoint/customer/getCount")
    Call<MiddleResponse<CustomCountBean>> customerGetCount(@QueryMap Map<String, String> map);

    /**
     * Same null rule for the boxed id as customerInfo; DELETE sends no body.
     */
    @DELETE("api/agentPoint/customer/delete/{id}")
    Call<MiddleResponse<Object>> customerDelete(@Path("id") Integer id);
}
