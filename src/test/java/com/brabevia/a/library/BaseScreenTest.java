/*
 * Checks behaviour every screen gets from YABaseActivity, together with AppManager, the phone
 * validator, DialogUtils, LoadingDialog and the image viewer. Each test starts from launch(), and
 * most open the first tool screen through card1. Touches, clicks and dialogs are driven by hand,
 * with the main looper idled where results are posted.
 */
package com.brabevia.a.library;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.brabevia.a.library.base.YABaseActivity;
import com.brabevia.a.library.dialog.DialogUtils;
import com.brabevia.a.library.dialog.LoadingDialog;
import com.brabevia.a.library.ui.act.YABaseConversionAct;
import com.brabevia.a.library.utils.AccountValidatorUtil;
import com.brabevia.a.library.utils.AppManager;
import com.brabevia.a.library.views.VerticalSwipeRefreshLayout;
import com.github.anzewei.parallaxbacklayout.ParallaxHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** What every screen inherits from YABaseActivity, and the helpers the screens rest on. */
public class BaseScreenTest extends AppTestCase {

    /**
     * The home card cv_btn1 starts YABaseConversionAct; the screen is built from that intent.
     */
    private static YABaseConversionAct card1(Activity home) {
        home.findViewById(R.id.cv_btn1).performClick();
        return next(home, YABaseConversionAct.class);
    }

    /**
     * Sends one ACTION_DOWN at window coordinates, with the down and event times equal.
     */
    private static void touch(Activity a, float x, float y) {
        long t = SystemClock.uptimeMillis();
        a.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    @Test
    public void tapOutsideFocusedFieldHidesKeyboardTapInsideKeepsIt() throws Exception {
        YABaseConversionAct a = card1(launch());
        EditText field = a.findViewById(R.id.et_text2);
        // Focus and a shown keyboard are set up first, so the later asserts measure only what the
        // touches change.
        assertTrue(field.requestFocus());
        shadowOf(a).setCurrentFocus(field); // Robolectric's Activity.getCurrentFocus() reads this, not the window
        InputMethodManager imm = (InputMethodManager) a.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(field, 0);
        int[] p = new int[2];
        field.getLocationInWindow(p);
        // The width check proves layout has run, and p[0] > 0 proves the field has a left margin,
        // so half of p[0] lies outside it.
        assertTrue(field.getWidth() > 0 && p[0] > 0);
        float midY = p[1] + field.getHeight() / 2f;
        // Touching the field's centre must leave the keyboard up.
        touch(a, p[0] + field.getWidth() / 2f, midY);
        assertTrue(shadowOf(imm).isSoftInputVisible());
        touch(a, p[0] / 2f, midY); // in the field's left margin
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }

    @Test
    public void closeRefreshStopsRefreshing() throws Exception {
        YABaseConversionAct a = card1(launch());
        // A new, unattached layout is enough, since closeRefresh only needs its refreshing flag.
        VerticalSwipeRefreshLayout layout = new VerticalSwipeRefreshLayout(a);
        layout.setRefreshing(true);
        a.closeRefresh(layout);
        assertFalse(layout.isRefreshing());
    }

    @Test
    public void backKeyFinishesToolScreenBackArrowWithSwipeBackDisabledTakesNormalBack() throws Exception {
        Activity home = launch();
        YABaseConversionAct a = card1(home);
        // Back on a tool screen finishes that screen and leaves home running.
        a.onBackPressed();
        assertTrue(a.isFinishing());
        assertFalse(home.isFinishing());
        assertFalse(ParallaxHelper.getParallaxBackLayout(home, false).scrollToFinishActivity(0)); // disabled on home
        // On home, with swipe-back refused above, onBackPressedAct still finishes the screen.
        YABaseActivity.onBackPressedAct(home);
        assertTrue(home.isFinishing());
    }

    @Test
    public void appManagerValidatorDialogsAndLoading() throws Exception {
        Activity home = launch();
        // Two instances of one class, so finishActivity(Class) must finish every match, not just
        // the first.
        YABaseConversionAct a = card1(home), b = card1(home);
        AppManager.getInstance().finishActivity(YABaseConversionAct.class);
        assertTrue(a.isFinishing() && b.isFinishing());
        assertFalse(home.isFinishing());
        // isExistMainActivity matches simple class names, so after the finish only home is found.
        assertTrue(AppManager.getInstance().isExistMainActivity("YAMainActivity"));
        assertFalse(AppManager.getInstance().isExistMainActivity("YABaseConversionAct"));

        assertTrue(AccountValidatorUtil.isMobile("13912345678"));
        // The three cases are one digit too many, a second digit of 2, and a letter.
        for (String bad : new String[]{"139123456789", "12912345678", "1391234567a"}) {
            assertFalse(bad, AccountValidatorUtil.isMobile(bad));
        }

        final StringBuilder clicks = new StringBuilder();
        // One recorder serves every dialog, and the order of its letters shows which callback
        // fired.
        class Rec implements DialogUtils.DialogOneBtnClickListener, DialogUtils.DialogTwoBtnClickListener {
            public void OnOneClick() { clicks.append('1'); }
            public void OnLeftBtnClick(List<String> c) { clicks.append('L'); }
            public void OnRightBtnClick(List<String> c) { clicks.append('R'); }
        }
        // One two-button dialog per button; each click must close its dialog.
        for (int id : new int[]{R.id.tv_leftBtn, R.id.tv_rightBtn}) {
            DialogUtils.getInstance().showToastDialog(home, "t", "x", "no", "yes", true, new Rec());
            Dialog d = dialog();
            d.findViewById(id).performClick();
            assertFalse(d.isShowing());
        }
        // Even a non-cancelable tip dialog closes through its button, so afterwards no dialog
        // shows.
        DialogUtils.getInstance().showTipsToastDialog(home, "t", "x", "ok", false, new Rec());
        dialog().findViewById(R.id.tv_okBtn).performClick();
        // The order is left, right, then the tip's single button.
        assertEquals("LR1", clicks.toString());
        assertNull(dialog());

        int shown = ShadowDialog.getShownDialogs().size();
        // The second call returns early because the first dialog is still showing, so exactly one
        // more dialog is shown.
        LoadingDialog.showLoading();
        LoadingDialog.showLoading();
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        assertNotNull(dialog());
        LoadingDialog.closeDialog();
        assertNull(dialog());
    }

    @Test
    public void lookPullImgLoadsUrlAtPositionThroughGlide() throws Exception {
        Activity home = launch();
        ShadowLog.setLoggable("Engine", Log.VERBOSE); // Glide's Engine logs the key (the URL) of each load it starts
        String url = "file:///nonexistent/b.png";
        // Opens the viewer at index 1 of two URLs, so the second URL must be the one loaded.
        YABaseActivity.lookPullImg(home.findViewById(R.id.cv_btn1),
                new ArrayList<>(Arrays.asList("file:///nonexistent/a.png", url)), 1);
        idle();
        assertNotNull(dialog());
        boolean loaded = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Engine")) {
            // The key text starts with the URL, followed by "+", so a URL that merely starts with
            // this one would not match.
            loaded |= item.msg.contains("EngineKey{" + url + "+");
        }
        assertTrue(loaded);
    }
}
