/*
 * Drives the home screen through Robolectric: each test launches the app, acts through clicks and
 * Back key events, then checks the view tree, the topmost dialog, toasts and the intents the
 * screen started. The static helpers wrap those checks. loggedIn builds a logged-in state by
 * writing a seeded user into preferences between two launches, so the second launch skips the
 * login prompt. The tests rely on the user table being seeded at first start, which the first test
 * checks. They also rely on idling the main looper after taps and key presses, so posted work has
 * run before anything is asserted.
 */
package com.brabevia.a.library;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.brabevia.a.library.db.PreferencesUtils;
import com.brabevia.a.library.db.UserDbController;
import com.brabevia.a.library.ui.act.*;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The home screen YAMainActivity: start, menu, Back, menu items, cards, log out, delete account. */
public class HomeScreenTest extends AppTestCase {

    static final String PHONE = "13800000001"; // first user of assets/user_data.json

    /**
     * Clicks a view inside the current dialog, then idles so the dismissal and any posted
     * follow-up run before the caller asserts. It throws if dialog() returns null.
     */
    static void tap(int id) {
        dialog().findViewById(id).performClick();
        idle();
    }

    /**
     * True only when a dialog is showing and one of the texts in its window's view tree equals
     * text exactly.
     */
    static boolean dialogShows(String text) {
        return dialog() != null && texts(dialog().getWindow().getDecorView()).contains(text);
    }

    /**
     * The menu is the card view plus its background shade. Both must have the expected visibility,
     * so a menu that is only half closed fails.
     */
    static void assertMenu(Activity a, int visibility) {
        assertEquals(visibility, a.findViewById(R.id.cd_view).getVisibility());
        assertEquals(visibility, a.findViewById(R.id.v_bgView).getVisibility());
    }

    /**
     * Sends only an ACTION_DOWN event straight to onKeyDown, not onBackPressed, so the activity's
     * own key handling is what gets tested.
     */
    static void back(Activity a) {
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
    }

