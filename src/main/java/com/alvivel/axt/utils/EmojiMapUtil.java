/*
 * Keeps one table of emoji names and characters in two maps, filled together in the static block
 * through put, so each direction of conversion is a single lookup. replaceCheatSheetEmojis scans
 * the text with a regex for name codes and swaps known ones, while replaceUnicodeEmojis walks the
 * table in its insertion order and replaces each character string it finds. Both return null for
 * null input and leave unknown content unchanged.
 */
package com.alvivel.axt.utils;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Converts between emoji characters and their cheat-sheet names (":smile:"). Texts are stored
 * and sent with the names, and shown with the characters.
 */
public class EmojiMapUtil {

    /**
     * LinkedHashMap keeps insertion order, so replaceUnicodeEmojis tries emoji in the order listed
     * in the static block.
     */
    private static final Map<String, String> NAME_TO_UNICODE = new LinkedHashMap<>();
    private static final Map<String, String> UNICODE_TO_NAME = new LinkedHashMap<>();
    /**
     * A code is lowercase letters, digits, underscore, plus or hyphen between two colons, e.g.
     * ":sweat_smile:" or ":100:". Names with other characters never match and stay as text.
     */
    private static final Pattern NAME_PATTERN = Pattern.compile(":[a-z0-9_+\\-]+:");

    static {
        // Every pair goes through put so the two maps stay mirror images. Adding an emoji means
        // one new line here.
        put(":smile:", "\uD83D\uDE04");
        put(":smiley:", "\uD83D\uDE03");
        put(":grinning:", "\uD83D\uDE00");
        put(":grin:", "\uD83D\uDE01");
        put(":laughing:", "\uD83D\uDE06");
        put(":sweat_smile:", "\uD83D\uDE05");
        put(":joy:", "\uD83D\uDE02");
        put(":blush:", "\uD83D\uDE0A");
        put(":innocent:", "\uD83D\uDE07");
        put(":wink:", "\uD83D\uDE09");
        put(":relieved:", "\uD83D\uDE0C");
        put(":heart_eyes:", "\uD83D\uDE0D");
        put(":kissing_heart:", "\uD83D\uDE18");
        put(":yum:", "\uD83D\uDE0B");
        put(":stuck_out_tongue:", "\uD83D\uDE1B");
        put(":sunglasses:", "\uD83D\uDE0E");
        put(":smirk:", "\uD83D\uDE0F");
        put(":neutral_face:", "\uD83D\uDE10");
        put(":unamused:", "\uD83D\uDE12");
        put(":sweat:", "\uD83D\uDE13");
        put(":pensive:", "\uD83D\uDE14");
        put(":confused:", "\uD83D\uDE15");
        put(":disappointed:", "\uD83D\uDE1E");
        put(":worried:", "\uD83D\uDE1F");
        put(":angry:", "\uD83D\uDE20");
        put(":rage:", "\uD83D\uDE21");
        put(":cry:", "\uD83D\uDE22");
        put(":sob:", "\uD83D\uDE2D");
        put(":fearful:", "\uD83D\uDE28");
        put(":scream:", "\uD83D\uDE31");
        put(":astonished:", "\uD83D\uDE32");
        put(":sleepy:", "\uD83D\uDE2A");
        put(":sleeping:", "\uD83D\uDE34");
        put(":mask:", "\uD83D\uDE37");
        put(":thumbsup:", "\uD83D\uDC4D");
        put(":thumbsdown:", "\uD83D\uDC4E");
        put(":ok_hand:", "\uD83D\uDC4C");
        put(":clap:", "\uD83D\uDC4F");
        put(":pray:", "\uD83D\uDE4F");
        put(":muscle:", "\uD83D\uDCAA");
        put(":wave:", "\uD83D\uDC4B");
        put(":v:", "\u270C");
        put(":heart:", "\u2764");
        put(":broken_heart:", "\uD83D\uDC94");
        put(":star:", "\u2B50");
        put(":sunny:", "\u2600");
        put(":fire:", "\uD83D\uDD25");
        put(":tada:", "\uD83C\uDF89");
        put(":gift:", "\uD83C\uDF81");
        put(":rose:", "\uD83C\uDF39");
        put(":100:", "\uD83D\uDCAF");
        put(":books:", "\uD83D\uDCDA");
        put(":pencil2:", "\u270F");
        put(":trophy:", "\uD83C\uDFC6");
    }

    /**
     * On a duplicate name or character, the later put overwrites the earlier entry in that map.
     */
    private static void put(String name, String unicode) {
        NAME_TO_UNICODE.put(name, unicode);
        UNICODE_TO_NAME.put(unicode, name);
    }

    /**
     * Replaces the known ":name:" codes with their emoji; unknown codes stay as they are.
     */
    public static String replaceCheatSheetEmojis(String text) {
        if (text == null) {
            return null;
        }
        Matcher matcher = NAME_PATTERN.matcher(text);
        StringBuffer result = new StringBuffer();
        // Each match is handled in order. Example: "hi :smile: :foo:" keeps "hi ", swaps ":smile:"
        // for its emoji, and keeps ":foo:" because it is not in the table.
        while (matcher.find()) {
            String unicode = NAME_TO_UNICODE.get(matcher.group());
            // quoteReplacement makes the replacement literal; otherwise appendReplacement would
            // treat a dollar sign or backslash as a group reference or escape.
            matcher.appendReplacement(result,
                    Matcher.quoteReplacement(unicode != null ? unicode : matcher.group()));
        }
        // Copies the text after the last match, or the whole text when nothing matched.
        matcher.appendTail(result);
        return result.toString();
    }

    /**
     * Replaces the known emoji with their ":name:" codes.
     */
    public static String replaceUnicodeEmojis(String text) {
        if (text == null) {
            return null;
        }
        String result = text;
        // Each replace works on the result of the previous ones, so an emoji's name is inserted
        // once and later entries see the already-converted text.
        for (Map.Entry<String, String> entry : UNICODE_TO_NAME.entrySet()) {
            // The contains check only skips replace for emoji not present; the result is the same
            // either way.
            if (result.contains(entry.getKey())) {
                result = result.replace(entry.getKey(), entry.getValue());
            }
        }
        return result;
    }
}
