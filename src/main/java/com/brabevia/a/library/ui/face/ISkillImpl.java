// getPhoneCode is a plain stand-in for the SMS sign-in service: it only logs the request, no SMS is sent.
package com.brabevia.a.library.ui.face;

import android.content.Context;
import android.util.Log;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brabevia.a.library.data.ReturnCode;

@Route(path = ReturnCode.PATH_ISkillImpl)
public class ISkillImpl implements ISkill {

    @Override
    public String getUserAgreement_URL() {
        return "file:///android_asset/user_agreement.html";
    }

    @Override
    public String getPrivacyPolicy_URL() {
        return "file:///android_asset/privacy_policy.html";
    }

    @Override
    public void getPhoneCode(String phone) {
        Log.e("TAG", "getPhoneCode==:" + phone);
    }

    @Override
    public void init(Context context) {

    }
}
