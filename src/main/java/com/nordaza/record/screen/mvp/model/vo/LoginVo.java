/*
 * Two-field bean with no checks: fields never set stay null, and nothing here trims, validates or
 * masks either value.
 */
package com.nordaza.record.screen.mvp.model.vo;

/**
 * Request body for login by password.
 */
public class LoginVo {

    private String mobile;
    private String password;

    public String getMobile() {
        return mobile;
    }

    public String getPassword() {
        return password;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
