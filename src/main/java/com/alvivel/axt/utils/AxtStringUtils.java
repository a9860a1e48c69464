/*
 * Static helpers for an Android app's string work: text validation against fixed patterns, pinyin
 * initials for Chinese names, watchers that enable a login button and show field labels, phone and
 * URL clean-up, and styled text that highlights a number inside a formatted resource string. Each
 * method is stateless; the two watchers read their fields on every keystroke and toggle the button
 * through the private enable/disable helpers.
 */
package com.alvivel.axt.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alvivel.android.utils.strings.Validator;
import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.R;

import java.util.Iterator;
import java.util.Map;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;

import okhttp3.HttpUrl;

import org.apache.commons.lang3.StringUtils;

public class AxtStringUtils {

    /**
     * The class also includes whitespace, so any leading space counts as a match here.
     */
    private static final String CHINESE_CHARACTER_REG_EXP = "[\\u4e00-\\u9fa5\\s]+";
    private static final String ENGLISH_REG_EXP = "[A-Za-z\\s]+";
    private static final String CHINESE_ENGLISH_REG_EXP = "[\\u4e00-\\u9fa5A-Za-z]+";
    /**
     * Exactly 11 digits whose first digit is 1, 7 or 8, e.g. "13812345678".
     */
    private static final String PHONE_NUMBER_REG_EXP = "^[178]\\d{10}$";
    /**
     * Anchored to a single character, so "ab" never matches.
     */
    private static final String LETTER_OR_NUMBER = "^[a-zA-Z0-9]$";
    private static final int MIN_PASSWD_COUNT = 5;
    private static final int MAX_PASSWD_COUNT = 20;

    private static final String ONE_LETTER_WITH_NUMBER = "^[a-zA-Z][0-9]{0,1}$";


    /**
     * Keeps only the letter of a one-letter-plus-optional-digit code: "B1" and "B" give "B", while
     * "B12" or "ab" are returned unchanged, and null or blank input comes back as is.
     */
    public static String getRawVisaType(String visaType) {
        if (StringUtils.isNotBlank(visaType) && Validator.isMatches(visaType, ONE_LETTER_WITH_NUMBER)) {
            return visaType.substring(0, 1);
        }
        return visaType;
    }

    public static String getAlphabetAbbr(String shortName) {
        if (StringUtils.isNotBlank(shortName)) {
            String firstLetter = shortName.substring(0, 1);
            // 首个字符是汉字
            if (firstLetter.matches(CHINESE_CHARACTER_REG_EXP)) {
                // Joining a one-element array just yields getChineseCharacterAbbr's result.
                shortName = StringUtils.join(new String[] { getChineseCharacterAbbr(shortName) });
            }
        }
        // Null input is normalised to "" so callers never receive null.
        if (shortName == null) {
            shortName = "";
        }
        return shortName;
    }

    /**
     * Builds initials one character at a time: a character with a pinyin reading contributes the
     * lowercase first letter of its first reading, otherwise it is kept only if it is a single
     * ASCII letter or digit. E.g. "北京A1-" gives "bjA1". Any exception, including the
     * NullPointerException from a null input, is printed and the initials built so far are
     * returned.
     */
    public static String getChineseCharacterAbbr(String shortName) {
        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
        defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);

