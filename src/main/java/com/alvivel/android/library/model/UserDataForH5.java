/*
 * A holder for user values passed to an H5 page. The OS language is derived from the default
 * locale at construction time.
 */
package com.alvivel.android.library.model;

import java.util.Locale;

public class UserDataForH5 {
    private String passport_id;
    private String course_id;
    private String os_lang;
    private String phone_number;

    public UserDataForH5() {
        this(null, null);
    }

    public UserDataForH5(String passportId, String courseId) {
        this.passport_id = passportId;
        this.course_id = courseId;
        // A default language of "zh" gives LANG_ZH, and any other language, such as "fr", gives
        // LANG_EN. The locale is read once here, so later locale changes are not reflected.
        this.os_lang = "zh".equals(Locale.getDefault().getLanguage()) ? LANG_ZH : LANG_EN;
    }

    public String getPassportId() {
        return passport_id;
    }

    public void setPassportId(String passportId) {
        this.passport_id = passportId;
    }

    public String getCourseId() {
        return course_id;
    }

    public void setCourseId(String courseId) {
        this.course_id = courseId;
    }

    public String getOsLang() {
        return os_lang;
    }

    public void setOsLang(String osLang) {
        this.os_lang = osLang;
    }

    /**
     * phone_number can be set but has no getter here.
     */
    public void setPhoneumber(String phoneumber){
        this.phone_number = phoneumber;
    }

    public static final String LANG_ZH = "zh";
    public static final String LANG_EN = "en";
}
