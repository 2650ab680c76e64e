/*
 * Registration screen that validates a phone number and password and stores the new account in the
 * local user table. The phone field is prefilled from the launching intent's extras. The get-code
 * button checks the number, starts a 60-second countdown on itself and asks the ISkill service for
 * a code. The two agreement links open a web page. The confirm button validates every field,
 * inserts a UserInfo with default profile values, saves it as the current user in preferences,
 * then after a 3-second loading delay closes the login screens, opens the main screen if needed
 * and leaves.
 */
package com.brabevia.a.library.ui.act;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.brabevia.a.library.R;
import com.brabevia.a.library.YAMainActivity;
import com.brabevia.a.library.base.YABaseActivity;
import com.brabevia.a.library.data.ReturnCode;
import com.brabevia.a.library.db.PreferencesUtils;
import com.brabevia.a.library.db.UserDbController;
import com.brabevia.a.library.dialog.LoadingDialog;
import com.brabevia.a.library.ui.ent.UserInfo;
import com.brabevia.a.library.ui.face.ISkill;
import com.brabevia.a.library.utils.AccountValidatorUtil;
import com.brabevia.a.library.utils.AppManager;
import com.brabevia.a.library.utils.CustomToast;
import com.brabevia.a.library.utils.StateBarTranslucentUtils;
import com.brabevia.a.library.utils.StringUtils;
import com.brabevia.imagebrowserlibrary.utils.CountDownTimerUtils;

/**
 * 注册
 *
 */
public class YARegisterCode extends YABaseActivity {

    private ImageView iv_back_iv_back;
    private TextView tv_codeBtn, tv_okBtn, tv_getCodeBtn, tv_tetx1, tv_tetx2;
    private EditText et_text1, et_text2, et_text3;
    private CheckBox checkBox;
    /**
     * Extras of the launching intent, stored in initTitle; initData reads phoneTxt from it, so
     * initTitle must run before initData and the intent is expected to carry extras.
     */
    Bundle bundle;

    @Override
    protected int initRootView() {
        StateBarTranslucentUtils.setAndroidNativeLightStatusBar(this, 3);
        return R.layout.activity_ya_register_code;
    }

    @Override
    protected void initTitle() {

        bundle = getIntent().getExtras();

    }

    @Override
    protected void initViews() {

        iv_back_iv_back = findViewById(R.id.iv_back_iv_back);
        tv_codeBtn = findViewById(R.id.tv_codeBtn);
        et_text1 = findViewById(R.id.et_text1);
        et_text2 = findViewById(R.id.et_text2);
        et_text3 = findViewById(R.id.et_text3);
        tv_okBtn = findViewById(R.id.tv_okBtn);
        tv_getCodeBtn = findViewById(R.id.tv_getCodeBtn);

        checkBox = findViewById(R.id.checkBox);
        tv_tetx1 = findViewById(R.id.tv_tetx1);
        tv_tetx2 = findViewById(R.id.tv_tetx2);

    }

    @Override
    protected void initData() {

        // Prefills the phone field with the number handed over by the previous screen under the
        // key phoneTxt.
        et_text1.setText(bundle.getString("phoneTxt"));

    }

