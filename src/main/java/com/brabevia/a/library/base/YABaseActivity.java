/*
 * Provides the shared screen skeleton. onCreate fixes the setup order: status bar, registration
 * with AppManager, layout, then title, views, data and listeners, so each subclass only fills in
 * the abstract hooks. Back presses go through the swipe-back layout, and the soft keyboard is
 * hidden when a touch lands outside the focused text field. Static helpers cover the login check
 * and a full-screen image viewer. The static mContext holds the most recently created activity,
 * and lookPullImg builds the viewer from it.
 */
package com.brabevia.a.library.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.github.anzewei.parallaxbacklayout.ParallaxBack;
import com.github.anzewei.parallaxbacklayout.ParallaxHelper;
import com.github.anzewei.parallaxbacklayout.widget.ParallaxBackLayout;
import com.trello.rxlifecycle.components.support.RxFragmentActivity;
import com.brabevia.a.library.R;
import com.brabevia.a.library.db.PreferencesUtils;
import com.brabevia.a.library.ui.act.YALogInCode;
import com.brabevia.a.library.utils.AppManager;
import com.brabevia.a.library.utils.GlideImageEngine;
import com.brabevia.a.library.utils.StateBarTranslucentUtils;
import com.brabevia.a.library.utils.StringUtils;
import com.brabevia.a.library.views.VerticalSwipeRefreshLayout;
import com.brabevia.imagebrowserlibrary.ImageEngine;
import com.brabevia.imagebrowserlibrary.MNImageBrowser;
import com.brabevia.imagebrowserlibrary.model.ImageBrowserConfig;

import java.util.ArrayList;

@ParallaxBack(edge = ParallaxBack.Edge.LEFT, layout = ParallaxBack.Layout.PARALLAX)
public abstract class YABaseActivity extends RxFragmentActivity implements View.OnClickListener {
    /**
     * Overwritten in every onCreate and not cleared anywhere here, so it holds the last created
     * activity, which need not be the one in front.
     */
    public static Context mContext;


    protected abstract int initRootView();

    protected abstract void initViews();

    protected abstract void initData();

    protected abstract void initTitle();

    protected abstract void initListener();


