package com.talmevio.location.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PhoneUtils {

    // 手机号码: 11 digits starting 13-19, not part of a longer number
    private static final Pattern MOBILE = Pattern.compile("(?<!\\d)1[3-9]\\d{9}(?!\\d)");
    // 座机号码: area code 0xx or 0xxx, optional "-", 7-8 digit number
    private static final Pattern TELEPHONE = Pattern.compile("(?<!\\d)0\\d{2,3}-?\\d{7,8}(?!\\d)");

    /** Every mobile number in text, in order of appearance; empty when none. */
    public static ArrayList<String> checkphone(String text) {
        return findAll(MOBILE, text);
    }

    /** Every landline number in text, in order of appearance; empty when none. */
    public static ArrayList<String> checkTelephone(String text) {
        return findAll(TELEPHONE, text);
    }

    private static ArrayList<String> findAll(Pattern pattern, String text) {
        ArrayList<String> list = new ArrayList<>();
        if (text == null) return list;
        Matcher matcher = pattern.matcher(text);
        while (matcher.find()) {
            list.add(matcher.group());
        }
        return list;
    }

    /** Opens the dialer with phone filled in (needs no CALL_PHONE permission). */
    public static void callPhone2(Activity activity, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        activity.startActivity(intent);
    }
}
