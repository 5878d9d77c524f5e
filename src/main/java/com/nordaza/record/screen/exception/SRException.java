/*
 * Unchecked exception carrying only a message, so callers need not declare it.
 */
package com.nordaza.record.screen.exception;

/**
 * 自定义异常类
 */
public class SRException extends RuntimeException{
    public SRException(String s) {
        super(s);
    }
}
