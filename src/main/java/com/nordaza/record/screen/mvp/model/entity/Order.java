/*
 * Carries a payment order as prepayOrder returns it: the order's identity and status, its price,
 * and the signed parameter set a WeChat Pay app request needs (appId, partnerId, prepayId,
 * packageValue, nonceStr, timestamp, sign). Its prepayId is the value later passed to updateOrder.
 * Fields are set one by one through setters, with no checks.
 */
package com.nordaza.record.screen.mvp.model.entity;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 订单
 */
public class Order implements Serializable{

    /**
     * A fixed version id lets Java serialization accept stored instances after compatible changes
     * such as added fields.
     */
    private static final long serialVersionUID = -1345910558078620805L;

    /**
     * 应用ID
     */
    private String appId;

    /**
     * 订单ID
     */
    private Long id;

    /**
     * 返回信息
     */
    private String message;

    /**
     * 随机字符串
     */
    private String nonceStr;

    /**
     * 订单名称
     */
    private String orderName;

    /**
     * 订单号
     */
    private String orderSn;

    /**
     * 订单状态
     */
    private int orderStatus;

    /**
     * package 值
     */
    private String packageValue;

    /**
     * 商户号ID
     */
    private String partnerId;

    /**
     * 微信预付款ID
     */
    private String prepayId;

    /**
     * 订单价格
     */
    private BigDecimal price;

    /**
     * 支付状态
     */
    private int saleStatus;

    /**
     * 签名
     */
    private String sign;

    /**
     * 时间戳
     */
    private String timestamp;

    /**
     * 用户ID
     */
    private Long userId;

    public String getAppId() {
        return appId;
    }

    public Long getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getOrderName() {
        return orderName;
    }

    public String getOrderSn() {
        return orderSn;
    }

    /**
     * orderStatus and saleStatus are plain ints, so an unset status reads as 0.
     */
    public int getOrderStatus() {
        return orderStatus;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    /**
     * BigDecimal keeps the amount exact, but equals also compares scale, so 1.0 and 1.00 differ
     * unless compareTo is used.
     */
    public BigDecimal getPrice() {
        return price;
    }

    public int getSaleStatus() {
        return saleStatus;
    }

    public String getSign() {
        return sign;
    }

    /**
     * Kept as a String; no conversion to a number happens here.
     */
    public String getTimestamp() {
        return timestamp;
    }

    /**
     * userId and id are boxed Longs, so either can be null, unlike the int statuses.
     */
    public Long getUserId() {
        return userId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setPackageValue(String packageValue) {
        this.packageValue = packageValue;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public void setSaleStatus(int saleStatus) {
        this.saleStatus = saleStatus;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

}
