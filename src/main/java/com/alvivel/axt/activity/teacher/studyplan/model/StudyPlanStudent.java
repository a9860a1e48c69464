/*
 * Student record whose photo and display name are chosen by fallback rules. Photos are found by
 * trying avatar size keys in a fixed order, and names follow the app-wide English name setting.
 */
package com.alvivel.axt.activity.teacher.studyplan.model;

import com.alvivel.axt.AxtApplication;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class StudyPlanStudent {

    private static final String KEY_120X120 = "120x120";
    private static final String KEY_180X180 = "180x180";
    private static final String KEY_60X60 = "60x60";
    public static final String ORIGIN = "origin";

    public String id;

    public String passportId;
    public String chineseName;
    public String englishName;
    public String studentName;
    public String avatarName;
    public String uuid;
    public Map<String, Object> avatar;
    public String gender;
    public String mobile;
    public String state;
    public boolean guideFinished;

    /**
     * 获取60->120->180->原图
     */
    public String getMinPhoto() {
        return getPhoto(KEY_60X60, KEY_120X120, KEY_180X180, ORIGIN);
    }

    /**
     * 获取120->180->60->原图
     */
    public String getPhoto120x120() {
        return getPhoto(KEY_120X120, KEY_180X180, KEY_60X60, ORIGIN);
    }

    /**
     * Returns the value of the first key present in avatar, so argument order sets priority. For
     * example, with only 180x180 and origin present, getMinPhoto returns the 180x180 entry. A null
     * avatar or no matching key gives an empty string.
     */
    private String getPhoto(String... types) {
        if (avatar == null) {
            return "";
        }
        for (String type : types) {
            if (avatar.containsKey(type)) {
                return avatar.get(type).toString();
            }
        }
        return "";
    }

    /**
     * Puts the English name first when the app shows English names and the Chinese name first
     * otherwise. A blank name, meaning empty or whitespace only, falls through to the other one
     * and then to studentName, which may itself be blank or null.
     */
    public String getDisplayName() {
        if (AxtApplication.isDisplayStudentEnglishName()) {
            if (StringUtils.isNotBlank(englishName)) {
                return englishName;
            }
            if (StringUtils.isNotBlank(chineseName)) {
                return chineseName;
            }
            return studentName;
        } else {
            if (StringUtils.isNotBlank(chineseName)) {
                return chineseName;
            }
            if (StringUtils.isNotBlank(englishName)) {
                return englishName;
            }
            return studentName;
        }
    }
}
