/*
 * Integer codes for account types: WeChat is 1, QQ is 3.
 */
package com.nordaza.record.screen.c;

public class CodeConstants {

    public static final Integer weChatAccountType = 1;

    public static final Integer qqAccountType = 3;

}
