/*
 * Wraps one server reply: a string code, a message and a typed payload, filled through the setters
 * and read back by callers, who test isSuccess before trusting data.
 */
package com.nordaza.record.screen.mvp.model.entity;

import com.nordaza.record.screen.mvp.model.api.Api;

import java.io.Serializable;

/**
 * 接口返回数据
 */
public class BaseResponse<T> implements Serializable {

    private static final long serialVersionUID = -1345910558078620805L;
    /**
     * Kept as the server's string; Api.REQUEST_SUCCESS marks success.
     */
    private String code;
    private String msg;
    private T data;

    public String getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * The constant is on the left, so a null code gives false instead of a NullPointerException.
     */
    public boolean isSuccess() {
        return Api.REQUEST_SUCCESS.equals(code);
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
