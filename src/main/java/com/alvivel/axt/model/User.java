/*
 * Models a user as an ORMLite row in the AXTUser table that Gson also maps, with gender kept as
 * the code "1" for male or "2" for female. Static helpers encrypt and decrypt the secure token
 * with AES under an application-wide key, and turn any failure into an empty string.
 * getDisplayName and the static lookups call the parent, student and teacher manager singletons.
 * setCurrentUserSession passes a UserV2 through a database reset, encoding and storage, in that
 * order.
 */
package com.alvivel.axt.model;

import com.alvivel.axt.manager.TeacherManager;
import com.alvivel.android.utils.collection.CollectionUtil;
import com.alvivel.android.utils.digital.CryptoUtil;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.AxtDataBaseHelper;
import com.alvivel.axt.R;
import com.alvivel.axt.lib.gson.HostRootKey;
import com.alvivel.axt.manager.ParentManager;
import com.alvivel.axt.manager.ParentStudentManager;
import com.alvivel.axt.manager.StudentManager;
import com.alvivel.axt.manager.UserManagerV2;
import com.alvivel.axt.subscriber.server.auth.UserEncoder;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

@DatabaseTable(tableName = "AXTUser")
@HostRootKey(rootKey = "user", collectionRootKey = "users")
public class User extends BaseModel<String> implements Serializable, IDisplayModel {

    public static final String FIELD_NAME = "name";
    public static final String FIELD_GENDER = "gender";
    public static final String FIELD_EMAIL = "email";
    public static final String FIELD_SRATE_FINISHED = "state_finished";
    public static final String FIELD_MOBILE_PHONE = "mobile_phone";
    public static final String FIELD_SECURE_TOKEN = "secure_token";
    public static final String FIELD_UUID = "uuid";
    public static final String FIELD_HAS_PASSWORD = "has_password";
    public static final String FIELD_FLUSH_DATA_DATE = "flush_data_date";
    /**
     * 女性 2
     */
    public static String GenderFemale = "2";
    /**
     * 男性 1
     */
    public static String GenderMale = "1";
    private static final long serialVersionUID = 1L;
    @DatabaseField(dataType = DataType.STRING, id = true)
    private String id;

    @DatabaseField(columnName = FIELD_NAME, dataType = DataType.STRING)
    private String name;

    @DatabaseField(columnName = FIELD_GENDER, dataType = DataType.STRING)
    private String gender;

    @DatabaseField(columnName = FIELD_EMAIL, dataType = DataType.STRING)
    private String email;

    @SerializedName(FIELD_MOBILE_PHONE)
    @DatabaseField(columnName = FIELD_MOBILE_PHONE, dataType = DataType.STRING)
    private String mobilePhone;

    @SerializedName(FIELD_SRATE_FINISHED)
    @DatabaseField(columnName = FIELD_SRATE_FINISHED, dataType = DataType.BOOLEAN)
    private boolean stateFinished;

    @DatabaseField(dataType = DataType.STRING)
    public String secure_token;


    @DatabaseField(columnName = FIELD_UUID, dataType = DataType.STRING)
    private String uuid;

    /**
     * hasPassword and flushDataDate have no columns, so a user loaded from the table has false and
     * null for them.
     */
    @SerializedName(FIELD_HAS_PASSWORD)
    private boolean hasPassword;

    @SerializedName(FIELD_FLUSH_DATA_DATE)
    private String flushDataDate;

    private static String getSecureKey() {
        return AxtApplication.ckey;
    }


