package com.elbevik.android4g2.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FormatUtilsTest {

    @Test
    public void mobileNumbersAreElevenDigitsFromOneThreeToOneNine() {
        assertTrue(FormatUtils.isMobileNO("13812345678"));
        assertTrue(FormatUtils.isMobileNO("19912345678"));
        assertFalse(FormatUtils.isMobileNO("12812345678"));
        assertFalse(FormatUtils.isMobileNO("1381234567"));
        assertFalse(FormatUtils.isMobileNO("1381234567a"));
        assertFalse(FormatUtils.isMobileNO(""));
    }

    @Test
    public void emailChecks() {
        assertTrue(FormatUtils.isEmail("a@b.c"));
        assertFalse(FormatUtils.isEmail("ab.c"));
        assertFalse(FormatUtils.isEmail("a@bc"));
        assertTrue(FormatUtils.checkEmail("john.doe+run@mail.example.com"));
        assertFalse(FormatUtils.checkEmail("a@b.c"));
        assertFalse(FormatUtils.checkEmail("a b@example.com"));
        assertFalse(FormatUtils.checkEmail("a..b@example.com"));
        assertFalse(FormatUtils.checkEmail(null));
    }
}
