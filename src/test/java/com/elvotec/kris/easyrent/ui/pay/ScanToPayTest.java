/*
 * Robolectric tests of paying by code: scanning a payee's code picture from the album, then
 * entering an amount, choosing a wallet and typing the password, plus showing and saving the
 * signed-in member's own payment code. Each test starts from setUp, which brings up the local
 * server, resets ShopState and signs in as member 1, whose balances the tests check. The helpers
 * openScanner, scanFromAlbum and TransferStart start the screens the way the app does, so the
 * tests can drive them. The paid counter is filled by PaySuccessEvent through EventBus only while
 * a test has registered itself. Native graphics mode gives bitmaps real pixels, which both
 * decoding the album picture and reading back the saved code depend on.
 */
package com.elvotec.kris.easyrent.ui.pay;

import static com.elvotec.kris.easyrent.TestSupport.click;
import static com.elvotec.kris.easyrent.TestSupport.follow;
import static com.elvotec.kris.easyrent.TestSupport.texts;
import static com.elvotec.kris.easyrent.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.elvotec.kris.easyrent.AppTestRunner;
import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.TestSupport;
import com.elvotec.kris.easyrent.event.PaySuccessEvent;
import com.elvotec.kris.easyrent.stub.server.ShopState;
import com.elvotec.kris.easyrent.ui.mystore.Steps;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/** Jobs C7 and C8: scan a payee's code from the album and pay; my own payment code. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanToPayTest {
    /**
     * Number of PaySuccessEvent deliveries seen; JUnit builds a fresh instance for each test, so
     * it starts at zero, and it only grows while this instance is registered with the default
     * EventBus.
     */
    private int paid;

    @Subscribe
    public void onPaid(PaySuccessEvent e) {
        paid++;
    }

    @Before
    public void setUp() {
        TestSupport.startServer();
        // The reset comes before signing in, so every test starts from the same balances and the
        // fixed figures asserted later, such as 1000.0 and 500.0, hold.
        ShopState.reset();
        TestSupport.signIn("13800000001", "123456");
        // The permissions are granted on the application shadow before any activity is built, so
        // checks made as the scanner opens already see them.
        shadowOf(TestSupport.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /** The scan screen as the home page's scan button starts it. */
    static ScanCodePaymentActivity openScanner() {
        // The scanner is started through its own start helper and the recorded Intent is replayed,
        // so any extras the helper adds reach the built activity; setup() then runs create, start
        // and resume.
        ScanCodePaymentActivity.start(TestSupport.app());
        Intent intent = shadowOf(TestSupport.app()).getNextStartedActivity();
        return Robolectric.buildActivity(ScanCodePaymentActivity.class, intent).setup().get();
    }

    static File download(String url, File to) throws Exception {
        // try-with-resources closes both streams even when a read or write throws.
        try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(to)) {
            byte[] buf = new byte[8192];
            // read returns -1 at the end of the stream, so the > 0 test stops the loop there and
            // each pass writes only the n bytes actually read.
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        }
        return to;
    }

    /**
     * Sets the text directly, with no key events, so callers still press the dialog's confirm
     * button or send the editor action themselves.
     */
    static void type(Dialog d, int id, String text) {
        ((EditText) d.findViewById(id)).setText(text);
    }

    /** Opens the scanner and picks the stand-in's payment code picture of the member from the album. */
    static ScanCodePaymentActivity scanFromAlbum(int member) throws Exception {
        ScanCodePaymentActivity scan = openScanner();
        // The code picture is saved into the scanner's cache dir before the album is opened, so
        // the file exists when the pick result points at it.
        File code = download("http://www.shop.example/qrcode/" + member + ".png", new File(scan.getCacheDir(), "code.png"));
        click(scan.findViewById(R.id.scan_hint));
        // A pick started for a result is recorded in Robolectric both as a started-for-result
        // activity and as a plain started activity.
        Intent pick = shadowOf(scan).getNextStartedActivityForResult().intent;
        // Pops the same pick from the plain queue, so later checks for a next started activity
        // only see what the scan itself triggers.
        shadowOf(scan).getNextStartedActivity();
        // Answers the album pick with the file's Uri, which is what makes the scanner decode that
        // picture.
        shadowOf(scan).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(code)));
        return scan;
    }

    @Test
    public void scanningMyOwnCodeIsRefusedWithTheWarning() throws Exception {
        // Member 1 is the one signed in by setUp, so this scans the member's own code.
        ScanCodePaymentActivity scan = scanFromAlbum(1);
        // The warning comes after the picture has been handled, not inside receiveResult, so the
        // test waits for it.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof com.xw.dialog.lib.WarnDialog);
        assertTrue(texts(Steps.dialogView()).contains("二维码识别失败，请重新试试"));
        // After the refusal, no amount screen or any other screen may be started.
        assertEquals(null, shadowOf(scan).getNextStartedActivity());
    }

    @Test
    public void scanningAPayeesCodeFromTheAlbumPaysFromTheChosenWallet() throws Exception {
        // Registered before the scan, so the PaySuccessEvent posted when the payment goes through
        // reaches onPaid.
        EventBus.getDefault().register(this);
        ScanCodePaymentActivity scan = scanFromAlbum(2);
        waitUntil(() -> shadowOf(scan).peekNextStartedActivity() != null);
        InputAmountActivity input = follow(scan, InputAmountActivity.class);
        // The amount screen shows the payee's name and a 0.0% fee; with no fee, the amount moves
        // unchanged between the two balances.
        assertTrue(texts(input.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("李四(李四)", "(附加0.0%手续费)")));

        ((EditText) input.findViewById(R.id.edit_amount)).setText("12.5");
        ((EditText) input.findViewById(R.id.edit_extra)).setText("水果");
        // Confirming a typed amount opens the wallet choice dialog.
        click(input.findViewById(R.id.tv_confirm));
        Dialog wallets = ShadowDialog.getLatestDialog();
        assertTrue(texts(wallets.getWindow().getDecorView()).contains("商家联盟钱包 （余额:1000.0）"));
        // ll_ono picks the wallet listed with balance 1000.0, the same figure member 1's
        // available_predeposit drops from at the end of the test.
        click(wallets.findViewById(R.id.ll_ono));
        click(wallets.findViewById(R.id.tv_confirm));
        Dialog password = ShadowDialog.getLatestDialog();
        type(password, R.id.edit_password, "654321");
        // the keyboard's done key submits
        ((EditText) password.findViewById(R.id.edit_password)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        // Waits on the EventBus count rather than on a toast, because the event marks that the
        // payment finished.
        waitUntil(() -> paid == 1);
        // Unregistered at once, so the default EventBus, which outlives this test, keeps no
        // reference to this instance.
        EventBus.getDefault().unregister(this);
        // Lets the queued main-thread work run, so the toast and the finishing of both screens
        // have happened before the asserts.
        TestSupport.idle();
        assertEquals("支付成功", TestSupport.latestToast());
        // Success closes both the amount screen and the scanner beneath it.
        assertTrue(input.isFinishing() && scan.isFinishing());
        // With the 0.0% fee, paying 12.5 takes member 1 from 1000.0 to 987.5 and brings member 2
        // to 212.5, so member 2 starts at 200.0.
        assertEquals(987.5, ShopState.user("1").get("available_predeposit").getAsDouble(), 0.001);
        assertEquals(212.5, ShopState.user("2").get("available_predeposit").getAsDouble(), 0.001);
        // The note typed into edit_extra is stored with the transfer record.
        assertEquals("水果", ShopState.list("transfers").get(0).get("extra").getAsString());
    }

    @Test
    public void amountWalletAndPasswordAreChecked() throws Exception {
        TransferStart start = new TransferStart();
        // Opens the amount screen for member 2's code without going through the camera or the
        // album.
        InputAmountActivity input = start.open("PAY_2");
        // With nothing typed, the amount screen refuses the confirm itself.
        click(input.findViewById(R.id.tv_confirm));
        assertEquals("请先输入金额", TestSupport.latestToast());

        ((EditText) input.findViewById(R.id.edit_amount)).setText("0");
        click(input.findViewById(R.id.tv_confirm));
        Dialog wallets = ShadowDialog.getLatestDialog();
        // Confirming without choosing a wallet is refused with a toast, and the dialog stays open
        // for the next tap.
        click(wallets.findViewById(R.id.tv_confirm));
        assertEquals("请先选择支付方式！", TestSupport.latestToast());
        TestSupport.settle(1100);
        // ll_two picks the wallet whose balance is member_points, the value the end of the test
        // checks.
        click(wallets.findViewById(R.id.ll_two));
        click(wallets.findViewById(R.id.tv_confirm));
        Dialog password = ShadowDialog.getLatestDialog();
        // An empty password is refused before anything is sent.
        click(password.findViewById(R.id.tv_confirm));
        assertEquals("请输入支付密码", TestSupport.latestToast());
        TestSupport.settle(1100);
        type(password, R.id.edit_password, "654321");
        click(password.findViewById(R.id.tv_confirm));
        // With a correct password, the zero amount is refused by the server, and the password
        // dialog stays showing for another try.
        waitUntil(() -> "请输入正确的金额".equals(TestSupport.latestToast()));
        assertTrue(password.isShowing());
        // Closing both dialogs returns to the amount screen so a new amount can be entered.
        click(password.findViewById(R.id.img_close));
        click(wallets.findViewById(R.id.img_close));

        ((EditText) input.findViewById(R.id.edit_amount)).setText("600");
        click(input.findViewById(R.id.tv_confirm));
        wallets = ShadowDialog.getLatestDialog();
        click(wallets.findViewById(R.id.ll_two));
        click(wallets.findViewById(R.id.tv_confirm));
        password = ShadowDialog.getLatestDialog();
        // A wrong password gets the password error, and the same dialog is then used again.
        type(password, R.id.edit_password, "000000");
        click(password.findViewById(R.id.tv_confirm));
        waitUntil(() -> "支付密码错误".equals(TestSupport.latestToast()));
        TestSupport.settle(1100);
        type(password, R.id.edit_password, "654321");
        click(password.findViewById(R.id.tv_confirm));
        // 600 is more than member 1's 500.0 member_points, so even the right password ends in
        // 余额不足.
        waitUntil(() -> "余额不足".equals(TestSupport.latestToast()));
        // None of the refused attempts took any points or recorded a transfer.
        assertEquals(500.0, ShopState.user("1").get("member_points").getAsDouble(), 0.001);
        assertEquals(0, ShopState.list("transfers").size());
    }

    /** InputAmountActivity as the scanner starts it, with the stand-in's transfer info for a code. */
    static class TransferStart {
        /**
         * Fetches the transfer info the scanner would get for this code and starts the amount
         * screen with it, skipping the camera and the album.
         */
        InputAmountActivity open(String code) {
            // A one-element array lets the anonymous subscriber pass the bean out, because an
            // inner class can only capture effectively final locals.
            com.elvotec.kris.easyrent.entity.TransferInfoBean[] bean = new com.elvotec.kris.easyrent.entity.TransferInfoBean[1];
            com.elvotec.kris.easyrent.api.AppModel.model().getTransferInfo(code, new rx.Subscriber<com.elvotec.kris.easyrent.entity.TransferInfoBean>() {
                public void onCompleted() {
                }

                public void onError(Throwable e) {
                    throw new AssertionError(e);
                }

                public void onNext(com.elvotec.kris.easyrent.entity.TransferInfoBean b) {
                    bean[0] = b;
                }
            });
            // The fetch answers asynchronously, so this waits until onNext has filled the array;
            // onError turns a failed fetch into an AssertionError.
            waitUntil(() -> bean[0] != null);
            InputAmountActivity.start(TestSupport.app(), code, bean[0]);
            // Replays the Intent that InputAmountActivity.start recorded, so the code and the bean
            // reach the screen as its extras.
            return Robolectric.buildActivity(InputAmountActivity.class, shadowOf(TestSupport.app()).getNextStartedActivity()).setup().get();
        }
    }

    @Test
    public void myPaymentCodeShowsTheStandInsCodeAndSavesIt() throws Exception {
        ScanCodePaymentActivity scan = openScanner();
        // tv_qrcode opens the member's own payment code screen.
        click(scan.findViewById(R.id.tv_qrcode));
        PaymentCodeActivity code = follow(scan, PaymentCodeActivity.class);
        // The code image is filled in asynchronously, so the test waits until the ImageView holds
        // a BitmapDrawable before saving.
        waitUntil(() -> ((android.widget.ImageView) code.findViewById(R.id.img_qr_code)).getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        click(code.findViewById(R.id.tv_save_qr_code));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_save));
        // String.valueOf turns a missing toast into "null", so the condition is simply false
        // instead of throwing on startsWith.
        waitUntil(() -> String.valueOf(TestSupport.latestToast()).startsWith("图片已保存\n"));
        // The toast carries the saved file's path after the prefix and its newline.
        String path = TestSupport.latestToast().substring("图片已保存\n".length());
        Bitmap saved;
        try (InputStream in = new FileInputStream(path)) {
            // decodeStream gives null when the file is not a readable image, which the next assert
            // rejects.
            saved = BitmapFactory.decodeStream(in);
        }
        assertNotNull(saved);
        int[] px = new int[saved.getWidth() * saved.getHeight()];
        // Reads every ARGB pixel into one row-major array, the layout RGBLuminanceSource expects.
        saved.getPixels(px, 0, saved.getWidth(), 0, 0, saved.getWidth(), saved.getHeight());
        // The saved picture must decode back to PAY_1, the signed-in member 1's own code, proving
        // it was written as a readable QR picture.
        assertEquals("PAY_1", new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(saved.getWidth(), saved.getHeight(), px)))).getText());
    }
}
