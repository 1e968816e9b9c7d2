package com.elbevik.android4g2.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class FormatUtils {
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL_LOOSE = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
    private static final Pattern EMAIL = Pattern.compile(
            "^[A-Za-z0-9_%+-]+(\\.[A-Za-z0-9_%+-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    /** mainland mobile number: 11 digits, 1 then 3..9 */
    public static boolean isMobileNO(String mobile) {
        return !TextUtils.isEmpty(mobile) && MOBILE.matcher(mobile).matches();
    }

    /** looks like an address: something@domain.tld */
    public static boolean isEmail(String email) {
        return !TextUtils.isEmpty(email) && EMAIL_LOOSE.matcher(email).matches();
    }

    /** strict address check: letters, digits and ._%+- in the name, a domain with a letter tld */
    public static boolean checkEmail(String email) {
        return !TextUtils.isEmpty(email) && EMAIL.matcher(email).matches();
    }
}
