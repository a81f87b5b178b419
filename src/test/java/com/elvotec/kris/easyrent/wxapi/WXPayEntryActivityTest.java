/*
 * Tests the WeChat pay result screen when it is fed an Intent built like WeChat's reply for a
 * given errCode, checking both the result text and the dialog that repeats it, and that with no
 * WeChat app installed a pay request is not sent and nothing is opened.
 */
package com.elvotec.kris.easyrent.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.elvotec.kris.easyrent.AppTestRunner;
import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.TestSupport;
import com.elvotec.kris.easyrent.util.ThirdPartyPayUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Job C9: the WeChat pay result screen, opened by the WeChat app with its response. */
@RunWith(AppTestRunner.class)
public class WXPayEntryActivityTest {

    /** The Intent the WeChat app sends back after a payment, with the SDK's checksum. */
    static Intent fromWeChat(int errCode) {
        // Only errCode is set; toBundle writes the response into the extras in the SDK's own
        // format, so the screen reads it back the way it reads a real reply.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle b = new Bundle();
        resp.toBundle(b);
        String content = "weixin://sendresp", pkg = "com.tencent.mm";
        // The content, the SDK version value and the package are each written as extras and also
        // fed into the SDK's checksum helper; they must be the same values in both places, or the
        // checksum no longer matches and the reply is not accepted.
        return new Intent(TestSupport.app(), WXPayEntryActivity.class).putExtras(b)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content).putExtra("_mmessage_sdkVersion", 0x27000D00)
                .putExtra("_mmessage_appPackage", pkg)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 0x27000D00, pkg));
    }

    static String result(int errCode) {
        // setup() runs create through resume, so the reply is handled and its dialog is shown
        // before the checks.
        WXPayEntryActivity a = Robolectric.buildActivity(WXPayEntryActivity.class, fromWeChat(errCode)).setup().get();
        // The dialog's message must be the fixed prefix followed by exactly the text shown in
        // tv_result.
        assertEquals("微信支付结果：" + ((TextView) a.findViewById(R.id.tv_result)).getText(),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        return ((TextView) a.findViewById(R.id.tv_result)).getText().toString();
    }

    @Test
    public void showsSuccessOrFailureFromWeChatsResponse() {
        // errCode 0 is shown as success.
        assertEquals("支付成功", result(0));
        // -2, the SDK's user-cancel code, is shown as a failure like any other non-zero code.
        assertEquals("支付失败", result(-2));
    }

    @Test
    public void withNoWeChatAppNothingIsPaidOrOpened() {
        // No WeChat package exists in the Robolectric environment, so sendReq answers false.
        assertFalse(ThirdPartyPayUtil.getIWXAPI(TestSupport.app()).sendReq(new PayReq()));
        // The failed request must not open any screen.
        assertNull(shadowOf(TestSupport.app()).getNextStartedActivity());
    }
}
