/*
 * Builds styled text for a TextView. Most methods append a label and a value into one
 * SpannableStringBuilder and style the ranges [0, msg.length()) and the range right after it
 * separately. getTextBold bolds a slice of one string, and matcherSearchContent colors each match
 * of several search keys. Every method is static and returns a new builder.
 */
package com.cyrofen.mkshop.util;

import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SuperStringUtil {

    /**
     * Colors msg with #e31436 and amount with #333333. For example, msg "Total:" (6 chars) and
     * amount "12" give spans [0,6) and [6,8). Neither argument may be null, because both lengths
     * are read.
     */
    @NonNull
    public static SpannableStringBuilder getSpannableStringBuilder(String msg, String amount) {
        SpannableStringBuilder builder = new SpannableStringBuilder();//如果要在一个TextView中显示多重样式的文字，则需要使用到这个
        builder.append(msg);
        builder.append(amount);
        ForegroundColorSpan whiteSpan = new ForegroundColorSpan(Color.parseColor("#333333"));
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#e31436"));
        // With SPAN_EXCLUSIVE_INCLUSIVE, text later inserted at the end of a range takes its
        // style, but text inserted at its start does not.
        builder.setSpan(colorSpan, 0, msg.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(whiteSpan, msg.length(), msg.length()+amount.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return builder;
    }

    /**
     * Bolds from index 3 up to, but not including, the last character. For "Hi, Bob!" (8 chars)
     * the range is [3,7), which is " Bob". msg needs at least 4 characters, or the end falls below
     * the start and setSpan throws.
     */
    @NonNull
    public static SpannableStringBuilder getTextBold(String msg) {
        SpannableStringBuilder builder = new SpannableStringBuilder();//如果要在一个TextView中显示多重样式的文字，则需要使用到这个
        builder.append(msg);
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        builder.setSpan(styleSpan,3,msg.length()-1,Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return builder;
    }
    /**
     * Same layout as getSpannableStringBuilder, with #F16D2B for the label.
     */
    public static SpannableStringBuilder getOrderFlag(String msg,String amount) {
        SpannableStringBuilder builder = new SpannableStringBuilder();//如果要在一个TextView中显示多重样式的文字，则需要使用到这个
        builder.append(msg);
        builder.append(amount);

        ForegroundColorSpan whiteSpan = new ForegroundColorSpan(Color.parseColor("#333333"));
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#F16D2B"));
        builder.setSpan(colorSpan, 0, msg.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(whiteSpan, msg.length(), msg.length()+amount.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return builder;
    }

    /**
     * Same layout, with #999999 for the label.
     */
    public static SpannableStringBuilder getOrderFlag1(String msg,String amount) {
        SpannableStringBuilder builder = new SpannableStringBuilder();//如果要在一个TextView中显示多重样式的文字，则需要使用到这个
        builder.append(msg);
        builder.append(amount);
        ForegroundColorSpan whiteSpan = new ForegroundColorSpan(Color.parseColor("#333333"));
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(Color.parseColor("#999999"));
        builder.setSpan(colorSpan1, 0, msg.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(whiteSpan, msg.length(), msg.length()+amount.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return builder;
    }

    /**
     * The roles are reversed here: the label gets #333333 and the amount gets the accent color.
     */
    public static SpannableStringBuilder getRefundPrice(String msg,String amount) {
        SpannableStringBuilder builder = new SpannableStringBuilder();//如果要在一个TextView中显示多重样式的文字，则需要使用到这个
        builder.append(msg);
        builder.append(amount);
        ForegroundColorSpan whiteSpan = new ForegroundColorSpan(Color.parseColor("#333333"));
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#e13045"));
        builder.setSpan(whiteSpan, 0, msg.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(colorSpan, msg.length(), msg.length()+amount.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return builder;
    }

    /**
     * Changes only size. amount is drawn at 30 pixels, and msg keeps the TextView's own size.
     */
    public static SpannableStringBuilder getCouponVcoust(String msg,String amount){
        SpannableStringBuilder builder = new SpannableStringBuilder();//如果要在一个TextView中显示多重样式的文字，则需要使用到这个
        builder.append(msg);
        builder.append(amount);
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(30);//设置文字大小
        builder.setSpan(sizeSpan, msg.length(), msg.length()+amount.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return builder;
    }

    /**
     * Highlights every case-insensitive match of each key in context; each key matches literally.
     */
    public static SpannableStringBuilder matcherSearchContent(String context, String[] key) {
        // 正则出所有结果
        String str = context;// 待验证的字符串
        SpannableStringBuilder style = new SpannableStringBuilder(str);

        // 编译正则表达式
        for (int i = 0; i < key.length; i++) {
            // Pattern.quote makes characters such as "." or "+" in a key match literally, and (?i)
            // ignores case. For example, key "p" in "Apple pie" matches [1,2), [2,3) and [6,7).
            String regEx = "(?i)" + Pattern.quote(key[i]);
            Pattern p = Pattern.compile(regEx);
            Matcher m = p.matcher(str);
            // 查找符合规则的子串
            while (m.find()) {
                // Each match needs a new span, because setting an already attached span object
                // again moves it rather than adding a second range.
                CharacterStyle span = new ForegroundColorSpan(Color.parseColor("#ff5656"));
                style.setSpan(span, m.start(), m.end(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        return style;
    }

}
