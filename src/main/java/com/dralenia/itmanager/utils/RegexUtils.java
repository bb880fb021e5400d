package com.dralenia.itmanager.utils;

import java.util.regex.Pattern;

public class RegexUtils {

    /**
     * A mainland China mobile number: 11 digits, a 1 and then 3 to 9.
     */
    public static boolean checkMobile(String mobile) {
        return Pattern.matches("^1[3-9]\\d{9}$", mobile);
    }
}
