/*
 * Model of a parent account, stored in a local table and read from JSON under the parents and
 * parent root keys. It resolves an avatar URL through Icon and builds a title from the gender code
 * using string resources. It finds a child among its loaded children, or by passport id through
 * StudentManager. ParentBuilder sets the core fields in one chain. Children are held in memory as
 * Student objects, while their ids arrive as child_ids.
 */
package com.alvivel.axt.model;

import android.widget.ImageView;

import com.alvivel.android.utils.strings.Validator;
import com.alvivel.axt.R;
import com.alvivel.axt.lib.gson.HostRootKey;
import com.alvivel.android.frameworkbase.manager.model.persister.AnyJsonType;
import com.alvivel.axt.utils.ImageUtil;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import com.alvivel.axt.manager.StudentManager;

@DatabaseTable(tableName = "AXTParent")
@HostRootKey(collectionRootKey = "parents", rootKey = "parent")
public class Parent extends BaseModel<String> implements IThirdPartyRole {
    public static final String FIELD_USER_ID = "user_id";
    public static final String FIELD_ICON = "icon";
    public static final String FIELD_STATE_FINISHED = "state_finished";
    public static final String FIELD_DISPLAY_NAME = "display_name";
    public static final String FIELD_MOBILE_PHONE = "mobile_phone";
    public static final String FIELD_FUZZY_MOBILE_PHONE = "fuzzy_mobile_phone";
    public static final String FIELD_IM_MEMBER_ID = "lean_cloud_uid";
    public static final String FIELD_GENDER = "gender";

    /**
     * Gender codes: "1" shows the father title, "2" the mother title, and anything else the
     * generic parent title.
     */
    private static final String GENDER_FEMALE = "2";
    private static final String GENDER_MALE = "1";

    @DatabaseField(id = true, dataType = DataType.STRING)
    private String id;

    /**
     * Declared not null, so the table rejects a parent row without a user id.
     */
    @SerializedName(FIELD_USER_ID)
    @DatabaseField(columnName = FIELD_USER_ID, dataType = DataType.STRING, canBeNull = false)
    private String userId;

    @SerializedName("name")
    @DatabaseField(columnName = "name", dataType = DataType.STRING)
    public String name;

    @SerializedName("state_finished")
    @DatabaseField(columnName = "state_finished")
    private boolean stateFinished;

    @SerializedName("gender")
    @DatabaseField(columnName = "gender", dataType = DataType.STRING)
    public String gender;

    @SerializedName("email")
    @DatabaseField(columnName = "email", dataType = DataType.STRING)
    public String email;

    /**
     * Has no column mapping, so the list is not stored with the parent row and has to be set in
     * memory.
     */
    public List<Student> children;

    /**
     * Ids of the children, read from child_ids in JSON; the annotation names this property
     * "children" in the root DTO and marks it as a model attribute.
     */
    @PropertyNameInRootDto(isModelAttribute = true, name = "children")
    @SerializedName("child_ids")
    private List<String> childIds;

    /**
     * Stored in a single column through AnyJsonType, which keeps the whole Icon map as JSON.
     */
    @SerializedName("icon")
    @DatabaseField(columnName = FIELD_ICON, persisterClass = AnyJsonType.class)
    private Icon icon;

    /**
     * Read from JSON only; no column holds it in the table.
     */
    @SerializedName("third_party_avatar")
    private String thirdPartyAvatar;

    public static boolean isValidEmailAddress(String email) {
        return Validator.isEmail(email);
    }

    public Parent()
    {
    }

    /**
     * Copies only the builder's core fields, and the builder's students become children. Phone,
     * display name, icon, child ids and the other fields stay unset.
     */
    private Parent(ParentBuilder builder) {
        this.id = builder.id;
        this.userId = builder.userId;
        this.name = builder.name;
        this.stateFinished = builder.stateFinished;
        this.gender = builder.gender;
        this.email = builder.email;
        this.children = builder.students;
    }

    @SerializedName(FIELD_MOBILE_PHONE)
    @DatabaseField(columnName = FIELD_MOBILE_PHONE, dataType = DataType.STRING)
    public String mobilePhone;

    /**
     * Read from JSON only, like thirdPartyAvatar, so the table does not keep it.
     */
    @SerializedName("fuzzy_mobile_phone")
    public String fuzzyMobilePhone;

