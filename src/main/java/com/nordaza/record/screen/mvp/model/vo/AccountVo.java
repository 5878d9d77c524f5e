/*
 * Serializable holder pairing an account name with a numeric type; setters store whatever they
 * receive, null included.
 */
package com.nordaza.record.screen.mvp.model.vo;

import java.io.Serializable;

public class AccountVo implements Serializable {

    private String accountName;
    /**
     * Boxed Integer, so an unset type reads as null rather than 0.
     */
    private Integer type;

    public String getAccountName() {
        return accountName;
    }

    public Integer getType() {
        return type;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
