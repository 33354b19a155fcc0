/*
 * Exercises the account flows against the stub backend: phone and password sign-in, sign-in
 * through two third-party buttons, three-step registration, password reset, and the WeChat entry
 * activity. Some flows start from the my tab, which opens the sign-in screen when there is no
 * session. Others build a single activity with Robolectric. Results are read from the shared
 * preferences file named by CommonUtils.PREFS_NAME, from UserSession, from the latest toast, and
 * from the codes and passwords the stub records. Server answers arrive asynchronously, so toasts
 * and finishing states are polled with TestSupport.await.
 */
package com.galneza.ty.view.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.brinetec.share.wxapi.WXEntryActivity;
import com.galneza.ty.AppTest;
import com.galneza.ty.R;
import com.galneza.ty.TestSupport;
import com.galneza.ty.common.util.CommonUtils;
import com.galneza.ty.common.util.UserSession;
import com.galneza.ty.view.LoginActivity;
import com.galneza.ty.view.LogoActivity;
import com.galneza.ty.view.more.TabsActivity;
import com.galneza.ty.view.my.MyActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


/** Sign-in, third-party sign-in, registration, password reset and the WeChat entry. */
public class AccountsTest extends AppTest {


    /**
     * Set by signInScreen and read later to check which tab the host shows after a third-party
     * sign-in.
     */
    private TabsActivity tabs;

    /** The my tab without a session opens the sign-in screen. */
    private LoginActivity signInScreen() throws Exception {
        // radio_button3 is the my tab, and with no session it starts LoginActivity, which
        // TestSupport.next hands back.
        tabs = TestSupport.launchToTabs();
        tabs.findViewById(R.id.radio_button3).performClick();
        return (LoginActivity) TestSupport.next(tabs);
    }

    private static SharedPreferences prefs() {
        // Mode 0 is Context.MODE_PRIVATE, and this is the file where the session id and user
        // fields are checked.
        return RuntimeEnvironment.getApplication().getSharedPreferences(CommonUtils.PREFS_NAME, 0);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void signInKeepsTheSessionAndOpensTheSpace() throws Exception {
        LoginActivity login = signInScreen();
        type(login, R.id.login_user_name_edittext, "1380000000");
        type(login, R.id.login_user_password_edittext, "123456");
        login.findViewById(R.id.userCenter_login_button).performClick();
        // Ten digits fail the phone check, and the toast is read without await because this
        // refusal is shown synchronously.
        assertEquals("请检验输入的手机号是否正确", ShadowToast.getTextOfLatestToast());

        type(login, R.id.login_user_name_edittext, "13800000001");
        login.findViewById(R.id.userCenter_login_button).performClick();
        // Only the phone changes, to a valid eleven-digit number, while the password stays 123456;
        // a successful sign-in starts MyActivity.
        MyActivity space = (MyActivity) TestSupport.next(login);
        assertTrue(prefs().getString("sessionid", "").length() > 1);
        assertEquals("1", prefs().getString("User_ID", null));
        // The session id and user id are stored, but User_Code must not be.
        assertFalse(prefs().contains("User_Code"));
        TestSupport.await("the space title", () -> "晋阳摄影的空间".equals(
                ((TextView) space.findViewById(R.id.space_title)).getText().toString()));

        // A fresh sign-in screen opened with the "action" extra must prefill the phone number the
        // previous sign-in saved.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class,
                new Intent().putExtra("action", "MyActivity")).setup().get();
        assertEquals("13800000001", ((EditText) again.findViewById(R.id.login_user_name_edittext)).getText().toString());
    }

    @Test
    public void thirdPartySignInCreatesTheAccountOnce() throws Exception {
        LoginActivity login = signInScreen();
        // Per the assertions below, layout_1 yields an account nicknamed for SinaWeibo and
        // layout_2 one nicknamed for QZone.
        login.findViewById(R.id.login_userCenter_layout_1).performClick();
        TestSupport.await("the sign-in", login::isFinishing);
        // After a third-party sign-in, the host must be showing the "my" tab.
        assertEquals("my", tabs.getTabHost().getCurrentTabTag());
        String first = prefs().getString("sessionid", "");
        assertTrue(first.length() > 1);
        int userId = prefs().getInt("User_ID", 0);
        assertEquals("SinaWeibo用户", prefs().getString("User_nicheng", ""));

        LoginActivity second = Robolectric.buildActivity(LoginActivity.class).setup().get();
        second.findViewById(R.id.login_userCenter_layout_1).performClick();
        TestSupport.await("the sign-in", second::isFinishing);
        // Signing in again with the same provider must reuse the account created the first time,
        // so User_ID stays the same, while issuing a different session id.
        assertEquals(userId, prefs().getInt("User_ID", 0));
        assertTrue(!first.equals(prefs().getString("sessionid", "")));

        LoginActivity qzone = Robolectric.buildActivity(LoginActivity.class).setup().get();
        qzone.findViewById(R.id.login_userCenter_layout_2).performClick();
        TestSupport.await("the sign-in", qzone::isFinishing);
        assertEquals("QZone用户", prefs().getString("User_nicheng", ""));
    }

    @Test
    public void registrationInThreeSteps() throws Exception {
        // Step one checks the phone locally, then asks the server; 13800000001 is already
        // registered in the stub, so it is refused asynchronously.
        RegistActivity one = (RegistActivity) Robolectric.buildActivity(RegistActivity.class).setup().get();
        type(one, R.id.registnameEt, "123");
        one.findViewById(R.id.btn_reg_next).performClick();
        assertEquals("请检验输入的手机号是否正确", ShadowToast.getTextOfLatestToast());
        type(one, R.id.registnameEt, "13800000001");
        one.findViewById(R.id.btn_reg_next).performClick();
        TestSupport.await("the answer", () -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));