    @DatabaseField(columnName = FIELD_IM_MEMBER_ID, dataType = DataType.STRING)
    @SerializedName(FIELD_IM_MEMBER_ID)
    private String leanCloudUid;

    @SerializedName(FIELD_DISPLAY_NAME)
    @DatabaseField(columnName = FIELD_DISPLAY_NAME, dataType = DataType.STRING)
    public String displayName;

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Prefers 120x120, then 180x180, 60x60 and origin, via Icon.getPhoto120x120. Returns null only
     * when no icon is set, and "" when the icon has none of those sizes.
     */
    public String getIconUrl() {
        if (icon == null) {
            return null;
        }
        return icon.getPhoto120x120();
    }

    /**
     * Skips loading only when no icon is set; an empty URL from an icon with no sizes is still
     * passed to ImageUtil.
     */
    public void loadIconUrl(ImageView imageView) {
        if (getIconUrl() != null) {
            ImageUtil.loadToImageView(getIconUrl(), imageView);
        }
    }

    /**
     * 用来获取student model
     */
    public Student getStudentByStudentPassportId(String studentPassportId) {
        // Needs children to be set and studentPassportId to be non-null. Returns the first child
        // whose passport id is equal, or null when none matches.
        List<Student> studentList = getChildren();
        for (Student student1 : studentList) {
            if (studentPassportId.equals(student1.getPassportId())) {
                return student1;
            }
        }

        return null;
    }

    public List<Student> getChildren() {
        return children;
    }

    public void setChildren(List<Student> children) {
        this.children = children;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * StringUtils.equals treats a null gender as unmatched, so a null gender gets the generic
     * parent title.
     */
    public String getParentTitle() {
        if (StringUtils.equals(GENDER_MALE, gender)) {
            return getContext().getString(R.string.s_father);
        } else if (StringUtils.equals(GENDER_FEMALE, gender)) {
            return getContext().getString(R.string.s_mother);
        } else {
            return getContext().getString(R.string.s_parent);
        }
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean isStateFinished() {
        return stateFinished;
    }

    public void setStateFinished(boolean stateFinished) {
        this.stateFinished = stateFinished;
    }

    public List<String> getChildIds() {
        return childIds;
    }

    public void setChildIds(List<String> childIds) {
        this.childIds = childIds;
    }

    public Icon getIcon() {
        return icon;
    }

    public void setIcon(Icon icon) {
        this.icon = icon;
    }

    public String getFuzzyMobilePhone() {
        return fuzzyMobilePhone;
    }

    public void setFuzzyMobilePhone(String fuzzyMobilePhone) {
        this.fuzzyMobilePhone = fuzzyMobilePhone;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setThirdPartyAvatar(String thirdPartyAvatar) {
        this.thirdPartyAvatar = thirdPartyAvatar;
    }

    public String getLeanCloudUid() {
        return leanCloudUid;
    }

    public void setLeanCloudUid(String leanCloudUid) {
        this.leanCloudUid = leanCloudUid;
    }

    /**
     * Builder for the core fields. The constructor takes id, user id and name, the chained methods
     * add gender, state, email and students, and build passes the builder to the private
     * constructor.
     */
    public static class ParentBuilder {

        private String id;
        private String userId;
        private String name;
        private String gender;
        private boolean stateFinished;
        private String email;
        private List<Student> students;
        public ParentBuilder(String id, String userId,String name)
        {
            this.id = id;
            this.userId = userId;
            this.name = name;
        }

        public ParentBuilder gender(String gender)
        {
            this.gender = gender;
            return this;
        }

        public ParentBuilder stateFinished(boolean stateFinished)
        {
            this.stateFinished = stateFinished;
            return this;
        }

        public ParentBuilder email(String email)
        {
            this.email = email;
            return this;
        }

        public ParentBuilder students(List<Student> students)
        {
            this.students = students;
            return this;
        }
        public Parent build()
        {
            return new Parent(this);
        }
    }

    /**
     * This parent named after the bound child: the child's name followed by the parent title.
     */
    public String getBindDisplayName(String passportId) {
        // Looks the child up through StudentManager by passport id, not among this parent's
        // children. If no child matches, the name part is empty and only the title remains. A
        // gender of "1" appends the father title after the child's display name.
        Student child = StudentManager.getInstance().getByPid(passportId);
        return (child == null ? "" : child.getDisplayName()) + getParentTitle();
    }

    @Override
    public String getThirdPartyAvatar() {
        return thirdPartyAvatar;
    }
}
