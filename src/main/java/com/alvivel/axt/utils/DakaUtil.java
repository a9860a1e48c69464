/*
 * Turns a list of videos into their ids as strings, in the same order; an empty list gives an
 * empty list.
 */
package com.alvivel.axt.utils;

import com.alvivel.axt.model.VideoResponse;

import java.util.ArrayList;
import java.util.List;

public class DakaUtil {

    public static List<String> getVideoIds(List<VideoResponse.Video> videos) {
        List<String> videoIds = new ArrayList<>();
        for (VideoResponse.Video video : videos) {
            videoIds.add(String.valueOf(video.getId()));
        }
        return videoIds;
    }
}