    /**
     * Pops the next intent the activity started. Each call consumes one intent, so two starts need
     * two calls.
     */
    static String started(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    /** Launches, dismisses the prompt, stores a seeded user's login as the login screens do, launches again. */
    static Activity loggedIn() throws Exception {
        Activity first = launch();
        // Back on the login prompt dismisses it without starting the login screen.
        dialog().onBackPressed();
        // Copies the seeded row for PHONE into preferences. This works only because the first
        // launch has already seeded the table.
        PreferencesUtils.savaInfo(first, UserDbController.getInstance(first).searchGetUserInfo(PHONE));
        PreferencesUtils.setGet_User_Block_Phone(first, PHONE);
        // The second launch finds the stored phone, which the null-dialog assertion below
        // confirms.
        Activity a = launch();
        assertNull("no login prompt while a phone is stored", dialog());
        return a;
    }

    @Test
    public void startShowsCardsSeedsUsersAndPromptsLogin() throws Exception {
        Activity a = launch();
        assertTrue(a instanceof YAMainActivity);
        assertTrue(texts(a.getWindow().getDecorView()).containsAll(Arrays.asList("随机选择", "随机数字", "随机句子", "随机笑话")));
        assertTrue(dialogShows("当前未登录，是否前去登录？"));
        // Confirming the prompt must start the login screen.
        tap(R.id.tv_okBtn);
        assertEquals(YALogInCode.class.getName(), started(a));
        assertTrue(UserDbController.getInstance(a).searchByWhereExist(PHONE));
        assertFalse("seeded once, on first install", PreferencesUtils.getIsFirstTimeInstallation());
    }

    @Test
    public void menuTogglesAndBackClosesItThenDoublePressExits() throws Exception {
        Activity a = launch();
        click(a, R.id.iv_moreBtn);
        assertMenu(a, View.VISIBLE);
        click(a, R.id.iv_moreBtn);
        assertMenu(a, View.GONE);
        // Opening the menu and then tapping its shade also closes it.
        click(a, R.id.iv_moreBtn, R.id.v_bgView);
        assertMenu(a, View.GONE);
        click(a, R.id.iv_moreBtn);
        // Back while the menu is open only closes the menu: the activity keeps running and no
        // toast appears.
        back(a);
        assertMenu(a, View.GONE);
        assertFalse(a.isFinishing());
        assertNull(ShadowToast.getTextOfLatestToast());

        // Opening a tool screen first lets the final check confirm that exiting finishes the other
        // screens as well.
        click(a, R.id.cv_btn1);
        Activity other = next(a, YABaseConversionAct.class);
        // With the menu closed, a first Back only shows the exit hint.
        back(a);
        assertEquals("再按一次，继续退出", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        // Three seconds of main-looper time must let the double-press window lapse, so the next
        // Back counts as a first press again and shows the hint a second time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        back(a);
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(a.isFinishing());
        // A second Back right after the hint finishes the screen.
        back(a);
        assertTrue(a.isFinishing());
        assertTrue("every screen finishes", other.isFinishing());
    }

    @Test
    public void menuItemsAndCardsOpenTheirDialogsToastsAndScreens() throws Exception {
        Activity a = launch();
        click(a, R.id.iv_moreBtn, R.id.tv_btnView1);
        assertMenu(a, View.GONE);
        assertNotNull(dialog().findViewById(R.id.et_content));
        // Confirming the feedback dialog is enough to get the thanks toast.
        tap(R.id.tv_okBtn);
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());

        click(a, R.id.iv_moreBtn, R.id.tv_btnView5);
        assertEquals("缓存清除成功", ShadowToast.getTextOfLatestToast());

        click(a, R.id.iv_moreBtn, R.id.tv_btnView6);
        assertMenu(a, View.GONE);
        // The test reads the About intent from the application's shadow rather than the
        // activity's.
        Intent about = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(YAAboutActivity.class.getName(), about.getComponent().getClassName());
        // The About screen is built from the captured intent, so it sees the same extras.
        Activity opened = Robolectric.buildActivity(YAAboutActivity.class, about).setup().get();
        assertTrue(texts(opened.getWindow().getDecorView()).contains("版本 1.0"));

        // cards and screens are parallel arrays: card i must start screen i.
        int[] cards = {R.id.cv_btn1, R.id.cv_btn2, R.id.cv_btn3, R.id.cv_btn4};
        Class<?>[] screens = {YABaseConversionAct.class, YAFlashlightAct.class, YACheckExchangeRateAct.class, YAStorageUnitAct.class};
        for (int i = 0; i < cards.length; i++) {
            click(a, cards[i]);
            assertEquals(screens[i].getName(), started(a));
        }
    }

    @Test
    public void userAgreementAndPrivacyPolicyShowTitleAndPage() throws Exception {
        Activity a = launch();
        String[][] pages = {{"用户协议", "user_agreement"}, {"隐私政策", "privacy_policy"}};
        int[] items = {R.id.tv_btnView2, R.id.tv_btnView3};
        for (int i = 0; i < 2; i++) {
            click(a, R.id.iv_moreBtn, items[i]);
            assertMenu(a, View.GONE);
            Activity web = next(a, YAWebViewActivity.class);
            assertEquals(pages[i][0], ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
            assertEquals("file:///android_asset/" + pages[i][1] + ".html",
                    shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        }
    }

    @Test
    public void logOutCancelKeepsLoginConfirmClearsItAndPrompts() throws Exception {
        Activity a = loggedIn();
        click(a, R.id.iv_moreBtn, R.id.tv_btnView4);
        assertTrue(dialogShows("是否退出当前登录"));
        // The left button cancels: the phone stays stored and the dialog closes.
        tap(R.id.tv_leftBtn);
        assertEquals(PHONE, PreferencesUtils.getPhone());
        assertNull(dialog());
        click(a, R.id.iv_moreBtn, R.id.tv_btnView4);
        // The right button confirms: the stored phone becomes "" and the login prompt returns at
        // once, while the user row stays in the table.
        tap(R.id.tv_rightBtn);
        assertEquals("", PreferencesUtils.getPhone());
        assertTrue(dialogShows("当前未登录，是否前去登录？"));
        assertTrue(UserDbController.getInstance(a).searchByWhereExist(PHONE));
    }

    @Test
    public void deleteAccountRemovesOnlyThatUserAndClearsLogin() throws Exception {
        Activity a = loggedIn();
        click(a, R.id.iv_moreBtn, R.id.tv_btnView7);
        assertTrue(dialogShows("是否注销当前账号"));
        // Confirming deletion removes the row for PHONE and clears the login.
        tap(R.id.tv_rightBtn);
        assertEquals("", PreferencesUtils.getPhone());
        assertTrue(dialogShows("当前未登录，是否前去登录？"));
        UserDbController db = UserDbController.getInstance(a);
        assertFalse(db.searchByWhereExist(PHONE));
        // The second seeded user must survive, so the delete matches by phone only.
        assertTrue("other users stay", db.searchByWhereExist("13900000002"));
    }
}
