/*
 * Models a teacher as both an ORMLite row in the AXTTeacher table and a Gson-mapped object, with
 * the related User, schools and classes held only in memory. setTeacherUser links the User and
 * keeps the stored userId in step with it. Teachers sort by a cached letter abbreviation, which a
 * generic sorter can set through the ISortableByFieldAbbr methods or which compareTo derives from
 * the user's name on demand. Icon URLs come from setResource, or else from the persisted icon map.
 */
package com.alvivel.axt.model;

import android.widget.ImageView;

import com.alvivel.android.utils.collection.ISortableByFieldAbbr;
import com.alvivel.axt.lib.gson.ExtractFrom;
import com.alvivel.axt.lib.gson.HostRootKey;
import com.alvivel.axt.lib.gson.SerializedMethod;
import com.alvivel.android.frameworkbase.manager.model.persister.AnyJsonType;
import com.alvivel.axt.utils.AxtStringUtils;
import com.alvivel.axt.utils.ImageUtil;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

@DatabaseTable(tableName = "AXTTeacher")
@HostRootKey(rootKey = "teacher", collectionRootKey = "teachers")
public class Teacher extends BaseModel<String> implements Serializable, Comparable<Teacher>, ISortableByFieldAbbr, IThirdPartyRole {

    private static final long serialVersionUID = 1L;

    public static final String FIELD_USER_ID = "user_id";
    /**
     * The column forbids null, so userId must be set before a teacher is saved; setTeacherUser
     * copies it from the linked User's id.
     */
    @DatabaseField(columnName = FIELD_USER_ID, canBeNull = false, dataType = DataType.STRING)
    @SerializedName(FIELD_USER_ID)
    @ExtractFrom(fromKey = "users", toProperty = "user", classType = User.class)
    private String userId;

    public static final String FIELD_AREA_ID = "area_id";
    @DatabaseField(columnName = FIELD_AREA_ID, dataType = DataType.STRING)
    @SerializedName(FIELD_AREA_ID)
    private String areaId;

    public static final String FIELD_ADDRESS = "address";
    @DatabaseField(columnName = FIELD_ADDRESS, dataType = DataType.STRING)
    private String address;

    public static final String FIELD_DISPLAY_NAME = "display_name";
    @DatabaseField(columnName = FIELD_DISPLAY_NAME, dataType = DataType.STRING)
    @SerializedName(FIELD_DISPLAY_NAME)
    private String displayName;

    public static final String FIELD_IM_MEMBER_ID = "lean_cloud_uid";
    @DatabaseField(columnName = FIELD_IM_MEMBER_ID, dataType = DataType.STRING)
    @SerializedName(FIELD_IM_MEMBER_ID)
    private String leanCloudUid;

    public static final String FIELD_STATE_FINISHED = "state_finished";
    @DatabaseField(columnName = FIELD_STATE_FINISHED)
    @SerializedName(FIELD_STATE_FINISHED)
    private boolean stateFinished;

    /**
     * This has no database column, so a teacher loaded from the table has no third-party avatar.
     */
    @SerializedName("third_party_avatar")
    private String thirdPartyAvatar;

    public static final String FIELD_MOBILE_PHONE = "mobile_phone";
    @SerializedName(FIELD_MOBILE_PHONE)
    @DatabaseField(columnName = FIELD_MOBILE_PHONE, dataType = DataType.STRING)
    private String mobilePhone;

    /**
     * Class ids have no column; the matching Clazz objects live separately in clazzs.
     */
    @SerializedName("clazz_ids")
    @ExtractFrom(fromKey = "clazzs", toProperty = "clazzs", classType = Clazz.class)
    private List<String> clazzIds;

    /**
     * This is a cached sort key with no column. It is filled by setSortableAbbr, or lazily by
     * compareTo from the user's name, and both of them read it.
     */
    private String nameAbbrLetter;

    /**
     * Stored as JSON text in a single column through AnyJsonType; getIconUrl reads its 120x120
     * entry when icon_url is unset.
     */
    @DatabaseField(persisterClass = AnyJsonType.class, columnName = "icon")
    @SerializedName("icon")
    private Map<String, String> icon;

    @DatabaseField(id = true, dataType = DataType.STRING)
    private String id;


    public List<String> getClazzIds() {
        return clazzIds;
    }


    public void setClazzIds(List<String> clazzIds) {
        this.clazzIds = clazzIds;
    }

    /**
     * This is not a column, so it is null on a teacher read from the table until setResource fills
     * it; getIconUrl prefers it over the icon map.
     */
    public String icon_url;

