/*
 * An album model that holds a named list of videos or works, plus static helpers that pick albums
 * out of a full album list by their special type code. getSpecialList and getHotAlbum scan that
 * list and compare each album's code with the constants below. getSpecialList also calls
 * getGenderIdentifier and getAgeGroup, which read the current user's gender and birth date from
 * UserInfoTool, so its result depends on that user. getVideoCount and getWorkCount read counts
 * from a loosely typed map and fall back to zero.
 */
package com.alvivel.android.dubbing.model;

import com.alvivel.android.library.model.BaseJsonModel;
import com.alvivel.android.library.util.ASDateTimeUtil;
import com.alvivel.android.library.util.UserInfoTool;
import com.alvivel.android.utils.collection.CollectionUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class Album extends BaseJsonModel {

    public static final String SORT_BY_HOT = "hot";
    public static final String SORT_BY_RELEASE_TIME = "releasedTime";
    public static final String SORT_MANUAL = "manual";

    public static final String TYPE_VIDEO = "video";
    public static final String TYPE_WORK = "work";

    // 视频数
    public static final String KEY_VIDEO_COUNT = "videoCount";
    // 作品数
    public static final String KEY_WORK_COUNT = "albumWorkNum";

    /**
     * Codes compared with specialTypeCode by the static finders: getHotAlbum looks for
     * recommend_videos and getSpecialList for today_video.
     */
    public static final String SPECIAL_ALBUM_TYPE_RECOMMEND_WORKS = "recommend_works";
    public static final String SPECIAL_ALBUM_TYPE_RECOMMEND_VIDEOS = "recommend_videos";
    public static final String SPECIAL_ALBUM_TYPE_TODAY_VIDEO = "today_video";

    /**
     * getAgeGroup returns one of the first three codes and getGenderIdentifier one of the last
     * two.
     */
    public static final String SPECIAL_ALBUM_TYPE_TOT_VIDEOS = "tot_videos";
    public static final String SPECIAL_ALBUM_TYPE_KID_VIDEOS = "kid_videos";
    public static final String SPECIAL_ALBUM_TYPE_TEEN_VIDEOS = "teen_videos";
    public static final String SPECIAL_ALBUM_TYPE_BOY_VIDEOS = "boy_videos";
    public static final String SPECIAL_ALBUM_TYPE_GIRL_VIDEOS = "girl_videos";

    /**
     * 作品, 视频
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DubbingAlbumType {

    }

    private static final long serialVersionUID = 1385066233517984589L;

    private String id;

    private String name;

    private String backgroundImgUrl;

    private String description;

    /**
     * Matched against the SPECIAL_ALBUM_TYPE_ codes; a null value never matches because equals is
     * always called on the computed code, not on this field.
     */
    private String specialTypeCode;

    private String icon;

    private String type;

    private int position;

    private List<Video> videos;

    private List<Work> works;

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBackgroundImgUrl() {
        return backgroundImgUrl;
    }

    public void setBackgroundImgUrl(String backgroundImgUrl) {
        this.backgroundImgUrl = backgroundImgUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public List<Video> getVideos() {
        return videos;
    }

    public void setVideos(List<Video> videos) {
        this.videos = videos;
    }

    public List<Work> getWorks() {
        return works;
    }

    public void setWorks(List<Work> works) {
        this.works = works;
    }

    public String getSpecialTypeCode() {
        return specialTypeCode;
    }

    public void setSpecialTypeCode(String specialTypeCode) {
        this.specialTypeCode = specialTypeCode;
    }

    /**
     * 获取特殊专辑（即 今日视频、男女生专辑、成长阶段专辑）
     */
    public static List<Album> getSpecialList(List<Album> allAlbumList) {
        // Null or empty input is returned as is, so a null list gives back null rather than an
        // empty list.
        if (CollectionUtil.isEmpty(allAlbumList)) {
            return allAlbumList;
        }
        // 今日视频
        Album todayVideo = null;
        // 男女生
        Album genderIdentifier = null;
        // 成长阶段
        Album ageGroup = null;
        // Each album is tested against the three codes in turn; if several albums share a code,
        // the last one wins. The gender and age codes are recomputed for every album.
        for (Album album : allAlbumList) {
            if (SPECIAL_ALBUM_TYPE_TODAY_VIDEO.equals(album.getSpecialTypeCode())) {
                todayVideo = album;
            } else if (getGenderIdentifier().equals(album.getSpecialTypeCode())) {
                genderIdentifier = album;
            } else if (getAgeGroup().equals(album.getSpecialTypeCode())) {
                ageGroup = album;
            }
        }
        // Output order is fixed as today's video, then gender, then age group, whatever the input
        // order; missing ones are skipped, so the list holds zero to three albums.
        List<Album> specialList = new ArrayList<>();
        if (todayVideo != null) {
            specialList.add(todayVideo);
        }
        if (genderIdentifier != null) {
            specialList.add(genderIdentifier);
        }
        if (ageGroup != null) {
            specialList.add(ageGroup);
        }
        return specialList;

    }

    /**
     * 获取热门专辑（推荐视频专辑）
     */
    public static Album getHotAlbum(List<Album> allAlbumList) {
        // Returns the first album coded recommend_videos, or null when none matches or the list is
        // null or empty.
        if (CollectionUtil.isNotEmpty(allAlbumList)) {
            for (Album album : allAlbumList) {
                if (SPECIAL_ALBUM_TYPE_RECOMMEND_VIDEOS.equals(album.getSpecialTypeCode())) {
                    return album;
                }
            }
        }
        return null;
    }

    /**
     * 成长阶段判别专辑编码
     */
    public static String getAgeGroup() {
        String gradeIdentifier = "";
        // Without a birth date the empty code is returned and the age is never computed.
        if (StringUtils.isEmpty(UserInfoTool.getBirthDate())) {
            return gradeIdentifier;
        }
        int age = ASDateTimeUtil.getYearsUntilNow(UserInfoTool.getBirthDate());
        // Example: an age of 8 falls in 7 to 10 and gives kid_videos, while 11 or older gives
        // teen_videos. A negative age matches no branch and keeps the empty code.
        if (age >= 0 && age <= 6) {
            gradeIdentifier = Album.SPECIAL_ALBUM_TYPE_TOT_VIDEOS;
        } else if (age >= 7 && age <= 10) {
            gradeIdentifier = Album.SPECIAL_ALBUM_TYPE_KID_VIDEOS;
        } else if (age > 10) {
            gradeIdentifier = Album.SPECIAL_ALBUM_TYPE_TEEN_VIDEOS;
        }
        return gradeIdentifier;
    }

    /**
     * 男女生判别专辑编码
     */
    public static String getGenderIdentifier() {
        String gradeIdentifier = "";
        // Only the exact string F selects girl_videos; any other value, null included, gives
        // boy_videos, so this never returns the empty code.
        if ("F".equals(UserInfoTool.getGender())) {
            gradeIdentifier = Album.SPECIAL_ALBUM_TYPE_GIRL_VIDEOS;
        } else {
            gradeIdentifier = Album.SPECIAL_ALBUM_TYPE_BOY_VIDEOS;
        }
        return gradeIdentifier;
    }

    public String getIcon() {
        return icon;
    }

    public String getType() {
        return type;
    }

    /**
     * A missing map or key gives 0. The value may be any Number subtype and is truncated by
     * intValue, so a Double 12.0 gives 12; a non-Number value throws ClassCastException.
     */
    public static int getVideoCount(Map<String, Object> extraInfo) {
        if (extraInfo == null || extraInfo.get(Album.KEY_VIDEO_COUNT) == null) {
            return 0;
        }
        return ((Number) extraInfo.get(Album.KEY_VIDEO_COUNT)).intValue();
    }

    /**
     * Same rules as getVideoCount, applied to the albumWorkNum key.
     */
    public static int getWorkCount(Map<String, Object> extraInfo) {
        if (extraInfo == null || extraInfo.get(Album.KEY_WORK_COUNT) == null) {
            return 0;
        }
        return ((Number) extraInfo.get(Album.KEY_WORK_COUNT)).intValue();
    }
}
