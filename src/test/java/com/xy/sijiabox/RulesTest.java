/*
 * Unit checks of helper rules under Robolectric: phone validation and its toasts, MD5 and the
 * sorted query string used for signing, the per-day take-code counter kept in PostManage and app
 * preferences, and how MiddleApiCallback turns Retrofit answers and failures into onSuccess or
 * onError calls. The take-code test writes preferences that its later steps read, so its steps
 * only hold in the order given.
 */
package com.xy.sijiabox;

import com.tools.net.ApiCallback;
import com.tools.net.MiddleApiCallback;
import com.tools.net.bean.MiddleResponse;
import com.xy.sijiabox.util.JudgeUtil;
import com.xy.sijiabox.util.PostManage;
import com.xy.sijiabox.util.StringUtils;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.net.SocketTimeoutException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules the jobs rest on: phone checks, signing, take-code numbering, and the Retrofit answer routing. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    @Test
    public void phoneRules() {
        // Spaces inside an otherwise valid number are accepted.
        assertTrue(JudgeUtil.checkPhone("138 0000 0000"));
        // A number with the wrong second digit fails, and each rejection shows its own toast, so
        // the latest toast tells which branch ran.
        assertFalse(JudgeUtil.checkPhone("12800000000"));
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // Non-digit input fails with a different toast text from the one above.
        assertFalse(JudgeUtil.checkPhone("abc"));
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void md5AndSigning() {
        // The known MD5 of "abc", as lowercase hex.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", StringUtils.getMD5Str("abc"));
        List<NameValuePair> pairs = Arrays.asList(new BasicNameValuePair("page_size", "10"),
                new BasicNameValuePair("boiId", "2"), new BasicNameValuePair("page_no", "1"));
        // The pairs go in as page_size, boiId, page_no and come out sorted by name (boiId,
        // page_no, page_size), joined as name=value with ampersands.
        assertEquals("boiId=2&page_no=1&page_size=10", StringUtils.getSing(pairs));
    }

    @Test
    public void takeCodeNumberingAndDailyReset() {
        PostManage manage = PostManage.shareInstance();
        // A stored zero reads back as 1, so numbering starts at 1.
        manage.setPositionNum(0);
        assertEquals(1, manage.getPositionNum());
        manage.setPositionNum(12);
        assertEquals(12, manage.getPositionNum());
        String day = new SimpleDateFormat("dd").format(new Date());
        // The take code is the two-digit day of month, a dash and the counter padded to three
        // digits, so 12 gives "012".
        assertEquals(day + "-012", manage.changeTakeCodeBeganValue("13800001234", "YT0001"));
        // With this begin type, the part after the dash is the phone's last four digits in place
        // of the counter: 13800001234 gives "1234".
        PostApplication.getApp().getAppPreferencesUtil().setValue("PostPositionBeganType", "PostPositionBeganDatePhone");
        assertEquals(day + "-1234", manage.changeTakeCodeBeganValue("13800001234", "YT0001"));
        // a start recorded two days ago: the counter starts again at 1
        PostApplication.getApp().getAppPreferencesUtil().setValue("PostPositionTime", (int) (System.currentTimeMillis() / 1000) - 2 * 86400);
        assertEquals(1, manage.getPositionNum());
    }

    @Test
    public void retrofitAnswersAreRouted() {
        List<String> seen = new ArrayList<>();
        MiddleApiCallback<MiddleResponse<String>> callback = new MiddleApiCallback<>(new ApiCallback<MiddleResponse<String>>() {
            @Override
            public void onError(int code, String errorMsg) {
                seen.add("error " + code + " " + errorMsg);
            }

            @Override
            public void onSuccess(MiddleResponse<String> data) {
                seen.add("ok " + data.code());
            }
        });
        Call<MiddleResponse<String>> call = call("http://localhost/api/order/list");
        // 200, 4003 and 4048 reach onSuccess. 500 reaches onError with the body's message. 40102
        // reaches neither callback, since the expected list has no entry for it.
        for (int code : new int[]{200, 4003, 4048, 40102, 500}) {
            callback.onResponse(call, Response.success(new MiddleResponse<>(code, "m" + code)));
        }
        // A non-2xx HTTP answer reports its status code with the message that Retrofit's
        // Response.error sets.
        callback.onResponse(call, Response.error(404, ResponseBody.create(MediaType.parse("text/plain"), "")));
        // The same timeout gives -1 and a generic retry text here but -101 for the submit path
        // below, so the failure code depends on the request URL.
        callback.onFailure(call, new SocketTimeoutException());
        callback.onFailure(call("http://localhost/api/app/process/submit"), new SocketTimeoutException());
        assertEquals(Arrays.asList("ok 200", "ok 4003", "ok 4048", "error 500 m500", "error 404 Response.error()",
                "error -1 请求数据失败，请重试！", "error -101 超时"), seen);
    }

    /**
     * Makes a Call whose request() returns a Request for the URL; every other method returns null.
     * The callback is expected to read only the request, which is how it sees the URL.
     */
    @SuppressWarnings("unchecked")
    private static Call<MiddleResponse<String>> call(String url) {
        Request request = new Request.Builder().url(url).build();
        return (Call<MiddleResponse<String>>) Proxy.newProxyInstance(RulesTest.class.getClassLoader(), new Class<?>[]{Call.class},
                (proxy, method, args) -> method.getName().equals("request") ? request : null);
    }
}
