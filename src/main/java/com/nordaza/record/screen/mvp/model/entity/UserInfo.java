/*
 * Holds the profile that queryUserInfo returns: linked accounts, mobile number, nickname, avatar
 * URL, third-party ids, membership flag and expiry, and an unread count. It is a mutable
 * Serializable bean with no logic beyond its accessors.
 */
package com.nordaza.record.screen.mvp.model.entity;

import com.nordaza.record.screen.mvp.model.vo.AccountVo;

import java.io.Serializable;
import java.util.List;

/**
 * 用户信息
 */
public class UserInfo implements Serializable{

    private static final long serialVersionUID = -1345910558078620805L;
    /**
     * Can be null when never set, so callers should check it before iterating.
     */
    private List<AccountVo> accounts;
    /**
     * A primitive int, so it reads 0 when unset.
     */
    private int contactUnReadCount;
    /**
     * The expiry is kept as the raw string, unparsed.
     */
    private String expiryDate;
    private String headImgUrl;
    private String mobile;
    private String nickname;
    private String openId;
    /**
     * Boxed Integer, so it can be null, and unboxing a null into an int throws.
     */
    private Integer sex;
    private String unionId;
    private Long userId;
    /**
     * A boolean with isMember() and setMember() accessors; it is false when unset.
     */
    private boolean member;

    public List<AccountVo> getAccounts() {
        return accounts;
    }

    public int getContactUnReadCount() {
        return contactUnReadCount;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOpenId() {
        return openId;
    }

    public Integer getSex() {
        return sex;
    }

    public String getUnionId() {
        return unionId;
    }

    public Long getUserId() {
        return userId;
    }

    public boolean isMember() {
        return member;
    }

    public void setAccounts(List<AccountVo> accounts) {
        this.accounts = accounts;
    }

    public void setContactUnReadCount(int contactUnReadCount) {
        this.contactUnReadCount = contactUnReadCount;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public void setMember(boolean member) {
        this.member = member;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

}
