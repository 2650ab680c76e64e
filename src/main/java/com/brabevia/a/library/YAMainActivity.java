/*
 * Serves as the home screen: four cards open other activities, and a pop-up menu card over a
 * dimming backdrop holds feedback, about, agreement, privacy, logout, account removal and cache
 * entries. YABaseActivity.onCreate drives it through initRootView, initTitle, initViews, initData
 * and initListener in that order, so views are found before listeners attach. On first install
 * initData seeds the user database from a bundled JSON asset. Every onResume prompts for login
 * while no phone is stored. The menu card cd_view and backdrop v_bgView are always shown or hidden
 * together.
 */
package com.brabevia.a.library;

import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.github.anzewei.parallaxbacklayout.ParallaxHelper;
import com.google.gson.Gson;
import com.brabevia.a.library.base.YABaseActivity;
import com.brabevia.a.library.data.ReturnCode;
import com.brabevia.a.library.db.PreferencesUtils;
import com.brabevia.a.library.db.UserDbController;
import com.brabevia.a.library.dialog.DialogUtils;
import com.brabevia.a.library.ui.act.YABaseConversionAct;
import com.brabevia.a.library.ui.act.YACheckExchangeRateAct;
import com.brabevia.a.library.ui.act.YAFlashlightAct;
import com.brabevia.a.library.ui.act.YAStorageUnitAct;
import com.brabevia.a.library.ui.act.YAWebViewActivity;
import com.brabevia.a.library.ui.ent.UserInfo;
import com.brabevia.a.library.ui.face.ISkill;
import com.brabevia.a.library.utils.AppManager;
import com.brabevia.a.library.utils.CustomToast;
import com.brabevia.a.library.utils.GetJsonDataUtil;
import com.brabevia.a.library.utils.StateBarTranslucentUtils;
import com.brabevia.a.library.utils.StringUtils;

