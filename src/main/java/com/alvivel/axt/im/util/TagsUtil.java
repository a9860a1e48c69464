/*
 * Loads tag lists from string-array resources when the class is first used and finds where a
 * bracketed tag at the end of a text begins.
 */
package com.alvivel.axt.im.util;

import com.alvivel.android.lib.app.CommonApplication;
import com.alvivel.axt.R;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TagsUtil {

    public static List<String> TAGS = Lists.newArrayList(CommonApplication.getContext().getResources().getStringArray(R.array.tags));
    /**
     * Has to stay after TAGS, because its initializer reads TAGS and static fields initialize in
     * declaration order.
     */
    public static String TAG_REGEX = getTagRegex();
    public static List<String> EVALUATION_TIPS = Lists.newArrayList(CommonApplication.getContext().getResources().getStringArray(R.array.evaluation_tag));
    public static List<String> NOT_COMPLETE_TEACHING_TAGS = Lists.newArrayList(CommonApplication.getContext().getResources().getStringArray(R.array.not_complete_teaching_tag));

    /**
     * Each tag becomes an escaped-bracket alternative followed by "|", and the group has to be
     * followed by one whitespace character at the end of the text.
     */
    public static String getTagRegex() {
        List<String> tags = Lists.newArrayList(TAGS);
        StringBuffer tagRegex = new StringBuffer("(");
        for (String tag : tags) {
            tagRegex.append("\\[").append(tag).append("\\]|");
        }
        tagRegex.append(")\\s$");

        return tagRegex.toString();
    }

    /**
     * Returns the start of a match that ends exactly at the end of the text, or the text length
     * when there is none. For example, if A is a tag, "hi [A] " returns 3.
     */
    public static int getTagStart(String text) {
        Pattern pattern = Pattern.compile(TAG_REGEX);
        Matcher matcher = pattern.matcher(text);

        while (matcher.find()) {
            if (matcher.end() == text.length()) {
                return matcher.start();
            }
        }

        return text.length();
    }
}