    /**
     * Animation resource ids passed to overridePendingTransition in finish. Both stay 0 unless a
     * subclass sets them, and 0 means no custom animation.
     */
    protected int activityCloseEnterAnimation;
    protected int activityCloseExitAnimation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StateBarTranslucentUtils.setAndroidNativeLightStatusBar(this, 0);
        AppManager.getInstance().addActivity(this);
        // initRootView runs before setContentView, so it cannot look up views. initViews comes
        // after it, and initListener runs last so listeners attach to views already found.
        setContentView(initRootView());
        mContext = this;
        initTitle();
        initViews();
        initData();
        initListener();


    }

    @Override
    protected void onStop() {
        super.onStop();


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        super.setRequestedOrientation(requestedOrientation);
    }

    @Override
    public void finish() {
        super.finish();
        // Placed after super.finish so these animations apply to the closing transition.
        overridePendingTransition(activityCloseEnterAnimation, activityCloseExitAnimation);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    public void onBackPressed() {
        try {
            // false asks the helper not to create a layout; if none exists, normal back handling
            // runs. If scrollToFinishActivity(0) returns false, it also falls back to super. Any
            // exception is only logged, and then the back press does nothing.
            ParallaxBackLayout parallaxBackLayout = ParallaxHelper.getParallaxBackLayout(this, false);

            if (parallaxBackLayout != null) {
                if (!parallaxBackLayout.scrollToFinishActivity(0)) {
                    super.onBackPressed();
                }
            } else {
                super.onBackPressed();
            }


        } catch (Exception e) {
            Log.e("TAG", "onBackPressedAct==:" + e.getMessage());
        }


    }

    /**
     * Static variant for callers holding only an Activity. Any exception, including one from a
     * null layout, is only logged and the back press is dropped.
     */
    public static void onBackPressedAct(Activity context) {
        try {
            ParallaxBackLayout parallaxBackLayout = ParallaxHelper.getParallaxBackLayout(context, false);
            if (!parallaxBackLayout.scrollToFinishActivity(0)) {

                context.onBackPressed();
            }
        } catch (Exception e) {
            Log.e("TAG", "onBackPressedAct==:" + e.getMessage());
        }


    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hands this activity back to AppManager, matching the addActivity call in onCreate.
        AppManager.getInstance().finishActivity(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

    }

    /**
     * Does nothing for a null layout or one that is not refreshing; otherwise it stops the refresh
     * indicator.
     */
    public void closeRefresh(VerticalSwipeRefreshLayout refreshLayout) {
        if (refreshLayout != null) {
            if (refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }
        }
    }


    /**
     * Returns true when a phone is stored. Otherwise it opens YALogInCode and returns false, so
     * callers can stop on false without navigating themselves.
     */
    public static boolean isSignIn(Activity activity) {
        if (!StringUtils.isTxtNull(PreferencesUtils.getPhone())) {
            return true;
        } else {
            AppManager.getInstance().jumpActivity(activity, YALogInCode.class,null);
            return false;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 获得当前得到焦点的View
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // The keyboard check runs only for ACTION_DOWN. Focus is read before dispatch, so it
            // is the view focused before this touch.
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {

                InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        } else {
            // Every other action goes straight to the window and, if the window does not handle
            // it, to onTouchEvent. An exception from the window dispatch is swallowed and the
            // event falls through to onTouchEvent.
            try {
                if (getWindow().superDispatchTouchEvent(ev)) {
                    return true;
                }
            } catch (Exception e) {
            }
            return onTouchEvent(ev);
        }

    }

    // 判断点击位置是否在输入框之外，以决定是否隐藏软键盘
    public boolean isShouldHideInput(View v, MotionEvent event) {
        // Compares window coordinates with strict inequalities, so a touch exactly on an edge
        // counts as outside. Example: a field at (20,100) sized 300x48 counts as inside only for
        // 20<x<320 and 100<y<148, so a tap at (50,200) returns true and hides the keyboard. Focus
        // on a non-EditText, or no focus, always returns false.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }



    /**
     * Static and mutable, so changing any of these settings affects every later lookPullImg call
     * in the process.
     */
    public static ImageBrowserConfig.TransformType transformType = ImageBrowserConfig.TransformType.Transform_Default;
    public static ImageBrowserConfig.IndicatorType indicatorType = ImageBrowserConfig.IndicatorType.Indicator_Number;
    public static ImageBrowserConfig.ScreenOrientationType screenOrientationType = ImageBrowserConfig.ScreenOrientationType.Screenorientation_Default;
    public static ImageEngine imageEngine = new GlideImageEngine();
    public static int openAnim = R.anim.mn_browser_enter_anim;
    public static int exitAnim = R.anim.mn_browser_exit_anim;
    /**
     * true selects the custom progress layout; false passes 0 to the builder instead.
     */
    public static boolean showCustomProgressView = true;
    public static boolean isFulScreenMode = false;

    /**
     * Builds the viewer from mContext rather than from the view's own context, so it opens over
     * the most recently created activity. currentPosition is the index into imgList shown first.
     */
    public static void lookPullImg(View view, ArrayList<String> imgList, int currentPosition) {
        MNImageBrowser
                .with(mContext)
                .setTransformType(transformType)          //轮播图切换时的动画效果。
                .setIndicatorType(indicatorType)          //指示器样式，有数字和圆点两种样式
                .setIndicatorHide(false)                   //是否隐藏指示器
                .setCustomProgressViewLayoutID(showCustomProgressView ? R.layout.layout_ya_custom_progress_view : 0)
                .setCurrentPosition(currentPosition)                       //起始位置
                .setImageEngine(imageEngine)    //加载图片的接口
                .setImageList(imgList)                 //图片Url列表
                .setScreenOrientationType(screenOrientationType) //Activity的横竖屏设置
                .setOnClickListener(new com.brabevia.imagebrowserlibrary.listeners.OnClickListener() {
                    @Override
                    public void onClick(FragmentActivity activity, ImageView view, int position, String url) {
                        //单击的监听
                    }
                })
                .setOnPageChangeListener(new com.brabevia.imagebrowserlibrary.listeners.OnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        //滑动的监听。position ：用户当前选中的图片的位置
                    }
                })
                .setFullScreenMode(isFulScreenMode)               //设置是否全屏
                .setActivityOpenAnime(openAnim)                  //设置Activity打开动画效果
                .setActivityExitAnime(exitAnim)                  //设置Activity退出动画效果
                .show(view);
    }


}
