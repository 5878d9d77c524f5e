/*
 * Plain mutable holder for a mobile number, the verification code the user entered, and the uuid
 * identifying that code's request. Unlike AccountVo it is not Serializable.
 */
package com.nordaza.record.screen.mvp.model.vo;

public class LoginByVerifyCodeVo {

    private String mobile;
    private String verificationCode;
    /**
     * Stored unchanged by its setter, with no check that it matches the code or the number.
     */
    private String verificationCodeUuid;

    public String getMobile() {
        return mobile;
    }

    public String getVerificationCode() {
        return verificationCode;
    }

    public String getVerificationCodeUuid() {
        return verificationCodeUuid;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }

    public void setVerificationCodeUuid(String verificationCodeUuid) {
        this.verificationCodeUuid = verificationCodeUuid;
    }
}
