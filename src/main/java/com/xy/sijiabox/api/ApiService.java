/*
 * Declares the Retrofit HTTP endpoints the app calls, grouped by banner, comments, community,
 * like, user, account, order, message, college/topic/activity and miscellaneous calls. Every form
 * method takes the complete request URL as its first argument and sends its other arguments as
 * URL-encoded form fields in a POST body. The response body comes back as an RxJava Observable of
 * String, which callers parse themselves. Models such as AuthenticationModel build that URL with
 * Api.getUrl from a method identifier and the same name/value pairs, then pass the URL and the raw
 * values here. The last three members differ: getAndroid posts with no fields, downLoadFile
 * streams a GET, and uploadFile sends one multipart part, with the last two returning
 * ResponseBody.
 */
package com.xy.sijiabox.api;

import androidx.annotation.NonNull;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiService {
    /*******************************banner***********************************/

//        banner_get_list
    @FormUrlEncoded
    @POST("")
    Observable<String> banner_get_list(@Url String url,
                                       @Field("app_user_id") String app_user_id
    );

    /*******************************comments***********************************/
//        comments_create_data
    @FormUrlEncoded
    @POST("")
    Observable<String> comments_create_data(@Url String url,
                                            @Field("community_id") String community_id,
                                            @Field("comments_id") String comments_id,
                                            @Field("receive_user_id") String receive_user_id,
                                            @Field("contents") String contents,
                                            @Field("app_user_id") String app_user_id
    );

    //        comments_get_list
    @FormUrlEncoded
    @POST("")
    Observable<String> comments_get_list(@Url String url,
                                         @Field("community_id") String community_id,
                                         @Field("comments_id") String comments_id,
                                         @Field("page_no") String page_no,
                                         @Field("page_size") String page_size,
                                         @Field("app_user_id") String app_user_id
    );

    //comments_get_my_list
    @FormUrlEncoded
    @POST("")
    Observable<String> comments_get_my_list(@Url String url,
                                            @Field("page_no") String page_no,
                                            @Field("page_size") String page_size,
                                            @Field("app_user_id") String app_user_id);

    /*******************************community***********************************/
//        community_create_data
    @FormUrlEncoded
    @POST("")
    Observable<String> community_create_data(@Url String url,
                                             @Field("id") String id,
                                             @Field("topic_id") String topic_id,
                                             @Field("title") String title,
                                             @Field("contents") String contents,
                                             @Field("pic_url") String pic_url,
                                             @Field("app_user_id") String app_user_id
    );

    //        community_update_data
    @FormUrlEncoded
    @POST("")
    Observable<String> community_update_data(@Url String url,
                                             @Field("id") String id,
                                             @Field("topic_id") String topic_id,
                                             @Field("title") String title,
                                             @Field("contents") String contents,
                                             @Field("pic_url") String pic_url,
                                             @Field("app_user_id") String app_user_id
    );

    //        community_delete_data
    @FormUrlEncoded
    @POST("")
    Observable<String> community_delete_data(@Url String url,
                                             @Field("id") String id,
                                             @Field("app_user_id") String app_user_id
    );

    //        community_get_list
    @FormUrlEncoded
    @POST("")
    Observable<String> community_get_list(@Url String url,
                                          @Field("keywords") String keywords,
                                          @Field("is_recommend") String is_recommend,
                                          @Field("sort") String sort,
                                          @Field("topic_id") String topic_id,
                                          @Field("to_user_id") String to_user_id,
                                          @Field("is_collect") String is_collect,
                                          @Field("page_no") String page_no,
                                          @Field("page_size") String page_size,
                                          @Field("app_user_id") String app_user_id
    );

    //        community_get_data
    @FormUrlEncoded
    @POST("")
    Observable<String> community_get_data(@Url String url,
                                          @Field("id") String id,
                                          @Field("app_user_id") String app_user_id
    );

    //        community_get_hot_search
    @FormUrlEncoded
    @POST("")
    Observable<String> community_get_hot_search(@Url String url,
                                                @Field("app_user_id") String app_user_id
    );

    /*******************************like***********************************/

//        like_do_like
    @FormUrlEncoded
    @POST("")
    Observable<String> like_do_like(@Url String url,
                                    @Field("types") String types,
                                    @Field("event_id") String event_id,
                                    @Field("app_user_id") String app_user_id
    );

    //        like_do_collect
    @FormUrlEncoded
    @POST("")
    Observable<String> like_do_collect(@Url String url,
                                       @Field("collect_id") String collect_id,
                                       @Field("app_user_id") String app_user_id
    );

    /*******************************user***********************************/

    //        user_login
    @FormUrlEncoded
    @POST("")
    Observable<String> user_login(@Url String url,
                                  @Field("phone") String phone,
                                  @Field("code") String code,
                                  @Field("openid") String openid,
                                  @Field("user_type") String user_type
    );

    //user_login_weixin
    @FormUrlEncoded
    @POST("")
    Observable<String> user_login_weixin(@Url String url,
                                         @Field("openid") String openid,
                                         @Field("user_type") String user_type
    );

    /**
     * Sends app_user_id as its only form field. gettoday_message, user_get_invite_info,
     * user_cancellation and user_delete_footprint_data have exactly the same signature, so the URL
     * argument is the only thing that makes one of these calls differ from another on the wire. A
     * URL built for the wrong method identifier will still compile and send the same body.
     */
    @FormUrlEncoded
    @POST("")
    Observable<String> user_get_data(@Url String url,
                                     @Field("app_user_id") String app_user_id
    );

    //        gettoday_message
    @FormUrlEncoded
    @POST("")
    Observable<String> gettoday_message(@Url String url,
                                        @Field("app_user_id") String app_user_id
    );

    //        user_get_trade_list
    @FormUrlEncoded
    @POST("")
    Observable<String> user_get_trade_list(@Url String url,
                                           @Field("page_no") String page_no,
                                           @Field("page_size") String page_size,
                                           @Field("app_user_id") String app_user_id
    );

    //        user_get_footprint_list
    @FormUrlEncoded
    @POST("")
    Observable<String> user_get_footprint_list(@Url String url,
                                               @Field("page_no") String page_no,
                                               @Field("page_size") String page_size,
                                               @Field("app_user_id") String app_user_id
    );

    //        user_get_data_by_id
    @FormUrlEncoded
    @POST("")
    Observable<String> user_get_data_by_id(@Url String url,
                                           @Field("user_id") String user_id,
                                           @Field("app_user_id") String app_user_id
    );

    //        user_follow
    @FormUrlEncoded
    @POST("")
    Observable<String> user_follow(@Url String url,
                                   @Field("to_user_id") String to_user_id,
                                   @Field("app_user_id") String app_user_id
    );

    //        user_get_follow_list
    @FormUrlEncoded
    @POST("")
    Observable<String> user_get_follow_list(@Url String url,
                                            @Field("is_my") String is_my,
                                            @Field("to_user_id") String to_user_id,
                                            @Field("type") String type,
                                            @Field("page_no") String page_no,
                                            @Field("page_size") String page_size,
                                            @Field("app_user_id") String app_user_id
    );

    //        user_get_list
    @FormUrlEncoded
    @POST("")
    Observable<String> user_get_list(@Url String url,
                                     @Field("keywords") String keywords,
                                     @Field("page_no") String page_no,
                                     @Field("page_size") String page_size,
                                     @Field("app_user_id") String app_user_id
    );

    //        user_get_invite_info
    @FormUrlEncoded
    @POST("")
    Observable<String> user_get_invite_info(@Url String url,
                                            @Field("app_user_id") String app_user_id
    );

    //        user_update_phone
    @FormUrlEncoded
    @POST("")
    Observable<String> user_update_phone(@Url String url,
                                         @Field("phone") String phone,
                                         @Field("code") String code,
                                         @Field("app_user_id") String app_user_id
    );

    /**
     * Identifies the account by phone and user_type rather than app_user_id, so it can be called
     * before any user id is stored. Its parameter list is identical to login_pwd, so only the URL
     * passed in decides which operation the server performs.
     */
    @FormUrlEncoded
    @POST("")
    Observable<String> setPwd(@Url String url,
                              @Field("phone") String phone,
                              @Field("password") String password,
                              @Field("user_type") String user_type
    );

    /**
     * Form-encodes phone, password and user_type into the request body. It mirrors setPwd field
     * for field, and the caller's URL is what separates a password login from setting a password.
     * By contrast, user_login sends phone with an SMS-style code and openid, and user_login_weixin
     * sends only openid and user_type.
     */
    @FormUrlEncoded
    @POST("")
    Observable<String> login_pwd(@Url String url,
                                 @Field("phone") String phone,
                                 @Field("password") String password,
                                 @Field("user_type") String user_type
    );

    /**
     * Sends picture, nickname, gender, email and app_user_id together in one request. Because null
     * field values are dropped from the body, a caller can omit a single attribute by passing
     * null, whereas passing an empty string sends that attribute with an empty value.
     */
    @FormUrlEncoded
    @POST("")
    Observable<String> user_updata_data(@Url String url,
                                        @Field("picture") String picture,
                                        @Field("nickname") String nickname,
                                        @Field("gender") String gender,
                                        @Field("email") String email,
                                        @Field("app_user_id") String app_user_id);

    //        user_update_trade_password
    @FormUrlEncoded
    @POST("")
    Observable<String> user_update_trade_password(@Url String url,
                                                  @Field("password") String password,
                                                  @Field("app_user_id") String app_user_id);

    //        user_confrim_trade_password
    @FormUrlEncoded
    @POST("")
    Observable<String> user_confrim_trade_password(@Url String url,
                                                   @Field("password") String password,
                                                   @Field("app_user_id") String app_user_id);

    //        user_delete_footprint_data
    @FormUrlEncoded
    @POST("")
    Observable<String> user_delete_footprint_data(@Url String url,
                                                  @Field("app_user_id") String app_user_id);

    //sms_status
    @FormUrlEncoded
    @POST("")
    Observable<String> sms_status(@Url String url,
                                  @Field("phone") String phone,
                                  @Field("code") String code
    );

    //send_sms
    @FormUrlEncoded
    @POST("")
    Observable<String> send_sms(@Url String url,
                                @Field("phone") String phone,
                                @Field("type") String type
    );

    //        user_get_withdraw_list
    @FormUrlEncoded
    @POST("")
    Observable<String> user_get_withdraw_list(@Url String url,
                                              @Field("page_no") String page_no,
                                              @Field("page_size") String page_size,
                                              @Field("app_user_id") String app_user_id
    );

    //        files_upload
    @FormUrlEncoded
    @POST("")
    Observable<String> files_upload(@Url String url,
                                    @Field("base64") String base64
    );

    //        user_cancellation
    @FormUrlEncoded
    @POST("")
    Observable<String> user_cancellation(@Url String url,
                                         @Field("app_user_id") String app_user_id
    );

    //        user_confrim_code
    @FormUrlEncoded
    @POST("")
    Observable<String> user_confrim_code(@Url String url,
                                         @Field("code") String code,
                                         @Field("app_user_id") String app_user_id
    );

    //        user_authentication
    @FormUrlEncoded
    @POST("")
    Observable<String> user_authentication(@Url String url,
                                           @Field("realname") String realname,
                                           @Field("id_card_no") String id_card_no,
                                           @Field("id_card_pic1") String id_card_pic1,
                                           @Field("id_card_pic2") String id_card_pic2,
                                           @Field("app_user_id") String app_user_id
    );

    //        user_create_feedback
    @FormUrlEncoded
    @POST("")
    Observable<String> user_create_feedback(@Url String url,
                                            @Field("contents") String contents,
                                            @Field("app_user_id") String app_user_id
    );

    //        user_create_area
    @FormUrlEncoded
    @POST("")
    Observable<String> user_create_area(@Url String url,
                                        @Field("province") String province,
                                        @Field("province_code") String province_code,
                                        @Field("city") String city,
                                        @Field("city_code") String city_code,
                                        @Field("area_name") String area_name,
                                        @Field("area_code") String area_code,
                                        @Field("app_user_id") String app_user_id
    );

    //        user_get_area_list
    @FormUrlEncoded
    @POST("")
    Observable<String> user_get_area_list(@Url String url,
                                          @Field("page_no") String page_no,
                                          @Field("page_size") String page_size,
                                          @Field("app_user_id") String app_user_id
    );

    //        user_delete_area
    @FormUrlEncoded
    @POST("")
    Observable<String> user_delete_area(@Url String url,
                                        @Field("id") String id,
                                        @Field("app_user_id") String app_user_id
    );

    //user_invite_code
    @FormUrlEncoded
    @POST("")
    Observable<String> user_invite_code(@Url String url,
                                        @Field("code") String code,
                                        @Field("app_user_id") String app_user_id
    );

    /*******************************account***********************************/

    //        bank_delete_data
    @FormUrlEncoded
    @POST("")
    Observable<String> bank_delete_data(@Url String url,
                                        @Field("id") String id,
                                        @Field("app_user_id") String app_user_id
    );

    //        bank_get_list
    @FormUrlEncoded
    @POST("")
    Observable<String> bank_get_list(@Url String url,
                                     @Field("page_no") String page_no,
                                     @Field("page_size") String page_size,
                                     @Field("app_user_id") String app_user_id
    );

    //        bank_apply_withdraw
    @FormUrlEncoded
    @POST("")
    Observable<String> bank_apply_withdraw(@Url String url,
                                           @Field("bank_id") String bank_id,
                                           @Field("app_user_id") String app_user_id
    );

    //        bank_create_withdraw
    @FormUrlEncoded
    @POST("")
    Observable<String> bank_create_withdraw(@Url String url,
                                            @Field("amount") String amount,
                                            @Field("bank_id") String bank_id,
                                            @Field("app_user_id") String app_user_id
    );

    //        bank_get_data_by_card
    @FormUrlEncoded
    @POST("")
    Observable<String> bank_get_data_by_card(@Url String url,
                                             @Field("card_no") String card_no,
                                             @Field("app_user_id") String app_user_id
    );

    //        bank_create_data
    @FormUrlEncoded
    @POST("")
    Observable<String> bank_create_data(@Url String url,
                                        @Field("realname") String realname,
                                        @Field("card_no") String card_no,
                                        @Field("bank_name") String bank_name,
                                        @Field("card_type") String card_type,
                                        @Field("phone") String phone,
                                        @Field("code") String code,
                                        @Field("app_user_id") String app_user_id
    );

    /*******************************order***********************************/

    //        order_update_detail_no
    @FormUrlEncoded
    @POST("")
    Observable<String> order_update_detail_no(@Url String url,
                                              @Field("order_id") String order_id,
                                              @Field("id") String id,
                                              @Field("logistic_no") String logistic_no,
                                              @Field("app_user_id") String app_user_id
    );

    //order_delete_detail_data
    @FormUrlEncoded
    @POST("")
    Observable<String> order_delete_detail_data(@Url String url,
                                                @Field("order_id") String order_id,
                                                @Field("id") String id,
                                                @Field("app_user_id") String app_user_id
    );

    //        order_update_is_check
    @FormUrlEncoded
    @POST("")
    Observable<String> order_update_is_check(@Url String url,
                                             @Field("order_id") String order_id,
                                             @Field("app_user_id") String app_user_id);

    //        order_update_is_receive
    @FormUrlEncoded
    @POST("")
    Observable<String> order_update_is_receive(@Url String url,
                                               @Field("order_id") String order_id,
                                               @Field("app_user_id") String app_user_id);

    //        order_scan_update
    @FormUrlEncoded
    @POST("")
    Observable<String> order_scan_update(@Url String url,
                                         @Field("order_id") String order_id,
                                         @Field("logistic_no") String logistic_no,
                                         @Field("status") String status,
                                         @Field("remarks") String remarks,
                                         @Field("app_user_id") String app_user_id
    );


    //        order_get_data
    @FormUrlEncoded
    @POST("")
    Observable<String> order_get_data(@Url String url,
                                      @Field("id") String id,
                                      @Field("app_user_id") String app_user_id);

    //order_get_order_num
    @FormUrlEncoded
    @POST("")
    Observable<String> order_get_order_num(@Url String url,
                                           @Field("sort") String sort,
                                           @Field("area_code") String area_code,
                                           @Field("amount") String amount,
                                           @Field("app_user_id") String app_user_id
    );

    //order_scan_create
    @FormUrlEncoded
    @POST("")
    Observable<String> order_scan_create(@Url String url,
                                         @Field("order_id") String order_id,
                                         @Field("logistic_no") String logistic_no,
                                         @Field("app_user_id") String app_user_id);

    //        order_get_list
    @FormUrlEncoded
    @POST("")
    Observable<String> order_get_list(@Url String url,
                                      @Field("status") String status,
                                      @Field("order_no") String order_no,
                                      @Field("sort") String sort,
                                      @Field("area_code") String area_code,
                                      @Field("amount") String amount,
                                      @Field("page_no") String page_no,
                                      @Field("page_size") String page_size,
                                      @Field("app_user_id") String app_user_id
    );

    //        order_receive_data
    @FormUrlEncoded
    @POST("")
    Observable<String> order_receive_data(@Url String url,
                                          @Field("order_id") String order_id,
                                          @Field("app_user_id") String app_user_id
    );

    /*******************************message***********************************/
    //        message_get_detail_list
    @FormUrlEncoded
    @POST("")
    Observable<String> message_get_detail_list(@Url String url,
                                               @Field("types") String types,
                                               @Field("page_no") String page_no,
                                               @Field("page_size") String page_size,
                                               @Field("app_user_id") String app_user_id
    );


    //        message_get_list
    @FormUrlEncoded
    @POST("")
    Observable<String> message_get_list(@Url String url,
                                        @Field("page_no") String page_no,
                                        @Field("page_size") String page_size,
                                        @Field("app_user_id") String app_user_id
    );


    /*******************************sijiahet***********************************/

    //        college_get_list
    @FormUrlEncoded
    @POST("")
    Observable<String> college_get_list(@Url String url,
                                        @Field("page_no") String page_no,
                                        @Field("page_size") String page_size,
                                        @Field("app_user_id") String app_user_id
    );

    //        topic_get_data
    @FormUrlEncoded
    @POST("")
    Observable<String> topic_get_data(@Url String url,
                                      @Field("id") String id,
                                      @Field("app_user_id") String app_user_id
    );

    //        topic_get_list
    @FormUrlEncoded
    @POST("")
    Observable<String> topic_get_list(@Url String url,
                                      @Field("page_no") String page_no,
                                      @Field("page_size") String page_size,
                                      @Field("app_user_id") String app_user_id
    );

    //        activity_do_join
    @FormUrlEncoded
    @POST("")
    Observable<String> activity_do_join(@Url String url,
                                        @Field("activity_id") String activity_id,
                                        @Field("app_user_id") String app_user_id
    );

    //        activity_get_my_data
    @FormUrlEncoded
    @POST("")
    Observable<String> activity_get_my_data(@Url String url,
                                            @Field("id") String id,
                                            @Field("app_user_id") String app_user_id
    );

    //        activity_get_data
    @FormUrlEncoded
    @POST("")
    Observable<String> activity_get_data(@Url String url,
                                         @Field("id") String id,
                                         @Field("app_user_id") String app_user_id
    );

    //        activity_get_list
    @FormUrlEncoded
    @POST("")
    Observable<String> activity_get_list(@Url String url,
                                         @Field("status") String status,
                                         @Field("is_my") String is_my,
                                         @Field("page_no") String page_no,
                                         @Field("page_size") String page_size,
                                         @Field("app_user_id") String app_user_id);

    /*******************************other***********************************/

//        getAndroid
    @POST()
    Observable<String> getAndroid(@Url String url);

    //下载文件
    @Streaming
    @GET
    Observable<ResponseBody> downLoadFile(@Url @NonNull String url);

    //上传文件
    @Multipart
    @POST
    Observable<ResponseBody> uploadFile(@Url @NonNull String url, @Part MultipartBody.Part file);

}
