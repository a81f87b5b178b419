/*
 * Calls AppModel's account requests (SMS code, register, login) against the shared shop server and
 * checks what reaches the subscriber. Each request gets a Result, which keeps the last onNext
 * value or the ApiException. Either ending raises done, and await turns the main looper until
 * then. setUp resets ShopState so codes, users and tokens from other tests don't carry over.
 */
package com.elvotec.kris.easyrent.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.elvotec.kris.easyrent.AppTestRunner;
import com.elvotec.kris.easyrent.TestSupport;
import com.elvotec.kris.easyrent.entity.CommonEntity;
import com.elvotec.kris.easyrent.entity.UserProfile;
import com.elvotec.kris.easyrent.stub.server.ShopState;
import com.xw.ext.http.retrofit.api.error.ApiException;
import com.xw.ext.http.retrofit.api.error.ErrorSubscriber;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** AppModel's account calls against the back-end stand-in. */
@RunWith(AppTestRunner.class)
public class AccountApiTest {

    /** Collects what a call hands its subscriber. */
    static class Result<T> extends ErrorSubscriber<T> {
        /**
         * Written by onNext; stays null when the call fails.
         */
        T value;
        ApiException error;
        /**
         * Set by both onError and onCompleted, so await returns on either ending; a call that
         * never ends makes waitUntil fail after 10 s.
         */
        boolean done;

        @Override
        protected void onError(ApiException e) {
            error = e;
            done = true;
        }

        @Override
        public void onCompleted() {
            done = true;
        }

        @Override
        public void onNext(T t) {
            value = t;
        }

        /**
         * Returns this so a test can read value or error in the same expression.
         */
        Result<T> await() {
            TestSupport.waitUntil(() -> done);
            return this;
        }
    }

    @Before
    public void setUp() {
        TestSupport.startServer();
        ShopState.reset();
    }

    @Test
    public void registerWithTheSmsCodeThenLogIn() {
        String phone = "13900000077";
        // The double-brace subclass issues the request from its initializer, so it is already sent
        // when await starts waiting.
        assertNull(new Result<CommonEntity>() {{
            AppModel.model().getCode(phone, this);
        }}.await().error);
        // The server keeps the code it sent for each phone, so the test reads it from ShopState.
        String code = ShopState.smsCode(phone);
        assertNotNull(code);

        Result<UserProfile> wrongCode = new Result<>();
        // Picks a code sure to differ from the real one: 111111 if the server sent 000000,
        // otherwise 000000.
        AppModel.model().register(phone, "000000".equals(code) ? "111111" : "000000", "secret1", wrongCode);
        assertEquals("验证码错误", wrongCode.await().error.message);

        Result<UserProfile> registered = new Result<>();
        AppModel.model().register(phone, code, "secret1", registered);
        assertTrue(registered.await().value.getMember_id() > 0);

        Result<UserProfile> login = new Result<>();
        AppModel.model().login(phone, "secret1", login);
        // Login must return the same member id registration created, and a key.
        assertEquals(registered.value.getMember_id(), login.await().value.getMember_id());
        assertNotNull(login.value.getKey());
    }

    @Test
    public void loginWithAWrongPasswordIsRefusedWithTheServersMessage() {
        Result<UserProfile> login = new Result<>();
        AppModel.model().login("13800000001", "wrong", login);
        // The refusal arrives as an error with the server's own code 100 and its message, and
        // onNext is never called.
        assertEquals(100, login.await().error.code);
        assertEquals("密码错误", login.error.message);
        assertNull(login.value);
    }
}
