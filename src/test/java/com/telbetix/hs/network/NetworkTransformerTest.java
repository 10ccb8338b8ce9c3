/*
 * Each test gets a fresh ShopServer, with hs.host pointing at it and an empty token. run composes
 * NetworkTransformer with the counting Display, subscribes a Result, and pumps the main looper
 * until onFinish. The Display counters show which display calls the transformer made: progress
 * show and hide, the null-data notice and the sign-in prompt. Accounts are made through register,
 * which reads the issued SMS code back from the server.
 */
package com.telbetix.hs.network;

import android.content.Context;
import android.os.Looper;
import android.support.annotation.Nullable;

import com.dorrivex.baselibrary.BaseApplication;
import com.dorrivex.baselibrary.base.BaseActivity;
import com.dorrivex.baselibrary.base.IBaseDisplay;
import com.telbetix.hs.SP;
import com.telbetix.hs.bean.UserBean;
import com.telbetix.hs.server.ShopServer;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The network layer against the stand-in server: success, null data, a failure status and 401.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class NetworkTransformerTest {

    private ShopServer server;
    /**
     * JUnit builds a new test instance for each test, so every counter starts at 0.
     */
    private final Display view = new Display();

    @Before
    public void setUp() {
        server = ShopServer.start();
        System.setProperty("hs.host", server.url());
        // An empty token makes requests go out signed out unless a test sets one.
        SP.setToken("");
    }

    @After
    public void tearDown() {
        server.stop();
        // Clears the property so that later code does not use the stopped server's address.
        System.clearProperty("hs.host");
    }

    /** Subscribes and idles the main looper until the request has finished. */
    private <T> Result<T> run(Observable<BaseBean<T>> request, boolean showProgress) {
        Result<T> result = new Result<>();
        request.compose(new NetworkTransformer<>(view, showProgress)).subscribe(result);
        // At most 500 passes of about 10 ms each, so roughly 5 s; idle delivers main-thread
        // callbacks while the sleep lets the network thread move on.
        for (int i = 0; i < 500 && !result.finished; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (!result.finished) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
        }
        // Fails here instead of returning a partial result when onFinish never came.
        assertTrue("request finished", result.finished);
        return result;
    }

    private UserBean register(String phone) {
        // getCode runs without progress, and its first data item must equal the server's fixed
        // confirmation text.
        assertEquals("验证码已发送", run(RetrofitClient.getLoginService().getCode(phone, 1), false).data.get(0));
        String code = server.smsCode(phone, 1);
        assertNotNull(code);
        // Registering with progress on adds exactly one show and one hide, which the first test's
        // counts depend on.
        Result<UserBean> registered = run(RetrofitClient.getLoginService().register(phone, "secret1", code), true);
        assertEquals(1, registered.data.size());
        return registered.data.get(0);
    }

    @Test
    public void successGivesDataWithProgressAndServerTime() {
        UserBean user = register("13900000001");
        assertEquals("13900000001", user.phone);
        assertFalse(user.token.isEmpty());
        // Both counts are 1 because only the register call asked for progress.
        assertEquals(1, view.progressShown);
        assertEquals(1, view.progressHidden);
        assertEquals(0, view.dataNull);
        // TimeManager now follows the server's clock (seconds → milliseconds).
        long serverTime = com.telbetix.hs.utils.TimeManager.getInstance().getServiceTime();
        assertTrue(Math.abs(serverTime - System.currentTimeMillis()) < 5000);
    }

    @Test
    public void nullDataCallsShowSuccessByDataNullAndOnSuccessNull() {
        // Registers first and sets the returned token, so that loginOut is accepted.
        SP.setToken(register("13900000002").token);
        // Records the progress count so the check below can show that loginOut, run without
        // progress, adds none.
        int shown = view.progressShown;
        Result<Object> out = run(RetrofitClient.getLoginService().loginOut(), false);
        assertEquals(1, view.dataNull);
        // Null data still reaches onSuccess, once, with null.
        assertEquals(1, out.data.size());
        assertNull(out.data.get(0));
        assertEquals(shown, view.progressShown);
    }

    @Test
    public void failureStatusToastsInfo() {
        // A wrong password gives no onSuccess; the server's message is shown as a toast and no
        // sign-in prompt appears.
        Result<UserBean> out = run(RetrofitClient.getLoginService().login("13900000003", "wrong1"), false);
        assertTrue(out.data.isEmpty());
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(0, view.reLogin);
    }

    @Test
    public void missingOrStaleTokenAsksToSignInAgain() {
        // With no token the request gets no data and triggers one sign-in prompt.
        Result<UserBean> out = run(RetrofitClient.getUserService().userInfo(), false);
        assertTrue(out.data.isEmpty());
        assertEquals(1, view.reLogin);
        // The token header is sent: a valid token reads the user, a stale one is 401 again.
        UserBean user = register("13900000004");
        SP.setToken(user.token);
        assertEquals("13900000004", run(RetrofitClient.getUserService().userInfo(), false).data.get(0).phone);
        // A stale token brings a second prompt, so reLogin reaches 2 in total.
        SP.setToken("stale");
        run(RetrofitClient.getUserService().userInfo(), false);
        assertEquals(2, view.reLogin);
    }

    /**
     * The failure tests also wait for finished, so run depends on onFinish arriving after failures
     * as well as successes.
     */
    private static class Result<T> extends RxCallback<T> {
        /**
         * A list lets the tests tell "no onSuccess" (empty) apart from "null data" (one null
         * entry).
         */
        final List<T> data = new ArrayList<>();
        boolean finished;

        @Override
        public void onSuccess(@Nullable T t) {
            data.add(t);
        }

        @Override
        public void onFinish() {
            finished = true;
        }
    }

    /** A display that counts what the network layer asks of it. */
    private static class Display implements IBaseDisplay {
        int progressShown, progressHidden, dataNull, reLogin;

        @Override
        public Context getContext() {
            // The application context is what the transformer gets for its toasts, which
            // ShadowToast then records.
            return RuntimeEnvironment.getApplication();
        }

        @Override
        public BaseActivity getBaseActivity() {
            // No activity is supplied; the tests give only getContext.
            return null;
        }

        @Override
        public void changeDayNightMode(boolean isNightModel) {
        }

        @Override
        public void showProgressDialog() {
            progressShown++;
        }

        @Override
        public void showProgressDialog(CharSequence text) {
            progressShown++;
        }

        @Override
        public void hideProgressDialog() {
            progressHidden++;
        }

        @Override
        public void onRequestFinish() {
        }

        @Override
        public void showReLogin() {
            reLogin++;
        }

        @Override
        public void showSuccessByDataNull() {
            dataNull++;
        }

        @Override
        public void showError(Throwable e) {
        }

        @Override
        public <T> LifecycleTransformer<T> bindToLifecycle() {
            // The subject never emits, so RxLifecycle never ends the request before it finishes.
            return RxLifecycle.bind(PublishSubject.create());
        }
    }
}
