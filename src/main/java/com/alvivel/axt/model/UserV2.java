/*
 * Holds the session user as an ORMLite row in the UserV2 table and exposes it mostly through
 * getters. mapFromUser builds one from a legacy User. setCurrentUserSession resets the database if
 * needed, then encodes the user and stores it, in that order. Gender stays as its raw code and is
 * mapped to an enum on read, while icon URLs are resolved from the persisted icons map through the
 * IMultiSizeImageResource default.
 */
package com.alvivel.axt.model;

import com.alvivel.axt.AxtDataBaseHelper;
import com.alvivel.axt.manager.UserManagerV2;
import com.alvivel.android.frameworkbase.manager.model.persister.AnyJsonType;
import com.alvivel.axt.service.retrofitservice.model.BaseJsonModel;
import com.alvivel.axt.subscriber.server.auth.UserEncoder;
import com.alvivel.axt.teacher.model.IMultiSizeImageResource;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Map;

@DatabaseTable(tableName = "UserV2")
public class UserV2 extends BaseJsonModel implements IMultiSizeImageResource {

    @DatabaseField(id = true, dataType = DataType.STRING)
    private String id;

    @DatabaseField(dataType = DataType.STRING)
    private String teacherId;

    @DatabaseField(dataType = DataType.STRING)
    private String tpuserId;

    @DatabaseField(dataType = DataType.STRING)
    private String address;

    @DatabaseField(dataType = DataType.STRING)
    private String mobilePhone;

    @DatabaseField(dataType = DataType.STRING)
    private String uuid;

    @DatabaseField(dataType = DataType.BOOLEAN)
    private boolean hasPassword;

    @DatabaseField(dataType = DataType.STRING)
    private String email;

    @DatabaseField(dataType = DataType.STRING)
    private String name;

    @DatabaseField(dataType = DataType.STRING)
    private String gender;

    @DatabaseField(dataType = DataType.BOOLEAN)
    private boolean stateFinished;

    @DatabaseField(dataType = DataType.STRING)
    private String displayName;

    @DatabaseField(dataType = DataType.STRING)
    private String areaId;

    /**
     * Stored as JSON text in a single column through AnyJsonType; getImage and getIconUrl read
     * from it.
     */
    @DatabaseField(persisterClass = AnyJsonType.class)
    private Map<String, String> icons;

    /**
     * This has no column, so a user read back from the table has no vendor, and getVendorName then
     * returns an empty string.
     */
    private Vendor vendor;

    public String getId() {
        return id;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public String getTpuserId() {
        return tpuserId;
    }

    public String getAddress() {
        return address;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getUuid() {
        return uuid;
    }

    public boolean isHasPassword() {
        return hasPassword;
    }

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * Returns the raw code, such as "1" or "2", rather than a readable label.
     */
    public String getGenderStr() {
        return gender;
    }

    /**
     * Only "1" maps to MALE; "2", null and any other value all map to FEMALE.
     */
    public Gender getGender() {
        if ("1".equals(gender)) {
            return Gender.MALE;
        } else if ("2".equals(gender)) {
            return Gender.FEMALE;
        } else {
            return Gender.FEMALE;
        }
    }

    public boolean isStateFinished() {
        return stateFinished;
    }

    public String getAreaId() {
        return areaId;
    }

    public Map<String, String> getIcons() {
        return icons;
    }

    /**
     * Always resolves from this user's icons field, whatever map is passed in; getIconUrl passes
     * icons, so the two agree.
     */
    @Override
    public String getImage(Map<String, String> map) {
        return IMultiSizeImageResource.DefaultImpls.getImage(this, icons);
    }

    public String getIconUrl() {
        return getImage(icons);
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /**
     * A null input gives null. The id is left null, and both tpuserId and teacherId take the
     * legacy user's id; gender is copied as its raw code. Address, areaId, icons and vendor are
     * not copied. Reading displayName through User.getDisplayName runs that method's manager
     * lookups when the name is blank.
     */
    public static UserV2 mapFromUser(User userV1) {
        if (userV1 == null) return null;
        UserV2 userV2 = new UserV2();
        userV2.id = null;
        userV2.tpuserId = userV1.getId();
        userV2.teacherId = userV1.getId();
        userV2.uuid = userV1.getUuid();
        userV2.mobilePhone = userV1.getMobilePhone();
        userV2.hasPassword = userV1.isHasPassword();
        userV2.email = userV1.getEmail();
        userV2.name = userV1.getName();
        userV2.gender = userV1.getGender();
        userV2.stateFinished = userV1.isStateFinished();
        userV2.displayName = userV1.getDisplayName();
        return userV2;
    }

    /**
     * Same steps as User.setCurrentUserSession: the database reset runs before the user is encoded
     * and stored.
     */
    public static void setCurrentUserSession(UserV2 currentUser) {
        AxtDataBaseHelper.resetDatabaseIfNecessary(currentUser);
        UserEncoder.encodeUser(currentUser);
        UserManagerV2.getInstance().createUserWithAdditionInfo(currentUser);
    }

    /**
     * Only displayName is read here, by getVendorName.
     */
    public static class Vendor extends BaseJsonModel {
        private String id;
        private String sn;
        private String displayName;
    }

    public String getVendorName() {
        // Returns an empty string when there is no vendor, and null when the vendor has no display
        // name.
        return vendor == null ? "" : vendor.displayName;
    }

    public enum Gender {
        MALE, FEMALE;
    }
}
