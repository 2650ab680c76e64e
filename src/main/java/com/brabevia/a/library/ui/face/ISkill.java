package com.brabevia.a.library.ui.face;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 通过 ARouter 在 ReturnCode.PATH_ISkillImpl 取得的服务
 */
public interface ISkill extends IProvider {
    /**
     * 用户协议页面地址
     */
    String getUserAgreement_URL();

    /**
     * 隐私政策页面地址
     */
    String getPrivacyPolicy_URL();

    /**
     * 向手机号发送验证码
     */
    void getPhoneCode(String phone);
}
