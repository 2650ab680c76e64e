/*
 * Phone-and-verification-code login screen. The get-code button validates the phone number and
 * looks it up in the local user store through UserDbController. For a known number it starts a
 * 60-second resend countdown on the button and asks the ISkill service, obtained through ARouter,
 * to send a code. The confirm button repeats the phone checks, requires a code of at least six
 * characters and the agreement checkbox, then copies the stored user into preferences. After a
 * three-second loading delay it records the phone, closes the other login and register screens,
 * opens YAMainActivity if none is running and finishes itself; an unknown number gets a dialog
 * offering YARegisterCode with the number prefilled.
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
import com.brabevia.a.library.dialog.DialogUtils;
import com.brabevia.a.library.dialog.LoadingDialog;
import com.brabevia.a.library.ui.face.ISkill;
import com.brabevia.a.library.utils.AccountValidatorUtil;
import com.brabevia.a.library.utils.AppManager;
import com.brabevia.a.library.utils.CustomToast;
import com.brabevia.a.library.utils.StateBarTranslucentUtils;
import com.brabevia.a.library.utils.StringUtils;
import com.brabevia.imagebrowserlibrary.utils.CountDownTimerUtils;

import java.util.List;

public class YALogInCode extends YABaseActivity {
    private EditText et_text1, et_text2;
    private ImageView iv_back_iv_back;
    /**
     * tv_tetx1 opens the user agreement, tv_tetx2 the privacy policy, tv_codeBtn registration and
     * tv_codeSignBtn the password login screen.
     */
    private TextView tv_codeBtn, tv_getCodeBtn, tv_tetx1, tv_tetx2, tv_codeSignBtn;
    private TextView tv_okBtn;
    /**
     * Must be checked before the confirm button can get past validation.
     */
    private CheckBox checkBox;

    @Override
    protected void initTitle() {

    }

    @Override
    protected int initRootView() {
        StateBarTranslucentUtils.setAndroidNativeLightStatusBar(this, 3);
        return R.layout.activity_ya_log_in_code;
    }

    @Override
    protected void initViews() {
        iv_back_iv_back = findViewById(R.id.iv_back_iv_back);
        tv_codeBtn = findViewById(R.id.tv_codeBtn);
        et_text1 = findViewById(R.id.et_text1);
        et_text2 = findViewById(R.id.et_text2);
        tv_okBtn = findViewById(R.id.tv_okBtn);
        tv_getCodeBtn = findViewById(R.id.tv_getCodeBtn);
        checkBox = findViewById(R.id.checkBox);
        tv_tetx1 = findViewById(R.id.tv_tetx1);
        tv_tetx2 = findViewById(R.id.tv_tetx2);
        tv_codeSignBtn = findViewById(R.id.tv_codeSignBtn);
    }

    @Override
    protected void initListener() {
        iv_back_iv_back.setOnClickListener(this);
        tv_codeBtn.setOnClickListener(this);
        tv_okBtn.setOnClickListener(this);
        tv_getCodeBtn.setOnClickListener(this);
        tv_tetx1.setOnClickListener(this);
        tv_tetx2.setOnClickListener(this);
        tv_codeSignBtn.setOnClickListener(this);

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back_iv_back) {
            //左上角返回按钮
            onBackPressedAct(this);
        } else if (view.getId() == R.id.tv_codeSignBtn) {
            //密码登录
            AppManager.getInstance().jumpActivity(YALogInCode.this, YALogInPsd.class, null);
        } else if (view.getId() == R.id.tv_codeBtn) {
            //注册
            Bundle bundle = new Bundle();
            // Whatever is in the phone field, even empty text, is passed to YARegisterCode under
            // the key phoneTxt, the same key the unregistered-number dialogs use.
            bundle.putString("phoneTxt", et_text1.getText().toString());
            AppManager.getInstance().jumpActivity(YALogInCode.this, YARegisterCode.class, bundle);
        } else if (view.getId() == R.id.tv_getCodeBtn) {
            //获取验证码
            if (StringUtils.isTxtNull(et_text1.getText().toString())) {
                CustomToast.INSTANCE.showToast(YALogInCode.this, "请输入手机号");
                return;
            }
            // isMobile runs only after the isTxtNull check has passed.
            if (!AccountValidatorUtil.isMobile(et_text1.getText().toString())) {
                CustomToast.INSTANCE.showToast(YALogInCode.this, "请输入正确手机号");
                return;
            }
            //判断手机号是否被注册过
            if (!UserDbController.getInstance(YALogInCode.this).searchByWhereExist(et_text1.getText().toString()
            )) {
                DialogUtils.getInstance().
                        showSignOutOrDelUserToastDialog(YALogInCode.this,
                                "温馨提示",
                                "当前手机号未注册过，是否前去注册吗？",
                                "取消",
                                "注册",
                                true,
                                new DialogUtils.DialogTwoBtnClickListener() {
                                    @Override
                                    public void OnRightBtnClick(List<String> contents) {
                                        Bundle bundle = new Bundle();
                                        // The phone text is read when the button is tapped, not
                                        // when the dialog was opened.
                                        bundle.putString("phoneTxt", et_text1.getText().toString());
                                        AppManager.getInstance().jumpActivity(YALogInCode.this, YARegisterCode.class, bundle);
                                        // Clears the code field so no code remains in it when this
                                        // screen is shown again.
                                        et_text2.setText("");

                                    }

                                    @Override
                                    public void OnLeftBtnClick(List<String> contents) {

                                    }
                                });
                return;
            }

            // The resend countdown (60000 ms in total, one tick every 1000 ms) starts on
            // tv_getCodeBtn before the code request is made. The service is looked up through
            // ARouter at ReturnCode.PATH_ISkillImpl and cast to ISkill each time it is used.
            new CountDownTimerUtils(YALogInCode.this, "重新发送", tv_getCodeBtn, 60000, 1000, 0).start();
            ((ISkill) ARouter.getInstance().build(ReturnCode.PATH_ISkillImpl).navigation()).getPhoneCode(et_text1.getText().toString());
        } else if (view.getId() == R.id.tv_tetx1) {
            //用户协议
            Bundle bundle = new Bundle();
            bundle.putString("title", "用户协议");
            // The URL comes from the ISkill service, and YAWebViewActivity receives it together
            // with the title under the keys url and title.
            bundle.putString("url", ((ISkill) ARouter.getInstance().build(ReturnCode.PATH_ISkillImpl).navigation()).getUserAgreement_URL());
            AppManager.getInstance().jumpActivity(YALogInCode.this, YAWebViewActivity.class, bundle);
        } else if (view.getId() == R.id.tv_tetx2) {
            //隐私政策
            Bundle bundle = new Bundle();
            bundle.putString("title", "隐私政策");
            bundle.putString("url", ((ISkill) ARouter.getInstance().build(ReturnCode.PATH_ISkillImpl).navigation()).getPrivacyPolicy_URL());
            AppManager.getInstance().jumpActivity(YALogInCode.this, YAWebViewActivity.class, bundle);
        } else if (view.getId() == R.id.tv_okBtn) {
            if (StringUtils.isTxtNull(et_text1.getText().toString())) {
                CustomToast.INSTANCE.showToast(YALogInCode.this, "请输入手机号");
                return;
            }

            if (!AccountValidatorUtil.isMobile(et_text1.getText().toString())) {
                CustomToast.INSTANCE.showToast(YALogInCode.this, "请输入正确手机号");
                return;
            }

            if (StringUtils.isTxtNull(et_text2.getText().toString())) {
                CustomToast.INSTANCE.showToast(YALogInCode.this, "请输入验证码");
                return;
            }
            // A code shorter than six characters is rejected; longer input passes this check.
            if (et_text2.getText().toString().length() < 6) {
                CustomToast.INSTANCE.showToast(YALogInCode.this, "请输入正确的验证码");
                return;
            }

            // Consent is checked after the format checks, so its toast appears only when the phone
            // and code are already well formed.
            if (!checkBox.isChecked()) {
                CustomToast.INSTANCE.showToast(YALogInCode.this, "请勾选同意并认真阅读用户协议和隐私政策");
                return;
            }

            // Same registration lookup as the get-code path: an unknown number leads to the
            // registration dialog instead of a login.
            if (!UserDbController.getInstance(YALogInCode.this).searchByWhereExist(et_text1.getText().toString()
            )) {
                DialogUtils.getInstance().
                        showSignOutOrDelUserToastDialog(YALogInCode.this,
                                "温馨提示",
                                "当前手机号未注册过，是否前去注册吗？",
                                "取消",
                                "注册",
                                true,
                                new DialogUtils.DialogTwoBtnClickListener() {
                                    @Override
                                    public void OnRightBtnClick(List<String> contents) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("phoneTxt", et_text1.getText().toString());
                                        AppManager.getInstance().jumpActivity(YALogInCode.this, YARegisterCode.class, bundle);
                                        et_text2.setText("");

                                    }

                                    @Override
                                    public void OnLeftBtnClick(List<String> contents) {

                                    }
                                });
                return;

            }
            // The stored user record for the entered phone is written to preferences at once,
            // before the delay starts.
            PreferencesUtils.savaInfo(YALogInCode.this, UserDbController.getInstance(YALogInCode.this).searchGetUserInfo(et_text1.getText().toString()));
            LoadingDialog.showLoading();
            //延迟功能
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    PreferencesUtils.setGet_User_Block_Phone(YALogInCode.this, et_text1.getText().toString());
                    // The password login and registration screens are closed first, so neither
                    // remains after login.
                    AppManager.getInstance().finishActivity(YALogInPsd.class);
                    AppManager.getInstance().finishActivity(YARegisterCode.class);
                    // YAMainActivity is opened only if AppManager reports no running instance
                    // under that name, so no second copy is started.
                    if (!AppManager.getInstance().isExistMainActivity("YAMainActivity")) {
                        AppManager.getInstance().jumpActivity(YALogInCode.this, YAMainActivity.class, null);
                    }
                    LoadingDialog.closeDialog();
                    // The loading dialog is closed before this screen finishes itself through
                    // AppManager.
                    AppManager.getInstance().finishActivity(YALogInCode.class);
                }
            }, 3000);

        }

    }
}
