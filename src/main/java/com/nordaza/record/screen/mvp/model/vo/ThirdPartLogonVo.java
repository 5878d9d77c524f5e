package com.nordaza.record.screen.mvp.model.vo;

/**
 * Request body for third-party login or bind: uuid is the platform's open id.
 */
public class ThirdPartLogonVo {

    private String accessToken;
    private String expireIn;
    private String uuid;

    public String getAccessToken() {
        return accessToken;
    }

    public String getExpireIn() {
        return expireIn;
    }

    public String getUuid() {
        return uuid;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setExpireIn(String expireIn) {
        this.expireIn = expireIn;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
