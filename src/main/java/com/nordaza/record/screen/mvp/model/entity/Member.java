/*
 * Serializable holder of one member's expiry date, kept as an unparsed string that may be null
 * until set.
 */
package com.nordaza.record.screen.mvp.model.entity;

import java.io.Serializable;

/**
 * 会员信息
 */
public class Member implements Serializable {

    private static final long serialVersionUID = -1345910558078620805L;
    private String expiryDate;

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }
}