    public String big_icon_url;

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    /**
     * @return 返回老师id
     */
    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setBig_icon_url(String big_icon_url) {
        this.big_icon_url = big_icon_url;
    }

    public User user;

    public List<School> schools;
    public List<Clazz> clazzs;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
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

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public String getBig_icon_url() {
        return big_icon_url;
    }

    public List<School> getSchools() {
        return schools;
    }

    public void setSchools(List<School> schools) {
        this.schools = schools;
    }

    public List<Clazz> getClazzs() {
        return clazzs;
    }

    public void setClazzs(List<Clazz> clazzs) {
        this.clazzs = clazzs;
    }


    public String getNameAbbrLetter() {
        return nameAbbrLetter;
    }

    public void setNameAbbrLetter(String nameAbbrLetter) {
        this.nameAbbrLetter = nameAbbrLetter;
    }

    /**
     * Scans in order and stops at the first teacher whose id equals teacherId. teacherId must be
     * non-null because equals is called on it, while teachers with a null id never match. An empty
     * list gives false.
     */
    public static boolean isContaintTeacher(List<Teacher> teachers, String teacherId) {
        for (Teacher teacher : teachers) {
            if (teacherId.equals(teacher.getId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sums getMessageCount over every class and reports whether the total is positive. For counts
     * 0, 3 and 0 the sum is 3, so the result is true. An empty list sums to 0, so the result is
     * false.
     */
    public static boolean hasUnreadMessage(List<Clazz> clazzs) {
        Integer messagesCount = 0;
        for (Clazz clazz : clazzs) {
            messagesCount = messagesCount + clazz.getMessageCount();
        }
        return messagesCount > 0;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setIcon(Map<String, String> icon) {
        this.icon = icon;
    }

    /**
     * These three let a generic sorter order teachers by display name and store the derived
     * abbreviation in nameAbbrLetter, the same key compareTo reads.
     */
    @Override
    public String getSortableField() {
        return displayName;
    }

    @Override
    public String getSortableAbbr() {
        return getNameAbbrLetter();
    }

    @Override
    public void setSortableAbbr(String abbr) {
        setNameAbbrLetter(abbr);
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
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
     * Bound to the "user" key through SerializedMethod. A null user leaves both user and userId
     * unchanged; otherwise userId is overwritten with the user's id.
     */
    @SerializedMethod("user")
    public void setTeacherUser(User user) {
        if (user != null) {
            this.user = user;
            this.userId = user.getId();
        }
    }

    /**
     * Compares the nameAbbrLetter values as plain Strings. A blank abbreviation on either side is
     * first computed from that teacher's user name and written back, so sorting changes both
     * teachers. A teacher with a blank abbreviation and no user keeps its abbreviation as it is.
     */
    @Override
    public int compareTo(Teacher another) {
        if (StringUtils.isBlank(nameAbbrLetter) && user != null) {
            nameAbbrLetter = AxtStringUtils.getAlphabetAbbr(user.getName());
        }
        if (StringUtils.isBlank(another.getNameAbbrLetter()) && another.getUser() != null) {
            another.setNameAbbrLetter(AxtStringUtils.getAlphabetAbbr(another.getUser().getName()));
        }
        return nameAbbrLetter.compareTo(another.getNameAbbrLetter());
    }

    /**
     * A null or empty id counts as local; an id made only of spaces does not, since only isEmpty
     * is checked.
     */
    public boolean isLocalTeacher() {
        return getId() == null || getId().isEmpty();
    }

    /**
     * Fills icon_url from getMaxPhoto and big_icon_url from getResourceOfOriginKey; a null
     * resource changes nothing. Returns this so calls can be chained.
     */
    public Teacher setResource(Resource resource) {
        if (resource != null) {
            this.setIcon_url(resource.getMaxPhoto());
            this.setBig_icon_url(resource.getResourceOfOriginKey());
        }
        return this;
    }

    @Override
    public String getThirdPartyAvatar() {
        return thirdPartyAvatar;
    }

    /**
     * The URL setResource stored, else the 120x120 entry of the icon map; null when neither is set.
     */
    public String getIconUrl() {
        if (icon_url != null) {
            return icon_url;
        }
        return icon == null ? null : icon.get(Resource.ICON_SIZE_120X120);
    }

    public void loadIconUrl(ImageView imageView) {
        // Only a null URL skips loading.
        if (getIconUrl() != null) {
            ImageUtil.loadToImageView(getIconUrl(), imageView);
        }
    }
}
