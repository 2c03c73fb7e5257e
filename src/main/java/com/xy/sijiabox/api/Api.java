/*
 * Resolves the Retrofit service and turns each logical server action into a signed relative URL.
 * getApiService lazily builds one shared ApiService from the host in the app's manifest metadata;
 * callers then pass getUrl(method, params) as the URL argument of a service call, together with
 * the request values. getUrl(WsMethod, …) maps each enum constant to a controller and action and
 * delegates to one of two string builders: the older form ends in ".html", while the newer one,
 * used for grid, dispatcher and agent-point paths, has no suffix. Both builders sign the params
 * the same way and put only the sign in the query string.
 */
package com.xy.sijiabox.api;

import com.xy.sijiabox.util.StringUtils;

import java.util.List;

import org.apache.http.NameValuePair;

public class Api {
    /**
     * Shared service instance; it is volatile so that a thread seeing it non-null in the unlocked
     * check also sees the fully built Retrofit proxy.
     */
    private volatile static ApiService apiService;

    /**
     * Constant appended to every signature string before hashing; changing it changes every sign
     * produced by both URL builders.
     */
    public static final String Token = "YOUR_API_TOKEN";




   /**
    * Public and non-final, so other code can reassign it at run time; the same holds for HOST_H5.
    */
   public static String HOST = "http://app.example/api/";
   public static String HOST_H5 = "http://app.example";


    /**
     * Double-checked lazy initialisation: the first caller builds the service, and later callers
     * return the cached one without locking.
     */
    public static ApiService getApiService() {
        if (apiService == null) {
            synchronized (Api.class) {
                // Re-checked under the class lock so that two threads racing past the first check
                // build the service only once.
                if (apiService == null) {
                    // The instance is discarded; constructing it is what assigns apiService.
                    new Api();
                }
            }
        }
        return apiService;
    }

    /**
     * Appends "api/" to the manifest host, so the base URL ends in the slash Retrofit requires of
     * a base URL, provided the host itself ends in "/". Retrofit.create then yields a proxy whose
     * methods issue the calls declared in ApiService.
     */
    private Api() {
        // The host is the manifest setting CSRV_ENV (HOST is a placeholder), as for RequestServer.
        apiService = new BaseApi().getRetrofit(com.tools.utils.AppUtils.getMetadata(com.xy.sijiabox.PostApplication.getApp()).getString("CSRV_ENV") + "api/").create(ApiService.class);
    }

    /**
     * Logical actions known to getUrl; each constant needs a case there, because a constant
     * without one makes getUrl return the empty string.
     */
    public enum WsMethod {
        getAndroid,

        user_login,
        user_invite_code,
        user_get_data,
        user_authentication,
        user_get_list,
        user_get_follow_list,
        user_follow,
        user_get_data_by_id,
        user_updata_data,
        user_confrim_code,
        user_update_phone,
        user_update_trade_password,
        user_confrim_trade_password,
        user_get_invite_info,
        user_get_trade_list,
        user_get_withdraw_list,
        user_get_area_list,
        user_get_footprint_list,
        user_delete_footprint_data,
        user_create_area,
        user_delete_area,
        user_login_weixin,
        user_create_feedback,
        user_cancellation,

        send_sms,

        files_upload,



        topic_get_list,
        topic_get_data,
        community_get_list,
        community_create_data,
        community_get_data,
        community_update_data,
        community_get_hot_search,
        community_delete_data,

        activity_get_list,
        activity_do_join,
        activity_get_data,
        activity_get_my_data,

        college_get_list,
        like_do_like,
        like_do_collect,
        comments_get_list,
        comments_create_data,
        comments_get_my_list,
        banner_get_list,


        message_get_list,
        message_get_detail_list,


        bank_get_list,
        bank_get_data_by_card,
        bank_create_data,
        bank_delete_data,
        bank_apply_withdraw,
        bank_create_withdraw,


        order_get_list,
        order_get_data,
        order_receive_data,
        order_scan_create,
        order_get_order_num,
        order_scan_update,
        order_delete_detail_data,
        order_update_is_receive,
        order_update_detail_no,
        order_update_is_check,


        getBoiIdByAoiId,
        getStatisticsData,
        getUserList,//用户

        customerlistPage,//顾客黑名单

        agentPointlistPage,//驿站

        sms_status,
        set_pwd,
        login_pwd,
        get_today,

    }


