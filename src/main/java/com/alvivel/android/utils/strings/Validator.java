package com.alvivel.android.utils.strings;

import java.util.regex.Pattern;

/**
 * String checks shared by the models and screens.
 */
public class Validator {

    private static final Pattern NUMBER = Pattern.compile("^-?\\d+$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    /** Null, "" or only whitespace. */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    /** True when no argument is empty in the sense of isEmpty. */
    public static boolean isAllNotEmpty(String... strs) {
        if (strs == null) {
            return false;
        }
        for (String str : strs) {
            if (isEmpty(str)) {
                return false;
            }
        }
        return true;
    }

    /** Only digits, with an optional leading minus. */
    public static boolean isNumber(String str) {
        return !isEmpty(str) && NUMBER.matcher(str.trim()).matches();
    }

    public static boolean isEmail(String str) {
        return !isEmpty(str) && EMAIL.matcher(str.trim()).matches();
    }

    /** Whether the whole string matches the regular expression. */
    public static boolean isMatches(String str, String regex) {
        return str != null && regex != null && Pattern.matches(regex, str);
    }
}