    @Override
    protected void initListener() {

        iv_back_iv_back.setOnClickListener(this);
        tv_codeBtn.setOnClickListener(this);
        tv_okBtn.setOnClickListener(this);
        tv_getCodeBtn.setOnClickListener(this);

        tv_tetx1.setOnClickListener(this);
        tv_tetx2.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.iv_back_iv_back) {
            // The back icon and the code-login text both just close this screen.
            onBackPressedAct(this);
        } else if (v.getId() == R.id.tv_codeBtn) {
            onBackPressedAct(this);

        } else if (v.getId() == R.id.tv_getCodeBtn) {

            // Each failed check shows a toast and returns, so the countdown and the code request
            // below only happen once the number is non-empty, passes isMobile and is not yet in
            // the local user table.
            if (StringUtils.isTxtNull(et_text1.getText().toString())) {
                CustomToast.INSTANCE.showToast(this, "请输入手机号");
                return;
            }
            if (!AccountValidatorUtil.isMobile(et_text1.getText().toString())) {
                CustomToast.INSTANCE.showToast(this, "请输入正确手机号");
                return;
            }
            if (UserDbController.getInstance(YARegisterCode.this).searchByWhereExist(et_text1.getText().toString())) {
                CustomToast.INSTANCE.showToast(this, "当前手机号已注册过");
                return;
            }
            //60秒倒计时
            new CountDownTimerUtils(this, "重新发送", tv_getCodeBtn, 60000, 1000, 0).start();
            ((ISkill) ARouter.getInstance().build(ReturnCode.PATH_ISkillImpl).navigation()).getPhoneCode(et_text1.getText().toString());

        } else if (v.getId() == R.id.tv_tetx1) {

            // The agreement URL is not fixed here: it comes from the ISkill implementation that
            // ARouter resolves by ReturnCode.PATH_ISkillImpl, and is passed with a title to the
            // web view screen.
            Bundle mBundle = new Bundle();
            mBundle.putString("title", "用户协议");
            mBundle.putString("url", ((ISkill) ARouter.getInstance().build(ReturnCode.PATH_ISkillImpl).navigation()).getUserAgreement_URL());
            AppManager.getInstance().jumpActivity(this, YAWebViewActivity.class, mBundle);

        } else if (v.getId() == R.id.tv_tetx2) {

            Bundle mBundle = new Bundle();
            mBundle.putString("title", "隐私政策");
            mBundle.putString("url", ((ISkill) ARouter.getInstance().build(ReturnCode.PATH_ISkillImpl).navigation()).getPrivacyPolicy_URL());
            AppManager.getInstance().jumpActivity(this, YAWebViewActivity.class, mBundle);

        } else if (v.getId() == R.id.tv_okBtn) {


            // Checks run in a fixed order (phone, password, code, agreement box, duplicate phone)
            // and the first failure toasts and stops, so the user sees one message at a time.
            if (StringUtils.isTxtNull(et_text1.getText().toString())) {
                CustomToast.INSTANCE.showToast(this, "请输入手机号");
                return;
            }
            if (!AccountValidatorUtil.isMobile(et_text1.getText().toString())) {
                CustomToast.INSTANCE.showToast(this, "请输入正确手机号");
                return;
            }
            if (StringUtils.isTxtNull(et_text3.getText().toString())) {
                CustomToast.INSTANCE.showToast(this, "请输入密码");
                return;
            }
            // Length is measured after trimming, so "  12345 " counts as 5 and is rejected even
            // though it holds 8 characters.
            if (et_text3.getText().toString().trim().length() < 6) {
                CustomToast.INSTANCE.showToast(this, "请输入6位以上密码");
                return;
            }
            if (StringUtils.isTxtNull(et_text2.getText().toString())) {
                CustomToast.INSTANCE.showToast(this, "请输入验证码");
                return;
            }
            // The code is counted untrimmed and only needs at least 6 characters.
            if (et_text2.getText().toString().length() < 6) {
                CustomToast.INSTANCE.showToast(this, "请输入正确的验证码");
                return;
            }
            if (!checkBox.isChecked()) {
                CustomToast.INSTANCE.showToast(this, "请勾选同意并认真阅读用户协议和隐私政策");
                return;
            }

            // The duplicate check is repeated at submit time, so it applies whether or not a code
            // was requested first.
            if (UserDbController.getInstance(this).searchByWhereExist(et_text1.getText().toString())) {
                CustomToast.INSTANCE.showToast(this, "当前手机号已注册过");
                return;
            }

            LoadingDialog.showLoading();

            // New accounts get an empty nickname, head image and photo list, sex 1 and age 18.
            UserInfo mUserInfo = new UserInfo();
            mUserInfo.setPhone(et_text1.getText().toString());
            mUserInfo.setPassword(et_text3.getText().toString());

            mUserInfo.setNickname("");
            mUserInfo.setSex(1);
            mUserInfo.setAge(18);
            mUserInfo.setHeadimg("");
            mUserInfo.setPhotoslist("");

            // The same UserInfo is written to the database, saved as the current user in
            // preferences, and its phone is stored separately through setGet_User_Block_Phone.
            UserDbController.getInstance(this).insert(mUserInfo);
            PreferencesUtils.savaInfo(this, mUserInfo);
            PreferencesUtils.setGet_User_Block_Phone(this, mUserInfo.getPhone());

            LoadingDialog.showLoading();

            // The Handler is created during the click, so it posts to the main thread's looper and
            // the Runnable runs on the main thread 3000 ms later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    LoadingDialog.closeDialog();
                    AppManager.getInstance().finishActivity(YALogInCode.class);
                    AppManager.getInstance().finishActivity(YALogInPsd.class);
                    // The main screen is started only if AppManager does not already hold one
                    // named YAMainActivity, which avoids a second copy before this screen
                    // finishes.
                    if (!AppManager.getInstance().isExistMainActivity("YAMainActivity")) {
                        AppManager.getInstance().jumpActivity(YARegisterCode.this, YAMainActivity.class, null);
                    }
                    onBackPressedAct(YARegisterCode.this);

                }
            }, 3000);
        }

    }


}