    /**
     * Picks the controller and action for the method and builds the signed path. The params feed
     * only the sign, so the request values travel separately as ApiService arguments, as
     * AddBankTwoModel shows.
     */
    public static String getUrl(WsMethod method, List<NameValuePair> params) {

        // Stays empty only for a constant with no case; a null method throws NullPointerException
        // at the switch, as any enum switch does.
        String url = "";

        switch (method) {

            // Older actions use getUrl(controller, action, params); for example, login_pwd gives
            // "user/login_pwd.html?sign=" followed by the hash.
            case login_pwd:
                url = getUrl("user", "login_pwd", params);
                break;


            case set_pwd:
                url = getUrl("user", "set_pwd", params);
                break;

            case sms_status:
                url = getUrl("user", "sms_status", params);
                break;

            case getAndroid:
                url = getUrl("Version", "getAndroid", params);
                break;

            // The enum name and the action can differ: user_login maps to the "login" action, not
            // to "user_login".
            case user_login:
                url = getUrl("user", "login", params);
                break;

            case user_invite_code:
                url = getUrl("user", "invite_code", params);
                break;

            case user_get_data:
                url = getUrl("user", "get_data", params);
                break;

            case user_authentication:
                url = getUrl("user", "authentication", params);
                break;

            case user_get_list:
                url = getUrl("user", "get_list", params);
                break;

            case user_get_follow_list:
                url = getUrl("user", "get_follow_list", params);
                break;

            case user_follow:
                url = getUrl("user", "follow", params);
                break;

            case user_get_data_by_id:
                url = getUrl("user", "get_data_by_id", params);
                break;

            case user_updata_data:
                url = getUrl("user", "updata_data", params);
                break;

            case user_confrim_code:
                url = getUrl("user", "confrim_code", params);
                break;

            case user_update_phone:
                url = getUrl("user", "update_phone", params);
                break;

            case user_update_trade_password:
                url = getUrl("user", "update_trade_password", params);
                break;

            case user_confrim_trade_password:
                url = getUrl("user", "confrim_trade_password", params);
                break;

            case user_get_invite_info:
                url = getUrl("user", "get_invite_info", params);
                break;


            case user_get_trade_list:
                url = getUrl("user", "get_trade_list", params);
                break;

            case user_get_withdraw_list:
                url = getUrl("user", "get_withdraw_list", params);
                break;

            case user_get_area_list:
                url = getUrl("user", "get_area_list", params);
                break;

            // The footprint list and delete actions go to the community controller, even though
            // the constants carry the user prefix.
            case user_get_footprint_list:
                url = getUrl("community", "get_footprint_list", params);
                break;


            case user_delete_footprint_data:
                url = getUrl("community", "delete_footprint_data", params);
                break;

            case user_create_area:
                url = getUrl("user", "create_area", params);
                break;

            case user_delete_area:
                url = getUrl("user", "delete_area", params);
                break;

            case user_login_weixin:
                url = getUrl("user", "login_weixin", params);
                break;

            case user_create_feedback:
                url = getUrl("user", "create_feedback", params);
                break;

            case user_cancellation:
                url = getUrl("user", "cancellation", params);
                break;


            case send_sms:
                url = getUrl("sms", "send_sms", params);
                break;

            // files_upload maps to the user controller's "upload" action.
            case files_upload:
                url = getUrl("user", "upload", params);
                break;

            case topic_get_list:
                url = getUrl("topic", "get_list", params);
                break;
            case topic_get_data:
                url = getUrl("topic", "get_data", params);
                break;
            case community_get_list:
                url = getUrl("community", "get_list", params);
                break;


            case community_create_data:
                url = getUrl("community", "create_data", params);
                break;

            case community_get_data:
                url = getUrl("community", "get_data", params);
                break;

            case community_update_data:
                url = getUrl("community", "update_data", params);
                break;

            case community_get_hot_search:
                url = getUrl("community", "get_hot_search", params);
                break;

            case community_delete_data:
                url = getUrl("community", "delete_data", params);
                break;


            case comments_get_my_list:
                url = getUrl("comments", "get_my_list", params);
                break;

            case activity_get_list:
                url = getUrl("activity", "get_list", params);
                break;

            case activity_do_join:
                url = getUrl("activity", "do_join", params);
                break;

            case activity_get_data:
                url = getUrl("activity", "get_data", params);
                break;


            case activity_get_my_data:
                url = getUrl("activity", "get_my_data", params);
                break;

            case college_get_list:
                url = getUrl("college", "get_list", params);
                break;

            case like_do_like:
                url = getUrl("like", "do_like", params);
                break;

            case like_do_collect:
                url = getUrl("like", "do_collect", params);
                break;

            case comments_get_list:
                url = getUrl("comments", "get_list", params);
                break;

            case comments_create_data:
                url = getUrl("comments", "create_data", params);
                break;

            case banner_get_list:
                url = getUrl("banner", "get_list", params);
                break;

            case message_get_list:
                url = getUrl("message", "get_list", params);
                break;

            // get_today is served by the message controller.
            case get_today:
                url = getUrl("message", "get_today", params);
                break;


            case message_get_detail_list:
                url = getUrl("message", "get_detail_list", params);
                break;

            case bank_get_list:
                url = getUrl("bank", "get_list", params);
                break;

            case bank_get_data_by_card:
                url = getUrl("bank", "get_data_by_card", params);
                break;

            case bank_create_data:
                url = getUrl("bank", "create_data", params);
                break;

            case bank_delete_data:
                url = getUrl("bank", "delete_data", params);
                break;

            case bank_apply_withdraw:
                url = getUrl("bank", "apply_withdraw", params);
                break;

            case bank_create_withdraw:
                url = getUrl("bank", "create_withdraw", params);
                break;


            case order_get_list:
                url = getUrl("order", "get_list", params);
                break;

            case order_get_data:
                url = getUrl("order", "get_data", params);
                break;

            case order_receive_data:
                url = getUrl("order", "receive_data", params);
                break;

            case order_scan_create:
                url = getUrl("order", "scan_create", params);
                break;

            case order_get_order_num:
                url = getUrl("order", "get_order_num", params);
                break;

            case order_scan_update:
                url = getUrl("order", "scan_update", params);
                break;

            case order_delete_detail_data:
                url = getUrl("order", "delete_detail_data", params);
                break;

            case order_update_is_receive:
                url = getUrl("order", "update_is_receive", params);
                break;

            case order_update_detail_no:
                url = getUrl("order", "update_detail_no", params);
                break;

            case order_update_is_check:
                url = getUrl("order", "update_is_check", params);
                break;

            // Newer endpoints use getNewUrl with a multi-segment controller path; for example,
            // getStatisticsData gives "ft/GridInfo/getStatisticsData?sign=" followed by the hash,
            // with no ".html".
            case getBoiIdByAoiId:
                url = getNewUrl("ft/GridInfo", "getBoiIdByAoiId", params);
                break;

            case getStatisticsData:
                url = getNewUrl("ft/GridInfo", "getStatisticsData", params);
                break;

            case getUserList:
                url = getNewUrl("dispatcher/user", "getUserList", params);
                break;


            // Both list-page cases share the action "listPage" and differ only in the controller
            // path.
            case customerlistPage:
                url = getNewUrl("agentPoint/customer", "listPage", params);
                break;

            case agentPointlistPage:
                url = getNewUrl("agentPoint","listPage", params);
                break;
        }

        // A relative path with no host.
        return url;
    }