        type(one, R.id.registnameEt, "13900000007");
        one.findViewById(R.id.btn_reg_next).performClick();
        RegistTwoActivity two = (RegistTwoActivity) TestSupport.next(one);
        assertEquals("13900000007", ((TextView) two.findViewById(R.id.phonecode)).getText().toString());
        // This picks a code certain to differ from the issued one: 111111 if the stub happened to
        // issue 000000, otherwise 000000. That keeps the wrong-code refusal deterministic.
        type(two, R.id.registCodeEt, "000000".equals(server.smsCode("13900000007")) ? "111111" : "000000");
        two.findViewById(R.id.btn_reg2_next).performClick();
        TestSupport.await("the refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The stub records each code it sends, so the correct one can be read back for the phone.
        type(two, R.id.registCodeEt, server.smsCode("13900000007"));
        two.findViewById(R.id.btn_reg2_next).performClick();
        RegistThreeActivity three = (RegistThreeActivity) TestSupport.next(two);

        type(three, R.id.nickname, "晋祠游客");
        type(three, R.id.passwordEt, "secret1");
        three.findViewById(R.id.btn_reg3_next).performClick();
        // The screen that opens after step three is not inspected; only the saved nickname and the
        // session are checked.
        TestSupport.next(three);
        assertEquals("晋祠游客", prefs().getString("User_nicheng", ""));
        // UserSession.sessionId is set by registration as well as by sign-in.
        assertTrue(UserSession.sessionId.length() > 1);
        assertFalse(prefs().contains("User_Code"));
    }

    @Test
    public void resendingTheCodeRestartsTheCountdown() throws Exception {
        RegistTwoActivity two = (RegistTwoActivity) Robolectric.buildActivity(RegistTwoActivity.class,
                new Intent().putExtra("User_Phone", "13900000008")).setup().get();
        // Cutting the countdown to 3 seconds makes the resend button, hidden while counting,
        // reappear quickly.
        two.secondsLeft = 3;
        TestSupport.await("the countdown", () -> two.sendCodeButton.getVisibility() == android.view.View.VISIBLE);
        two.sendCodeButton.performClick();
        TestSupport.await("the new code", () -> server.smsCode("13900000008") != null
                && two.sendCodeButton.getVisibility() == android.view.View.GONE);
        // After a resend the countdown must restart at about 60; the delta of 2 allows for ticks
        // that pass while waiting.
        assertEquals(60, two.secondsLeft, 2);
    }

    @Test
    public void passwordResetForKnownAndUnknownPhones() throws Exception {
        FindPwdActivity find = (FindPwdActivity) Robolectric.buildActivity(FindPwdActivity.class).setup().get();
        // "abc" fails the format check, so the refusal toast is read synchronously.
        type(find, R.id.findphoneEt, "abc");
        find.findViewById(R.id.btn_find_pwd_find).performClick();
        assertEquals("请输入合法的手机号", ShadowToast.getTextOfLatestToast());
        type(find, R.id.findphoneEt, "13900000009");
        find.findViewById(R.id.btn_find_pwd_find).performClick();
        TestSupport.await("the refusal", () -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
        type(find, R.id.findphoneEt, "13800000002");
        find.findViewById(R.id.btn_find_pwd_find).performClick();
        // A registered phone is sent a new password by SMS, and the screen finishes.
        TestSupport.await("the reset", () -> "密码已发到你的手机,请注意接收".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(find.isFinishing());

        LoginActivity login = signInScreen();
        type(login, R.id.login_user_name_edittext, "13800000002");
        // 654321 is refused, while the password the stub recorded for the reset is accepted and
        // opens the space.
        type(login, R.id.login_user_password_edittext, "654321");
        login.findViewById(R.id.userCenter_login_button).performClick();
        TestSupport.await("the refusal", () -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(login, R.id.login_user_password_edittext, server.smsPassword("13800000002"));
        login.findViewById(R.id.userCenter_login_button).performClick();
        assertTrue(TestSupport.next(login) instanceof MyActivity);

        // With the stub stopped, the request gets no answer: the no-data toast appears and the
        // screen does not finish.
        server.stop();
        FindPwdActivity offline = (FindPwdActivity) Robolectric.buildActivity(FindPwdActivity.class).setup().get();
        type(offline, R.id.findphoneEt, "13800000002");
        offline.findViewById(R.id.btn_find_pwd_find).performClick();
        TestSupport.await("the failure", () -> "没有返回数据".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(offline.isFinishing());
    }

    @Test
    public void weChatEntryShowsSharedTextAndOpensTheApp() throws Exception {
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class,
                new Intent().putExtra("extInfo", "来自微信")).setup().get();
        // The extInfo extra is shown as a toast, and the entry finishes without starting any
        // activity.
        assertEquals("来自微信", ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());
        assertNull(shadowOf(entry).getNextStartedActivity());
        // With getMessage set, the entry instead starts LogoActivity.
        entry = Robolectric.buildActivity(WXEntryActivity.class,
                new Intent().putExtra("getMessage", true)).setup().get();
        Intent started = shadowOf(entry).getNextStartedActivity();
        assertEquals(LogoActivity.class.getName(), started.getComponent().getClassName());
    }
}
