/*
 * Appends a "source" query parameter to a share link, choosing the separator from the shape of the
 * parsed URL. Source holds the values that callers pass in.
 */
package com.alvivel.android.library.model;

import okhttp3.HttpUrl;

import org.apache.commons.lang3.StringUtils;

public class ShareSource {
    public static final String SOURCE = "source";
    private static final String LINK = "%1$s?source=%2$s";
    private static final String LINK_WITH_PARAMETER = "%1$s&source=%2$s";
    private static final String LINK_WITH_QUESTION_MARK = "%1$ssource=%2$s";

    public interface Source {
        String PhonicsSource = "pfree";
        String DubbingWorkDetailSource = "dub";
        String TheatreDetailSource = "cartoon0";
        String HawaiiBookDetailSource = "library0";
    }

    public static String appendSource(String link, String source) {
        if (StringUtils.isEmpty(link)) {
            return null;
        }
        HttpUrl httpUrl = HttpUrl.parse(link);
        if (null == httpUrl) {
            return null;
        }
        // When there is a fragment, "&source=" is added to the end of the raw link, which places
        // it inside the fragment text.
        if (!StringUtils.isEmpty(httpUrl.fragment())) {
            return String.format(LINK_WITH_PARAMETER, link, source);
        }
        String query = httpUrl.encodedQuery();
        if (null == query) {
            return String.format(LINK, link, source);
        } else {
            if (query.length() == 0) {
                return String.format(LINK_WITH_QUESTION_MARK, link, source);
            } else {
                return String.format(LINK_WITH_PARAMETER, link, source);
            }
        }
    }
}
