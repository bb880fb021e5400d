/*
 * Small text helpers: find the first run of digits, cut a string to a length with an ellipsis,
 * normalize an integer string, and color each literal keyword match in a SpannableString. The
 * first three return an empty string for null or empty input.
 */
package com.dralenia.itmanager.utils;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {
    public static String getNumbers(String content) {
        String numbers = "";
        if (TextUtils.isEmpty(content)) {
            return numbers;
        }
        // Only the first run of digits is returned. Example: "A12b345" gives "12", and text with
        // no digits gives "".
        Pattern p = Pattern.compile("\\d+");
        Matcher m = p.matcher(content);
        if(m.find()){
            numbers=m.group(0);
        }
        return numbers;
    }

    public static String getSubTitle(String title) {
        String subTitle = "";
        if (TextUtils.isEmpty(title)) {
            return subTitle;
        }
        // Titles up to 13 characters are kept whole. Example: a 20-character title becomes its
        // first 13 characters plus "...", 16 in all.
        if (title.length() <= 13) {
            subTitle = title;
        }else {
            subTitle = title.substring(0, 13) + "...";
        }
        return subTitle;
    }

    public static String getSubString(String title, int num) {
        String subTitle = "";
        if (TextUtils.isEmpty(title)) {
            return subTitle;
        }
        // A negative num makes substring throw StringIndexOutOfBoundsException for any non-empty
        // title.
        if (title.length() <= num) {
            subTitle = title;
        }else {
            subTitle = title.substring(0, num) + "...";
        }
        return subTitle;
    }

    public static String getIntSum(String content) {
        String sum = "";
        if (TextUtils.isEmpty(content)) {
            return sum;
        }
        try {
            // Leading zeros and surrounding spaces drop out: " 007 " gives "7". Input like "3.5",
            // or a value beyond the int range, gives "".
            int number = Integer.parseInt(content.toString().trim());
            sum = number + "";
        } catch (NumberFormatException e) {

        }
        return sum;
    }

    public static SpannableString matcherSearchText(int color, String text, String keyword) {
        SpannableString ss = new SpannableString(text);
        // the keyword is matched literally, not as a regular expression
        Pattern pattern = Pattern.compile(Pattern.quote(keyword));
        Matcher matcher = pattern.matcher(ss);
        // Matches do not overlap. Example: in "abcabc", the keyword "bc" colors the ranges 1 to 3
        // and 4 to 6.
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#2EA6F8")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        }

        return ss;
    }
}