    // sign = MD5(sorted params + "&token=" + Token)
    public static String getUrl(String method, String action, List<NameValuePair> params) {
        // Builds the string to sign from params through StringUtils.getSing, so changing its
        // format changes every sign.
        String sign = StringUtils.getSing(params);
        // Prints the unsigned string to standard output before the token is added.
        System.out.println("-------------" + sign);
        // Joining the token after the params makes the hash depend on both the request values and
        // Token.
        sign = sign + "&token=" + Token;
        // The hashed value replaces the plain string; only this hash goes into the URL.
        sign = StringUtils.getMD5Str(sign);
        // Prints the formatted path, with its sign, to standard output.
        System.out.println("=============" + String.format("%s/%s.html?sign=%s", method, action, sign));
        // Formats controller, action and sign; for example, ("sms", "send_sms") gives
        // "sms/send_sms.html?sign=" plus the hash.
        return String.format("%s/%s.html?sign=%s", method, action, sign);
    }


    /**
     * Signs params exactly like getUrl(String, String, List), but formats the path without the
     * ".html" suffix.
     */
    public static String getNewUrl(String method, String action, List<NameValuePair> params) {
        String sign = StringUtils.getSing(params);
        System.out.println("-------------" + sign);
        sign = sign + "&token=" + Token;
        sign = StringUtils.getMD5Str(sign);
        System.out.println("=============" + String.format("%s/%s.html?sign=%s", method, action, sign));
        // For example, ("agentPoint", "listPage") gives "agentPoint/listPage?sign=" plus the hash.
        return String.format("%s/%s?sign=%s", method, action, sign);
    }

}
