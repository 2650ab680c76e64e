/*
 * Drives the login screens in Robolectric. Each screen is built from the intent the previous one
 * started; fields are filled and buttons clicked, and results are read from toasts, dialogs,
 * PreferencesUtils and UserDbController. The tests expect seeded users: SEEDED is registered, NEW
 * is not, and 13900000002 logs in with abc12345. Since AppTestCase resets the singletons after
 * each test, each test begins from a fresh launch.
 */
package com.brabevia.a.library;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.brabevia.a.library.db.PreferencesUtils;
import com.brabevia.a.library.db.UserDbController;
import com.brabevia.a.library.ui.act.YALogInCode;
import com.brabevia.a.library.ui.act.YALogInPsd;
import com.brabevia.a.library.ui.act.YARegisterCode;
import com.brabevia.a.library.ui.act.YAWebViewActivity;
import com.brabevia.a.library.utils.AppManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Register, login by code and by password, and the agreement links, reached from the home screen's login prompt. */
public class AccountTest extends AppTestCase {
    private static final String SEEDED = "13800000001", NEW = "13712345678";
    /**
     * Kept from loginScreen so the register test can open home's menu after logging in.
     */
    private Activity home;

    /**
     * Accepts the home screen's startup dialog through tv_okBtn, then builds the code-login screen
     * that the click started.
     */
    private YALogInCode loginScreen() throws Exception {
        home = launch();
        dialog().findViewById(R.id.tv_okBtn).performClick();
        return next(home, YALogInCode.class);
    }

    private static TextView view(Activity a, int id) {
        return a.findViewById(id);
    }

    /**
     * Passing null leaves et_text3 untouched, as on the two login screens. The check box is always
     * ticked before the submit click, and the looper runs afterwards so the screen's reaction is
     * visible.
     */
    private static void fill(Activity a, String phone, String code, String password) {
        view(a, R.id.et_text1).setText(phone);
        view(a, R.id.et_text2).setText(code);
        if (password != null) view(a, R.id.et_text3).setText(password);
        ((CheckBox) a.findViewById(R.id.checkBox)).setChecked(true);
        view(a, R.id.tv_okBtn).performClick();
        idle();
    }

    /**
     * Advances the main looper's clock by three seconds, so messages posted with delays up to then
     * run before the login asserts.
     */
    private static void wait3s() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /**
     * Both preference values must hold the phone number for the user to count as logged in.
     */
    private static void assertLoggedIn(String phone) {
        assertEquals(phone, PreferencesUtils.getPhone());
        assertEquals(phone, PreferencesUtils.getGet_User_Block_Phone());
    }

    /**
     * Content text of the top dialog; it throws if no dialog is showing, because dialog() then
     * returns null.
     */
    private static String dialogText() {
        return ((TextView) dialog().findViewById(R.id.tv_content)).getText().toString();
    }

    @Test
    public void registerStoresLoginThenDeleteAccountRemovesTheRow() throws Exception {
        YALogInCode code = loginScreen();
        view(code, R.id.tv_codeSignBtn).performClick();
        YALogInPsd psd = next(code, YALogInPsd.class);
        view(psd, R.id.et_text1).setText(NEW);
        view(psd, R.id.tv_codeBtn).performClick();
        YARegisterCode reg = next(psd, YARegisterCode.class);
        assertEquals(NEW, view(reg, R.id.et_text1).getText().toString());

        // A five-character password draws the length toast; the seeded number with six characters
        // passes that check and then hits the already-registered toast.
        fill(reg, NEW, "123456", "12345");
        assertEquals("请输入6位以上密码", ShadowToast.getTextOfLatestToast());
        fill(reg, SEEDED, "123456", "123456");
        assertEquals("当前手机号已注册过", ShadowToast.getTextOfLatestToast());

        // Seven characters and an unused number: the registration is stored, and the new account
        // is logged in.
        fill(reg, NEW, "123456", "pass123");
        wait3s();
        UserDbController db = UserDbController.getInstance(home);
        assertEquals("pass123", db.searchGetUserInfo(NEW).getPassword());
        assertLoggedIn(NEW);
        // All three login screens finish, home stays live, and nothing new is started, so the flow
        // ends on home.
        assertTrue(reg.isFinishing() && code.isFinishing() && psd.isFinishing());
        assertTrue(AppManager.getInstance().isExistMainActivity("YAMainActivity"));
        assertNull(shadowOf(reg).getNextStartedActivity());

        // Home's menu, then tv_btnView7, then the confirm button: this deletes only the logged-in
        // row and clears the stored phone to "".
        home.findViewById(R.id.iv_moreBtn).performClick();
        view(home, R.id.tv_btnView7).performClick();
        dialog().findViewById(R.id.tv_rightBtn).performClick();
        idle();
        assertFalse(db.searchByWhereExist(NEW));
        assertTrue(db.searchByWhereExist(SEEDED));
        assertEquals("", PreferencesUtils.getPhone());
    }

