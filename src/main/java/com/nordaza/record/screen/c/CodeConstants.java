package com.nordaza.record.screen.c;

/**
 * These are boxed Integers; compare them with equals rather than ==.
 */
public class CodeConstants {

    public static final Integer modeOne = 1;

    public static final Integer modeThree = 3;

}
