/*
 * Both checks use String.matches, which must cover the whole text, so surrounding spaces fail;
 * null returns false.
 */
package com.syvolin.enjoyshopping.utils;

/**
 * 号码格式校验
 */
public class PhoneValidator {

    /** 11 位、1 开头的手机号 */
    public static boolean isMobile(String number) {
        return number != null && number.matches("1[3-9][0-9]{9}");
    }

    /** 带区号的固定电话，如 0571-88888888 */
    public static boolean isTelephone(String number) {
        return number != null && number.matches("0[0-9]{2,3}-?[0-9]{7,8}");
    }
}
