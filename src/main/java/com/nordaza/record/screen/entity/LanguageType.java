/*
 * Each language option carries a fixed, distinct lowercase code that getLanguageType returns.
 */
package com.nordaza.record.screen.entity;

/**
 * 语言枚举类
 */
public enum LanguageType {
    /**
     * 系统
     */
    AUTO("auto"),
    /**
     * 英语
     */
    EN("en"),
    /**
     * 简体中文
     */
    SC("sc"),
    /**
     * 繁体中文
     */
    TC("tc");

    private String languageType;

    LanguageType(String languageType) {
        this.languageType = languageType;
    }

    public String getLanguageType() {
        return languageType;
    }
}