import java.io.File;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class YAMainActivity extends YABaseActivity {


    /**
     * Views are looked up in initViews. cd_view is the pop-up menu card and v_bgView the backdrop
     * behind it, and the click and back-key handlers keep their visibility in step.
     */
    ImageView iv_moreBtn;
    CardView cv_btn1;
    CardView cv_btn2;
    CardView cv_btn3;
    CardView cv_btn4;
    View v_bgView;
    CardView cd_view;
    TextView tv_btnView6;
    TextView tv_btnView1;
    TextView tv_btnView2;
    TextView tv_btnView3;
    TextView tv_btnView4;
    TextView tv_btnView5;
    TextView tv_btnView7;


    @Override
    protected int initRootView() {
        // Turns off the swipe-back gesture that the ParallaxBack annotation on YABaseActivity
        // enables, so a swipe cannot close this screen. The light status bar mode is set before
        // the layout id is handed back for setContentView.
        ParallaxHelper.getInstance().disableParallaxBack(this);
        StateBarTranslucentUtils.setAndroidNativeLightStatusBar(this, 1);
        return R.layout.ya_activity_main;
    }

    @Override
    protected void initTitle() {


    }

    @Override
    protected void initViews() {
        iv_moreBtn = findViewById(R.id.iv_moreBtn);
        cv_btn1 = findViewById(R.id.cv_btn1);
        cv_btn2 = findViewById(R.id.cv_btn2);
        cv_btn3 = findViewById(R.id.cv_btn3);
        cv_btn4 = findViewById(R.id.cv_btn4);
        v_bgView = findViewById(R.id.v_bgView);
        cd_view = findViewById(R.id.cd_view);
        tv_btnView6 = findViewById(R.id.tv_btnView6);
        tv_btnView1 = findViewById(R.id.tv_btnView1);
        tv_btnView2 = findViewById(R.id.tv_btnView2);
        tv_btnView3 = findViewById(R.id.tv_btnView3);
        tv_btnView4 = findViewById(R.id.tv_btnView4);
        tv_btnView5 = findViewById(R.id.tv_btnView5);
        tv_btnView7 = findViewById(R.id.tv_btnView7);
        iv_moreBtn.setOnClickListener(this);
    }

    @Override
    protected void initData() {

        // mkdir creates only the last path segment, so each folder appears only if its parent
        // under external storage already exists. The boolean result is ignored, so a failure is
        // silent.
        File folder = new File(Environment.getExternalStorageDirectory() + ReturnCode.YA_PATH + File.separator);
        if (!folder.exists()) {
            folder.mkdir();
        }

        File folder_IMG = new File(Environment.getExternalStorageDirectory() + ReturnCode.YA_PATH_CACHE + File.separator);
        if (!folder_IMG.exists()) {
            folder_IMG.mkdir();
        }

        // The asset is parsed and inserted before the first-install flag is set. If the process
        // dies in between, the next launch seeds again.
        if (PreferencesUtils.getIsFirstTimeInstallation()) {

            parseUserData(new GetJsonDataUtil().getJson(this, "user_data.json"));
            PreferencesUtils.setIsFirstTimeInstallation(this);


        }


    }

    /**
     * Expects a JSON array of objects. Each element is re-serialized to a string, mapped by Gson
     * onto UserInfo, then inserted one row at a time. Any exception stops the loop at that element
     * and is only printed, so rows already inserted stay. A non-object element gives null from
     * optJSONObject, which throws on toString and ends the loop the same way.
     */
    public void parseUserData(String data) {
        try {
            JSONArray jsonArray = new JSONArray(data);
            Gson gson = new Gson();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                UserInfo userInfo = gson.fromJson(jsonObject.toString(), UserInfo.class);
                UserDbController.getInstance(this).insert(userInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called last from onCreate, after initViews has filled every field, so none of these
     * references is null here. Every click routes to onClick.
     */
    @Override
    protected void initListener() {

        iv_moreBtn.setOnClickListener(this);
        cv_btn1.setOnClickListener(this);
        cv_btn2.setOnClickListener(this);
        cv_btn3.setOnClickListener(this);
        cv_btn4.setOnClickListener(this);
        v_bgView.setOnClickListener(this);
        tv_btnView1.setOnClickListener(this);
        tv_btnView2.setOnClickListener(this);
        tv_btnView3.setOnClickListener(this);
        tv_btnView4.setOnClickListener(this);
        tv_btnView5.setOnClickListener(this);
        tv_btnView6.setOnClickListener(this);
        tv_btnView7.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, including after another screen closes, so the
        // prompt keeps coming back until a phone is stored. The dialog button goes through
        // isSignIn, which opens the login screen when no phone is present.
        if (StringUtils.isTxtNull(PreferencesUtils.getPhone())) {

            DialogUtils.getInstance().showTipsToastDialog(this, "温馨提示", "当前未登录，是否前去登录？", "立即登录", true, new DialogUtils.DialogOneBtnClickListener() {
                @Override
                public void OnOneClick() {
                    YABaseActivity.isSignIn(YAMainActivity.this);
                }
            });

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first dismisses an open menu card. Otherwise AppManager.safetyExitApp handles
        // exiting, with the given hint text. For back, super is not called and false is returned,
        // so the base class key handling is skipped.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (cd_view.getVisibility() == View.VISIBLE) {
                cd_view.setVisibility(View.GONE);
                v_bgView.setVisibility(View.GONE);
            } else {
                AppManager.getInstance().safetyExitApp(this, "再按一次，继续退出");
            }

            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View view) {

        // Every menu entry hides the card and backdrop before acting. The cards cv_btn1 to cv_btn4
        // only start activities and leave the menu visibility as it is.
        if (view.getId() == R.id.iv_moreBtn) {
            if (cd_view.getVisibility() == View.VISIBLE) {
                cd_view.setVisibility(View.GONE);
                v_bgView.setVisibility(View.GONE);
            } else {
                cd_view.setVisibility(View.VISIBLE);
                v_bgView.setVisibility(View.VISIBLE);
            }

        } else if (view.getId() == R.id.v_bgView) {
            cd_view.setVisibility(View.GONE);
            v_bgView.setVisibility(View.GONE);
        } else if (view.getId() == R.id.tv_btnView1) {
            cd_view.setVisibility(View.GONE);
            v_bgView.setVisibility(View.GONE);
            DialogUtils.getInstance().showFeedbackToastDialog(YAMainActivity.this, new DialogUtils.DialogOneBtnClickListener() {
                @Override
                public void OnOneClick() {

                }
            });

        } else if (view.getId() == R.id.tv_btnView6) {
            cd_view.setVisibility(View.GONE);
            v_bgView.setVisibility(View.GONE);
            // Opens the about screen through an ARouter path string rather than a class reference.
            ARouter.getInstance().build("/activity/About_Activity").navigation();
        } else if (view.getId() == R.id.tv_btnView2) {
            cd_view.setVisibility(View.GONE);
            v_bgView.setVisibility(View.GONE);
            Bundle bundle = new Bundle();
            bundle.putString("title", "用户协议");
            // The URL comes from whatever ISkill implementation ARouter returns for
            // ReturnCode.PATH_ISkillImpl. A result of another type throws ClassCastException, and
            // a null result throws on the method call.
            bundle.putString("url", ((ISkill) ARouter.getInstance().build(ReturnCode.PATH_ISkillImpl).navigation()).getUserAgreement_URL());
            AppManager.getInstance().jumpActivity(YAMainActivity.this, YAWebViewActivity.class, bundle);
        } else if (view.getId() == R.id.tv_btnView3) {
            cd_view.setVisibility(View.GONE);
            v_bgView.setVisibility(View.GONE);
            Bundle bundle = new Bundle();
            bundle.putString("title", "隐私政策");
            // Same lookup as the agreement branch, reading the privacy URL instead.
            bundle.putString("url", ((ISkill) ARouter.getInstance().build(ReturnCode.PATH_ISkillImpl).navigation()).getPrivacyPolicy_URL());
            AppManager.getInstance().jumpActivity(YAMainActivity.this, YAWebViewActivity.class, bundle);
        } else if (view.getId() == R.id.tv_btnView4) {
            cd_view.setVisibility(View.GONE);
            v_bgView.setVisibility(View.GONE);

            // Only the right-button callback does work; the left-button callback is empty.
            DialogUtils.getInstance().showToastDialog(this, "温馨提示", "是否退出当前登录", "取消", "确定", true, new DialogUtils.DialogTwoBtnClickListener() {
                @Override
                public void OnLeftBtnClick(List<String> perms) {

                }

                @Override
                public void OnRightBtnClick(List<String> perms) {

                    // The emptiness check runs after clear, so the login prompt appears only once
                    // clear has removed the stored phone.
                    PreferencesUtils.clear(YAMainActivity.this);

                    if (StringUtils.isTxtNull(PreferencesUtils.getPhone())) {

                        DialogUtils.getInstance().showTipsToastDialog(YAMainActivity.this, "温馨提示", "当前未登录，是否前去登录？", "立即登录", true, new DialogUtils.DialogOneBtnClickListener() {
                            @Override
                            public void OnOneClick() {
                                YABaseActivity.isSignIn(YAMainActivity.this);
                            }
                        });

                    }
                }
            });


        } else if (view.getId() == R.id.tv_btnView7) {
            cd_view.setVisibility(View.GONE);
            v_bgView.setVisibility(View.GONE);

            DialogUtils.getInstance().showToastDialog(this, "温馨提示", "是否注销当前账号", "取消", "确定", true, new DialogUtils.DialogTwoBtnClickListener() {
                @Override
                public void OnLeftBtnClick(List<String> perms) {

                }

                @Override
                public void OnRightBtnClick(List<String> perms) {

                    // The user record is found by a phone read from preferences, and clear runs
                    // only afterwards, so the lookup still sees the stored value. The record is
                    // deleted first, then the session is wiped and login is offered as in the
                    // logout branch.
                    UserInfo userInfo = UserDbController.getInstance(YAMainActivity.this).searchGetUserInfo(PreferencesUtils.getGet_User_Block_Phone());
                    UserDbController.getInstance(YAMainActivity.this).delete(YAMainActivity.this, userInfo);


                    PreferencesUtils.clear(YAMainActivity.this);

                    if (StringUtils.isTxtNull(PreferencesUtils.getPhone())) {

                        DialogUtils.getInstance().showTipsToastDialog(YAMainActivity.this, "温馨提示", "当前未登录，是否前去登录？", "立即登录", true, new DialogUtils.DialogOneBtnClickListener() {
                            @Override
                            public void OnOneClick() {
                                YABaseActivity.isSignIn(YAMainActivity.this);
                            }
                        });

                    }
                }
            });




        } else if (view.getId() == R.id.tv_btnView5) {
            cd_view.setVisibility(View.GONE);
            v_bgView.setVisibility(View.GONE);
            // This branch only hides the menu and shows the toast.
            CustomToast.INSTANCE.showToast(this, "缓存清除成功");
        } else if (view.getId() == R.id.cv_btn1) {
            // Tool screens are started with a null extras bundle, so they receive no arguments
            // from this activity.
            AppManager.getInstance().jumpActivity(this, YABaseConversionAct.class, null);
        } else if (view.getId() == R.id.cv_btn2) {
            AppManager.getInstance().jumpActivity(this, YAFlashlightAct.class, null);
        } else if (view.getId() == R.id.cv_btn3) {
            AppManager.getInstance().jumpActivity(this, YACheckExchangeRateAct.class, null);
        } else if (view.getId() == R.id.cv_btn4) {
            AppManager.getInstance().jumpActivity(this, YAStorageUnitAct.class, null);
        }
    }
}
