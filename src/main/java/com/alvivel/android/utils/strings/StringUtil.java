package com.alvivel.android.utils.strings;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;

import java.util.regex.Pattern;

/**
 * String helpers: the alphabet abbreviation used to sort names, and the input checks of the
 * name fields.
 */
public class StringUtil {

    private static final Pattern CHINESE = Pattern.compile("^[\\u4e00-\\u9fa5]+$");
    private static final Pattern ENGLISH = Pattern.compile("^[a-zA-Z ]+$");

    /**
     * The first letter of each character: a Chinese character gives the first letter of its
     * pinyin, a letter or digit stays as it is, anything else is dropped. "张三abc" gives "zsabc".
     */
    public static String getAlphabetAbbr(String str) {
        if (str == null) {
            return "";
        }
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        StringBuilder abbr = new StringBuilder();
        for (char c : str.toCharArray()) {
            if (Character.isLetterOrDigit(c) && c < 128) {
                abbr.append(c);
                continue;
            }
            try {
                String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
                if (pinyins != null && pinyins.length > 0 && pinyins[0].length() > 0) {
                    abbr.append(pinyins[0].charAt(0));
                }
            } catch (Exception e) {
                // not convertible: dropped
            }
        }
        return abbr.toString();
    }

    /** Only Chinese characters. */
    public static boolean isValidateChinese(String str) {
        return str != null && CHINESE.matcher(str).matches();
    }

    /** Only English letters and spaces. */
    public static boolean isValidateEnglish(String str) {
        return str != null && ENGLISH.matcher(str).matches();
    }
}
