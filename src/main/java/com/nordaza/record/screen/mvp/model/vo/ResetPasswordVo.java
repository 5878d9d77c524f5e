/*
 * Four-string bean with the same fields as RegisterVo, but a separate class. Fields never set stay
 * null, and each getter returns the stored value unchanged.
 */
package com.nordaza.record.screen.mvp.model.vo;

/**
 * Request body for resetting the password. The uuid travels with the code.
 */
public class ResetPasswordVo {

    /**
     * Held as given; nothing here masks or hashes it.
     */
    private String password;
    private String phoneNumber;
    private String verificationCode;
    /**
     * Nothing here links the uuid to the code; setting one neither sets nor clears the other.
     */
    private String verificationCodeUuid;

    public String getPassword() {
        return password;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getVerificationCode() {
        return verificationCode;
    }

    public String getVerificationCodeUuid() {
        return verificationCodeUuid;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }

    public void setVerificationCodeUuid(String verificationCodeUuid) {
        this.verificationCodeUuid = verificationCodeUuid;
    }
}
