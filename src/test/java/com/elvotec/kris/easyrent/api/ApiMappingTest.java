/*
 * Checks how AppModel calls turn answers and failures into subscriber events. A good answer
 * reaches onNext with its data. An HTTP failure or an unreadable body reaches onError as an
 * ApiException with a code. ServerResultError keeps the server's code and message. MySubscriber
 * sorts answers by their code. Results are gathered with AccountApiTest.Result, and ShopState is
 * not reset, since these tests change nothing on the server.
 */
package com.elvotec.kris.easyrent.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.elvotec.kris.easyrent.AppTestRunner;
import com.elvotec.kris.easyrent.TestSupport;
import com.elvotec.kris.easyrent.entity.AppVersionBean;
import com.elvotec.kris.easyrent.entity.WechatPayBean;
import com.xw.ext.http.retrofit.api.error.ApiOnErrorFunc;
import com.xw.ext.http.retrofit.api.error.ServerResultError;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import retrofit2.HttpException;

/** How answers and failures reach the screens' subscribers. */
@RunWith(AppTestRunner.class)
public class ApiMappingTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    @Test
    public void mappedCallHandsOverTheDataOfA200() {
        AccountApiTest.Result<AppVersionBean> version = new AccountApiTest.Result<>();
        AppModel.model().checkUpdate(version);
        assertNull(version.await().error);
        // A non-empty version string shows the data inside the answer, not just the wrapper,
        // reached onNext.
        assertTrue(version.value.getVersion().length() > 0);
    }

    @Test
    public void httpErrorAndUnreadableBodyBecomeApiExceptions() {
        AccountApiTest.Result<WechatPayBean> refused = new AccountApiTest.Result<>();
        // The server answers this URL with HTTP 400; the ApiException keeps 400 as its code and
        // the HttpException as its cause.
        AppModel.model().epayWechatHttpGet("http://www.shop.example/mobile/payment/epay_wechat_app", refused);
        assertEquals(400, refused.await().error.code);
        assertTrue(refused.error.getCause() instanceof HttpException);

        AccountApiTest.Result<WechatPayBean> html = new AccountApiTest.Result<>();
        // An HTML page where JSON is expected cannot be parsed, which maps to PARSE_ERROR instead
        // of an HTTP status.
        AppModel.model().epayWechatHttpGet("http://www.shop.example/wap/index.html", html);
        assertEquals(ApiOnErrorFunc.PARSE_ERROR, html.await().error.code);
    }

    @Test
    public void serverFailureKeepsTheServersCodeAndMessage() {
        // toApiException is called directly, with no request, to show both the message and the
        // code pass through unchanged.
        assertEquals("余额不足", ApiOnErrorFunc.toApiException(new ServerResultError(100, "余额不足")).message);
        assertEquals(7, ApiOnErrorFunc.toApiException(new ServerResultError(7, "x")).code);
    }

    @Test
    public void mySubscriberTakes200And0AsSuccessAndShowsFailures() {
        // A one-element array lets the anonymous subscriber count, since a captured local must be
        // effectively final.
        final int[] successes = {0};
        MySubscriber<MyApiResponse<Object>> subscriber = new MySubscriber<MyApiResponse<Object>>() {
            @Override
            public void onSuccess(MyApiResponse<Object> r) {
                successes[0]++;
            }
        };
        // Codes 200 and 0 both reach onSuccess, so the count is 2.
        subscriber.onNext(response(200, "ok"));
        subscriber.onNext(response(0, "ok"));
        assertEquals(2, successes[0]);
        // Code 100 skips onSuccess and shows a toast ending with the server's message.
        subscriber.onNext(response(100, "密码错误"));
        assertTrue(TestSupport.latestToast().endsWith("密码错误"));
        // Any other code, here 500, also skips onSuccess but shows a toast with a fixed prefix.
        subscriber.onNext(response(500, "boom"));
        assertEquals(2, successes[0]);
        assertTrue(TestSupport.latestToast().startsWith("请求出错"));
    }

    /**
     * Builds a response with only code and message set.
     */
    private static MyApiResponse<Object> response(int code, String message) {
        MyApiResponse<Object> r = new MyApiResponse<>();
        r.code = code;
        r.message = message;
        return r;
    }
}