        String letterAbbr = "";
        try {
            for (int i = 0; i < shortName.length(); i++) {
                if (PinyinHelper.toHanyuPinyinStringArray(shortName.charAt(i), defaultFormat) == null) {
                    String temp = String.valueOf(shortName.charAt(i));
                    if (isLetterOrNumber(temp)) {
                        letterAbbr = StringUtils.join(new String[] { letterAbbr, temp });
                    }
                } else {
                    String pinyin = PinyinHelper.toHanyuPinyinStringArray(shortName.charAt(i), defaultFormat)[0];
                    if (StringUtils.isNotBlank(pinyin)) {
                        letterAbbr = StringUtils.join(new String[] { letterAbbr, pinyin.substring(0, 1) });
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return letterAbbr;
    }

    public static boolean isLetterOrNumber(String text) {
        if (StringUtils.isNotBlank(text)) {
            return text.matches(LETTER_OR_NUMBER);
        }
        return false;
    }

    public static boolean isValidateChineseOrEnglish(String text) {
        if (StringUtils.isNotBlank(text)) {
            return text.matches(CHINESE_ENGLISH_REG_EXP);
        }
        return false;
    }

    public static boolean isValidateChinese(String text) {
        if (StringUtils.isNotBlank(text)) {
            return text.matches(CHINESE_CHARACTER_REG_EXP);
        }
        return false;
    }

    public static boolean isValidateEnglish(String text) {
        if (StringUtils.isNotBlank(text)) {
            return text.matches(ENGLISH_REG_EXP);
        }
        return false;
    }

    public static boolean isValidPassword(String text) {
        if (Validator.isEmpty(text)) {
            return false;
        }
        // Length must be 5 to 20, and every character an ASCII digit (48-57), lowercase letter
        // (97-122) or uppercase letter (65-90).
        if (text.length() < 5 || text.length() > 20) {
            return false;
        } else {
            for (int i = 0; i < text.length(); i++) {
                if ((text.charAt(i) >= 48 && text.charAt(i) <= 57)
                        || (text.charAt(i) >= 97 && text.charAt(i) <= 122)
                        || (text.charAt(i) >= 65 && text.charAt(i) <= 90)) {

                } else {
                    return false;
                }
            }
        }
        return true;
    }

    public static boolean isValidPhoneNumber(String text) {
        if (Validator.isMatches(text, PHONE_NUMBER_REG_EXP)) {

        } else {
            return false;
        }

        return true;
    }

    public static boolean isValidLoginPassword(String text) {
        // Looser than isValidPassword: only a non-empty text of at least MIN_PASSWD_COUNT
        // characters, with no upper bound or character check.
        return !Validator.isEmpty(text) && text.length() >= MIN_PASSWD_COUNT;
    }

    /**
     * Shows the password label while the field has text, and enables login only when the new
     * password passes isValidPassword and the phone field's current text passes
     * isValidPhoneNumber.
     */
    public static TextWatcher getPasswdTextWatcher(final Button login, final TextView textPassword,
                                                   final EditText editPhoneNumber) {

        TextWatcher textWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    ViewUtil.setVisible(textPassword);
                } else {
                    ViewUtil.setInVisible(textPassword);
                }
                if (isValidPassword(s.toString()) && isValidPhoneNumber(editPhoneNumber.getText().toString())) {
                    setBtnEnable(login);
                } else {
                    setBtnDisable(login);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        return textWatcher;
    }

    public static String getFileExtention(String name) {
        return StringUtils.substringAfterLast(name, ".");
    }

    /**
     * textPassword is a String captured when the watcher is created, so later edits to the
     * password are not seen by this watcher.
     */
    public static TextWatcher getPhoneNumTextWatcher(final Button login, final String textPassword,
                                                     final TextView textPhoneNumber) {

        TextWatcher textWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    ViewUtil.setVisible(textPhoneNumber);
                } else {
                    ViewUtil.setInVisible(textPhoneNumber);
                }
                if (isValidLoginPassword(textPassword) && isValidPhoneNumber(s.toString())) {
                    setBtnEnable(login);
                } else {
                    setBtnDisable(login);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        return textWatcher;
    }

    private static void setBtnEnable(Button button) {
        button.setEnabled(true);
        button.setAlpha(1f);
    }

    private static void setBtnDisable(Button button) {
        button.setEnabled(false);
        // Half transparency marks the disabled state visually.
        button.setAlpha(0.5f);
    }

    public static String getRoleFolderPath() {
        return AxtUtil.getIMSaveFilePath("image");
    }

    /**
     * flag is a regular expression passed to split, so a character such as "." must be escaped.
     * "3/5" with "/" gives {3, 5}; any other part count, e.g. "3/" (trailing empties are dropped),
     * yields {0, 0}, and non-numeric parts throw NumberFormatException.
     */
    public static int[] getTwoNumbersFromStr(String str, String flag) {
        if  (StringUtils.isNotEmpty(str)) {
            String[] strings = str.split(flag);
            if (strings.length == 2) {
                return new int[] {Integer.valueOf(strings[0]), Integer.valueOf(strings[1])};
            } else {
                return new int[] {0, 0};
            }
        }

        return new int[] {0, 0};
    }

    /**
     * phoneNum must be non-null. "+86 138-1234-5678" becomes "13812345678": the country prefix is
     * cut, then every space and dash is removed.
     */
    public static String changePhoneNumFormat(String phoneNum) {
        if (phoneNum.startsWith("+86")) {
            phoneNum = phoneNum.substring(3, phoneNum.length());
        }
        return StringUtils.remove(StringUtils.remove(phoneNum, " "), "-");
    }

    public static String getSavedFileNameByUrl(String url) {
        if (StringUtils.isNotBlank(url)){
            String fileName = StringUtils.substringAfterLast(url, "/");
            if (StringUtils.isNotBlank(fileName)) {
                return fileName;
            }
        }
        return removeHttpStart(url);
    }

    public static String removeHttpStart(String url) {
        if (StringUtils.isNotBlank(url)) {
            return StringUtils.removePattern(url, StringUtils.join(new String[] {"http://", "|", "https://"}));
        }
        return url;
    }

    public static CharSequence getStringBuilder(Context context, int resId, int correct, int total, int color) {
        // Defaults to the dp_30 size and bold.
        return formatStringTextStyle(context, resId, correct, total, color, R.dimen.dp_30);
    }

    public static CharSequence formatStringTextStyle(Context context, int resId, int correct, int total, int color, int
            textSize) {
        return formatStringTextStyle(context, resId, correct, total, color, textSize, true);
    }

    public static CharSequence formatStringTextStyle(Context context, int resId, int correct, int total, int color, int
            textSize, boolean isBold) {
        // The resource is formatted with correct and total, then the first occurrence of correct's
        // digits is styled; the text must contain that number, otherwise start is -1. With correct
        // 1 and text "10 questions, 1 right", the "1" inside "10" is the one styled.
        String finalStr = context.getResources().getString(resId, correct, total);
        String correctCountStr = String.valueOf(correct);
        int start = finalStr.indexOf(correctCountStr);
        SpannableStringBuilder style = new SpannableStringBuilder(finalStr);
        // color is a color resource id, resolved here.
        style.setSpan(new ForegroundColorSpan(context.getResources().getColor(color)),
                start, start + correctCountStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(textSize)),
                start, start + correctCountStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (isBold) {
            style.setSpan(new StyleSpan(Typeface.BOLD), start, start + correctCountStr.length(), Spannable
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return style;
    }

    /**
     * Same lookup as above but for a single-argument resource: the first occurrence of total is
     * enlarged and bolded, with no colour.
     */
    public static CharSequence formatStringTextSizeStyle(Context context, int resId, int total, int textSize) {
        String finalStr = context.getResources().getString(resId, total);
        String correctCountStr = String.valueOf(total);
        int start = finalStr.indexOf(correctCountStr);
        SpannableStringBuilder style = new SpannableStringBuilder(finalStr);
        style.setSpan(new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(textSize)),
                start, start + correctCountStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new StyleSpan(Typeface.BOLD), start, start + correctCountStr.length(), Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        return style;
    }

    public static String buildUrl(String baseUrl, String lastPath, Map<String, String> params) {
        HttpUrl.Builder httpUrlBuilder = HttpUrl.parse(baseUrl).newBuilder().addPathSegments(lastPath);

        Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            httpUrlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
        }

        return httpUrlBuilder.build().toString();
    }
}
