/*
 * Finds runs of word characters wrapped in asterisks, like *sh*, compiling the pattern anew on
 * every call.
 */
package com.alvivel.axt.mediacontent.audio.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PatternMatcherUtil {
    private static final String REGEX = "(\\*\\w+\\*)+";

    public static Matcher matcherHighlight(String msg) {
        Matcher matcher = Pattern.compile(REGEX).matcher(msg);
        return matcher;
    }
}