    @Test
    public void loginByCode() throws Exception {
        YALogInCode code = loginScreen();
        view(code, R.id.et_text1).setText(SEEDED);
        TextView getCode = view(code, R.id.tv_getCodeBtn);
        getCode.performClick();
        idle();
        // While the countdown runs, the button is disabled and shows a number followed by s.
        assertFalse(getCode.isEnabled());
        assertTrue(getCode.getText().toString().matches("\\d+s"));
        // The code request reaches ISkillImpl, which logs the phone under tag TAG.
        assertTrue(ShadowLog.getLogsForTag("TAG").stream().anyMatch(l -> l.msg.equals("getPhoneCode==:" + SEEDED)));

        // A five-digit code is refused before any number lookup.
        fill(code, SEEDED, "12345", null);
        assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());

        // An unregistered number prompts for registration; the right button starts YARegisterCode,
        // with the phone in the phoneTxt extra.
        fill(code, NEW, "123456", null);
        assertEquals("当前手机号未注册过，是否前去注册吗？", dialogText());
        dialog().findViewById(R.id.tv_rightBtn).performClick();
        Intent toRegister = shadowOf(code).getNextStartedActivity();
        assertEquals(YARegisterCode.class.getName(), toRegister.getComponent().getClassName());
        assertEquals(NEW, toRegister.getStringExtra("phoneTxt"));

        fill(code, SEEDED, "123456", null);
        wait3s();
        assertLoggedIn(SEEDED);
        assertTrue(code.isFinishing());
        assertTrue(AppManager.getInstance().isExistMainActivity("YAMainActivity"));
        assertNull(shadowOf(code).getNextStartedActivity());
    }

    @Test
    public void loginByPassword() throws Exception {
        YALogInCode code = loginScreen();
        view(code, R.id.tv_codeSignBtn).performClick();
        YALogInPsd psd = next(code, YALogInPsd.class);
        // The wrong password shows a dialog only after the wait; its right button empties the
        // password field, and no phone is stored.
        fill(psd, "13900000002", "wrong12", null);
        wait3s();
        assertEquals("密码有误，请重新输入", dialogText());
        dialog().findViewById(R.id.tv_rightBtn).performClick();
        assertEquals("", view(psd, R.id.et_text2).getText().toString());
        assertEquals("", PreferencesUtils.getPhone());

        fill(psd, "13900000002", "abc12345", null);
        wait3s();
        assertLoggedIn("13900000002");
        assertTrue(psd.isFinishing() && code.isFinishing());
        assertNull(shadowOf(psd).getNextStartedActivity());
    }

    @Test
    public void agreementAndPrivacyLinksOnTheThreeScreens() throws Exception {
        YALogInCode code = loginScreen();
        view(code, R.id.tv_codeSignBtn).performClick();
        Activity psd = next(code, YALogInPsd.class);
        // The register screen is opened from the code screen's tv_codeBtn, not from the password
        // screen.
        view(code, R.id.tv_codeBtn).performClick();
        Activity reg = next(code, YARegisterCode.class);
        for (Activity screen : new Activity[]{code, psd, reg}) {
            assertPage(screen, R.id.tv_tetx1, "用户协议", "file:///android_asset/user_agreement.html");
            assertPage(screen, R.id.tv_tetx2, "隐私政策", "file:///android_asset/privacy_policy.html");
        }
    }

    /**
     * next pops the screen's latest started intent, so each link is checked against the page it
     * just opened.
     */
    private static void assertPage(Activity screen, int link, String title, String url) {
        view(screen, link).performClick();
        YAWebViewActivity web = next(screen, YAWebViewActivity.class);
        assertEquals(title, view(web, R.id.tv_title).getText().toString());
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
