/*
 * Read-only local record of an organization, stored in the columns named by the constants. It
 * holds the id, name, high-resolution logo, contact phone, startup page logo and link, and
 * description. Only getters exist here, so the fields are filled when the ORM reads a row.
 */
package com.alvivel.axt.model;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "Organization")
public class Organization extends BaseModel<String> {
    /**
     * 字段名：name
     */
    private static final String FIELD_NAME = "name";

    private static final String FIELD_HD_LOGO = "hd_logo";
    private static final String FIELD_SCHOOL_MOBILE_PHONE = "school_mobile_phone";
    private static final String FIELD_SCHOOL_STARTUP_PAGE_LOGO_URL = "school_startup_page_logo_url";
    private static final String FIELD_SCHOOL_STARTUP_PAGE_LINK = "school_startup_page_link";
    /**
     * The description column is named just "description", without the school_ prefix the other
     * school fields use.
     */
    private static final String FIELD_SCHOOL_DESCRIPTION = "description";
    /**
     * String primary key, also returned by getId as the model id.
     */
    @DatabaseField(id = true, dataType = DataType.STRING)
    private String id;

    @DatabaseField(columnName = FIELD_NAME, dataType = DataType.STRING)
    private String name;

    @DatabaseField(columnName = FIELD_HD_LOGO, dataType = DataType.STRING)
    private String hdLogo;

    @DatabaseField(columnName = FIELD_SCHOOL_MOBILE_PHONE, dataType = DataType.STRING)
    private String schoolMobilePhone;

    @DatabaseField(columnName = FIELD_SCHOOL_STARTUP_PAGE_LOGO_URL, dataType = DataType.STRING)
    private String schoolStartupPageLogoUrl;

    @DatabaseField(columnName = FIELD_SCHOOL_STARTUP_PAGE_LINK, dataType = DataType.STRING)
    private String schoolStartupPageLink;

    @DatabaseField(columnName = FIELD_SCHOOL_DESCRIPTION, dataType = DataType.STRING)
    private String description;

    @Override
    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getHdLogo() {
        return hdLogo;
    }

    public String getSchoolMobilePhone() {
        return schoolMobilePhone;
    }

    public String getSchoolStartupPageLogoUrl() {
        return schoolStartupPageLogoUrl;
    }

    public String getSchoolStartupPageLink(){
        return schoolStartupPageLink;
    }

    /**
     * Returns the description column; the getter name differs from the field name.
     */
    public String getSchoolDescription(){
        return description;
    }
}
