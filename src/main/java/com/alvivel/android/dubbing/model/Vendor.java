/*
 * A Gson-mapped response holding a success flag and a data object that describes a school or
 * vendor: names, logos, share text, startup page, contact details and a student configuration with
 * a list of introduction entries. Gson fills the private fields by reflection using the
 * SerializedName keys, so Java field names can change freely but the annotation strings must match
 * the JSON. No setters exist, so values come only from deserialization.
 */
package com.alvivel.android.dubbing.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class Vendor implements Serializable {

    /**
     * False when the JSON omits the key, since Gson leaves primitives at their defaults.
     */
    @SerializedName("success")
    private boolean success;

    @SerializedName("data")
    private Data data;

    public boolean isSuccess() {
        return success;
    }

    public Data getData() {
        return data;
    }

    /**
     * Static so Gson can create it without an enclosing Vendor instance; each absent key leaves
     * its field null, or 0 for schoolId.
     */
    public static class Data {
        @SerializedName("schoolId")
        private int schoolId;

        @SerializedName("schoolSn")
        private String schoolSn;

        @SerializedName("vendorId")
        private String vendorId;

        @SerializedName("schoolName")
        private String schoolName;

        @SerializedName("vendorName")
        private String vendorName;

        /**
         * Maps string keys to string values, with the keys taken from the JSON; the field is null
         * when the key is absent.
         */
        @SerializedName("logoPath")
        private Map<String, String> logoPath;

        @SerializedName("describe")
        private String describe;

        @SerializedName("orgDescription")
        private String orgDescription;

        @SerializedName("qrcodeImageUrl")
        private String qrcodeImageUrl;

        @SerializedName("contactPhone")
        private String contactPhone;

        @SerializedName("startupPageImg")
        private String startupPageImg;

        @SerializedName("startupPageLink")
        private String startupPageLink;

        @SerializedName("operationLogo")
        private String operationLogo;

        @SerializedName("shareTitle")
        private String shareTitle;

        @SerializedName("shareContent")
        private String shareContent;

        @SerializedName("shareIcon")
        private String shareIcon;

        @SerializedName("organizationUuid")
        private String organizationUuid;

        /**
         * Nested object, reached as data.studentConfig.introduction.
         */
        @SerializedName("studentConfig")
        private StudentConfig studentConfig;

        @SerializedName("trialLessonName")
        private String trialLessonName;

        public int getSchoolId() {
            return schoolId;
        }

        public String getSchoolSn() {
            return schoolSn;
        }

        public String getVendorId() {
            return vendorId;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public String getVendorName() {
            return vendorName;
        }

        public Map<String, String> getLogoPath() {
            return logoPath;
        }

        public String getDescribe() {
            return describe;
        }

        public String getQrcodeImageUrl() {
            return qrcodeImageUrl;
        }

        public String getOrgDescription() {
            return orgDescription;
        }

        public String getContactPhone() {
            return contactPhone;
        }

        public String getStartupPageImg() {
            return startupPageImg;
        }

        public String getStartupPageLink() {
            return startupPageLink;
        }

        public String getOperationLogo() {
            return operationLogo;
        }

        public String getTrialLessonName() {
            return trialLessonName;
        }

        public String getShareContent() {
            return shareContent;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public String getShareIcon() {
            return shareIcon;
        }

        public String getOrganizationUuid() {
            return organizationUuid;
        }

        public StudentConfig getStudentConfig() {
            return studentConfig;
        }
    }

    /**
     * Wraps the introduction list, which is null if the JSON omits it, so callers must check
     * before iterating.
     */
    public static class StudentConfig {


        @SerializedName("introduction")
        private List<Introduction> introduction;

        /**
         * Returns the field itself, so changes made to the list show up in this object.
         */
        public List<Introduction> getIntroduction() {
            return introduction;
        }
    }

    /**
     * One introduction entry with an image, a type string, a link and a title, each left null when
     * its key is missing.
     */
    public static class Introduction {

        @SerializedName("imageUrl")
        private String imageUrl;

        @SerializedName("type")
        private String type;

        @SerializedName("url")
        private String url;

        @SerializedName("title")
        private String title;

        public String getImageUrl() {
            return imageUrl;
        }

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }
    }

}
