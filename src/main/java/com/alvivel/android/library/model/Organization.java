/*
 * An organization record that ORMLite maps to the "Organization" table, with a String id as its
 * primary key. Most members are plain column-backed getters and setters. Each FIELD_* constant has
 * the same text as the column name of the matching field. getDecoratorHomeCoverPad is the one
 * derived getter: it falls back to the phone cover. The showInfo flag is not mapped to a column.
 */
package com.alvivel.android.library.model;

import android.text.TextUtils;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "Organization")
public class Organization extends BaseJsonModel {
    private static final long serialVersionUID = 7838601528977661769L;

    /**
     * These public keys can be used from outside the package, for example to build queries on
     * these column names.
     */
    public static final String FIELD_LOGO = "logo";
    public static final String FIELD_NAME = "name";
    public static final String FIELD_DESCRIPTION = "description";
    public static final String FIELD_QR_CODE = "qrcode_info";
    public static final String FIELD_UUID = "uuid";
    public static final String FIELD_CONTACT_PHONE = "contact_phone";
    public static final String FIELD_QRCODE_IMAGE_URL = "qrcode_image_url";
    /**
     * These keys are visible only inside this class.
     */
    private static final String FIELD_HOME_COVER = "home_cover";
    private static final String FIELD_HOME_COVER_PAD = "home_cover_pad";
    private static final String FIELD_GROSS_SCHOOL_NAME = "gross_school_name";
    /**
     * These keys are package-private, so only classes in the model package can see them.
     */
    static final String FIELD_STARTUP_PAGE_IMG = "startup_page_img";
    static final String FIELD_STARTUP_PAGE_LINK = "startup_page_link";
    static final String FIELD_SHARE_TITLE = "share_title";
    static final String FIELD_SHARE_CONTENT = "share_content";
    static final String FIELD_SHARE_ICON = "share_icon";
    static final String FIELD_SHARE_SWITCH = "share_switch";

    /**
     * With id = true and no columnName, ORMLite uses the field name "id" as the primary-key
     * column, so each id holds at most one row.
     */
    @DatabaseField(dataType = DataType.STRING, id = true)
    private String id;
    @DatabaseField(columnName = "uuid", dataType = DataType.STRING)
    private String uuid;
    @DatabaseField(columnName = "name", dataType = DataType.STRING)
    private String name;
    @DatabaseField(columnName = "gross_school_name", dataType = DataType.STRING)
    private String grossSchoolName;
    @DatabaseField(columnName = "qrcode_info", dataType = DataType.STRING)
    private String qrcodeInfo;
    @DatabaseField(columnName = "logo", dataType = DataType.STRING)
    private String logo;
    @DatabaseField(columnName = "description", dataType = DataType.STRING)
    private String description;
    @DatabaseField(columnName = "contact_phone", dataType = DataType.STRING)
    private String contactPhone;
    @DatabaseField(columnName = "qrcode_image_url", dataType = DataType.STRING)
    private String qrcodeImageUrl;
    @DatabaseField(columnName = "startup_page_img", dataType = DataType.STRING)
    private String startupPageImg;
    @DatabaseField(columnName = "startup_page_link", dataType = DataType.STRING)
    private String startupPageLink;
    @DatabaseField(columnName = "share_title", dataType = DataType.STRING)
    private String shareTitle;
    @DatabaseField(columnName = "share_content", dataType = DataType.STRING)
    private String shareContent;
    @DatabaseField(columnName = "share_icon", dataType = DataType.STRING)
    private String shareIcon;
    /**
     * Stored as a BOOLEAN column; as a primitive it reads false until it is set.
     */
    @DatabaseField(columnName = "share_switch", dataType = DataType.BOOLEAN)
    private boolean shareSwitch;

    /**
     * The field names differ from the column names "home_cover" and "home_cover_pad";
     * FIELD_HOME_COVER and FIELD_HOME_COVER_PAD match the columns.
     */
    @DatabaseField(columnName = "home_cover", dataType = DataType.STRING)
    private String decoratorHomeCover;
    @DatabaseField(columnName = "home_cover_pad", dataType = DataType.STRING)
    private String decoratorHomeCoverPad;
    /**
     * It has no DatabaseField annotation, so it is not stored in the table; it also has no setter
     * here, so it stays false unless it is assigned by some other means.
     */
    private boolean showInfo;//学校信息显示开关

    /**
     * Overrides the empty-string default from BaseJsonModel; the value is null until setId is
     * called or a row is loaded.
     */
    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGrossSchoolName() {
        return grossSchoolName;
    }

    public void setGrossSchoolName(String grossSchoolName) {
        this.grossSchoolName = grossSchoolName;
    }

    public String getQrcodeInfo() {
        return qrcodeInfo;
    }

    public void setQrcodeInfo(String qrcodeInfo) {
        this.qrcodeInfo = qrcodeInfo;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getQrcodeImageUrl() {
        return qrcodeImageUrl;
    }

    public void setQrcodeImageUrl(String qrcodeImageUrl) {
        this.qrcodeImageUrl = qrcodeImageUrl;
    }

    public String getStartupPageImg() {
        return startupPageImg;
    }

    public void setStartupPageImg(String startupPageImg) {
        this.startupPageImg = startupPageImg;
    }

    public String getStartupPageLink() {
        return startupPageLink;
    }

    public void setStartupPageLink(String startupPageLink) {
        this.startupPageLink = startupPageLink;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getShareIcon() {
        return shareIcon;
    }

    public void setShareIcon(String shareIcon) {
        this.shareIcon = shareIcon;
    }

    public boolean isShareSwitch() {
        return shareSwitch;
    }

    public void setShareSwitch(boolean shareSwitch) {
        this.shareSwitch = shareSwitch;
    }

    public String getDecoratorHomeCover() {
        return decoratorHomeCover;
    }

    /**
     * Returns the pad cover when it is non-empty, and otherwise the phone cover. For example, if
     * pad is "" and home_cover is "c.jpg", the result is "c.jpg"; if both are empty, the result is
     * whatever home_cover holds.
     */
    public String getDecoratorHomeCoverPad() {
        if (TextUtils.isEmpty(decoratorHomeCoverPad)) {
            return decoratorHomeCover;
        }
        return decoratorHomeCoverPad;
    }

    /**
     * No setter exists for the pad cover, so only a loaded row can fill it.
     */
    public void setDecoratorHomeCover(String decoratorHomeCover) {
        this.decoratorHomeCover = decoratorHomeCover;
    }

    public boolean isShowInfo() {
        return showInfo;
    }

}