    /**
     * Decrypts with the application key. Any exception is printed and swallowed, so a failed
     * decryption returns an empty string instead of throwing.
     */
    public static String decodeSecureToken(String encodeKey) {
        String result = "";
        try {
            result = CryptoUtil.AES.decrypt(getSecureKey(), encodeKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;

    }

    /**
     * A null input returns an empty string before the cipher is used, and an encryption failure
     * also yields an empty string.
     */
    public static String encodeSecureToken(String unEncrypteKey) {
        if (unEncrypteKey == null) {
            return "";
        }
        String result = "";
        try {
            result = CryptoUtil.AES.encrypt(getSecureKey(), unEncrypteKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * isTempUser compares the id against this marker.
     */
    private static final String TEMP_USER_ID = "-1";

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }


    /**
     * A missing token prints as null and a present one as ***, so the log still shows whether a
     * token exists.
     */
    @Override
    public String toString() {
        // the secure token is masked so it never ends up in logs
        return "[user]-> " + "id:" + id + "," + "name:" + name + "," + "gender:"
                + gender + "," + "email:" + email + "," + "mobile_phone:"
                + mobilePhone + "," + "secure_token:" + (secure_token == null ? null : "***");
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        // Normalizes the value to a known code: only exactly "1" is stored as male. Anything else,
        // including null or "0", is stored as "2", female.
        this.gender = GenderMale.equals(gender) ? GenderMale : GenderFemale;
    }

    public String getGenderStr() {
        // Any gender other than "1" gets the female label.
        return isMale() ? getContext().getString(R.string.male) : getContext().getString(R.string.female);
    }

    /**
     * With a null gender, as on a user never passed through setGender, isFemale and isMale both
     * return false.
     */
    public boolean isFemale() {
        return GenderFemale.equals(getGender());
    }

    public boolean isMale() {
        return GenderMale.equals(getGender());
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }


    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public boolean isStateFinished() {
        return stateFinished;
    }

    public void setStateFinished(boolean stateFinished) {
        this.stateFinished = stateFinished;
    }

    /**
     * Returns 1 for male and 2 for anything else, mirroring the gender codes.
     */
    public int getRelation() {
        return GenderMale.equals(getGender()) ? 1 : 2;
    }


    public String getFlushDataDate() {
        return flushDataDate;
    }

    public void setFlushDataDate(String flushDataDate) {
        this.flushDataDate = flushDataDate;
    }

    public boolean isHasPassword() {
        return hasPassword;
    }

    public void setHasPassword(boolean hasPassword) {
        this.hasPassword = hasPassword;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String getDisplayAvatarUrl() {
        // Always returns an empty string.
        return "";
    }

    /**
     * A non-blank name is returned as it is. For a blank name, the parent-student links for the
     * current role id are fetched, and the first link's passport id selects a student. The result
     * is that student's display name followed directly by the localized parent word, with no
     * separator. If there are no links, or no student matches, the blank name itself is returned.
     */
    @Override
    public String getDisplayName() {
        if (StringUtils.isBlank(this.name)) {
            List<ParentStudent> parentStudentList = ParentStudentManager.getInstance().getByParentId(AxtApplication.getCurrentUserRoleId());
            if (CollectionUtil.isNotEmpty(parentStudentList)) {
                Student student =
                        StudentManager.getInstance().getByPid(parentStudentList.get(0).getPassportId());
                if (student == null) {
                    return name;
                }

                String nickName = getContext().getString(R.string.parent);
                return StringUtils.join(
                        new String[]{student.getDisplayName(), nickName});
            }
        }
        return this.name;
    }

    public boolean isTempUser() {
        // The comparison is null-safe, so a user with a null id is not temporary.
        return StringUtils.equals(TEMP_USER_ID, id);
    }

    public boolean isBindMobile() {
        // A null, empty or whitespace-only phone counts as unbound.
        return StringUtils.isNotBlank(mobilePhone);
    }

    public static String getParentId(String passportId) {
        return ParentManager.getInstance().getIdByUserId(passportId);
    }

    /**
     * Copies name, gender, email and state from the parent into the given user and returns that
     * same instance. Gender passes through setGender, so it ends up as "1" or "2". Neither
     * argument may be null.
     */
    public static User updateSessionUserWithParent(User user, Parent parent) {
        user.setName(parent.name);
        user.setGender(parent.gender);
        user.setEmail(parent.email);
        user.setStateFinished(parent.isStateFinished());
        return user;
    }

    /**
     * The reset runs before encoding and storage, so any reset is done before the new user record
     * is written.
     */
    public static void setCurrentUserSession(UserV2 currentUser) {
        AxtDataBaseHelper.resetDatabaseIfNecessary(currentUser);
        UserEncoder.encodeUser(currentUser);
        UserManagerV2.getInstance().createUserWithAdditionInfo(currentUser);
    }

    /**
     * The teacher id of the user with this user id; null when no teacher is stored for it.
     */
    public static String getTecherId(String userId) {
        return TeacherManager.getInstance().getIdByUserId(userId);
    }
}
