/*
 * Holds one child's record both as an ORMLite row in the "AXTStudent" table and as a Gson-mapped
 * JSON object, keyed by passport id, which alone decides equals and hashCode. Beyond getters and
 * setters, it derives display values: a name fallback chain whose order follows the app-wide
 * English-name setting, an avatar URL chosen by size preference, a masked phone, an age and the
 * days left on a visa. It also turns visaType into a level from 0 to 5, which setVipLevel,
 * getVipIcon and getVipBigIcon map to drawables. The related objects, such as parents, add-on
 * visas, classes and visas, have no columns and stay null until callers set them, while isDQYW
 * reads class membership from a manager at call time. Static helpers collect passport ids from a
 * list of students, join them with commas, and test whether a list holds an id.
 */
package com.alvivel.axt.model;

import android.view.View;
import android.widget.ImageView;

import com.alvivel.android.utils.collection.CollectionUtil;
import com.alvivel.android.utils.collection.ISortableByFieldAbbr;
import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.android.library.util.ASDateTimeUtil;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.teacher.visa.Visa;
import com.alvivel.axt.lib.gson.ExtractFrom;
import com.alvivel.axt.lib.gson.HostRootKey;
import com.alvivel.axt.manager.ClazzStudentManager;
import com.alvivel.android.frameworkbase.manager.model.persister.AnyJsonType;
import com.alvivel.axt.utils.AxtDateTimeUtils;
import com.alvivel.axt.utils.AxtStringUtils;
import com.google.common.base.Objects;
import com.google.common.base.Strings;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;
import org.joda.time.Years;

/**
 * Each persisted field uses the same FIELD_ constant for its column name and its JSON key, so
 * renaming a constant changes both at once.
 */
@DatabaseTable(tableName = "AXTStudent")
@HostRootKey(collectionRootKey = "children", rootKey = "child")
public class Student extends BaseModel<String> implements Serializable, IPassportIdModel, IDisplayModel, ISortableByFieldAbbr {
    /**
     * Sentinel returned by getVipIcon when no badge applies; it is not a resource id, so callers
     * must compare against it before using the value as an image.
     */
    public static final int EMPTY_VIP_ICON = -99;
    public static final String FIELD_PASSPORT_ID = "passport_id";
    public static final String FIELD_VISA_TYPE = "visa_type";
    public static final String FIELD_VISA_EXPIRED_DATE = "visa_expired_date";
    public static final String FIELD_CHINESE_NAME = "chinese_name";
    public static final String FIELD_ENGLISH_NAME = "english_name";
    public static final String FIELD_GENDER = "gender";
    public static final String FIELD_GUIDE_FINISHED = "guide_finished";
    public static final String FIELD_AVATOR = "avatar";
    public static final String FIELD_NAME = "name";
    public static final String FIELD_PARENT_IDS = "parent_ids";
    public static final String FIELD_ADD_ON_VISA_IDS = "add_on_visa_ids";
    public static final String FIELD_MOBILE_PHONE = "mobile_phone";
    public static final String FIELD_MASKED_MOBILE_PHONE = "masked_mobile_phone";

    public static final String FIELD_PARENT_BINDED = "parent_binded";
    /**
     * Keys of the avatar map, each naming an image size; getPhoto tries them in whatever order its
     * caller passes.
     */
    private static final String KEY_60X60 = "60x60";
    private static final String KEY_120X120 = "120x120";
    private static final String KEY_180X180 = "180x180";
    private static final String ORIGIN = "origin";
    private static final long serialVersionUID = 1L;

    private static final int LIMITED_DISPLAY_NAME_LENGTH = 3;
    public static final String FIELD_UUID = "uuid";

    /**
     * Primary key of the table; getId and getPassportId both return it.
     */
    @DatabaseField(columnName = FIELD_PASSPORT_ID, id = true, dataType = DataType.STRING)
    @SerializedName(FIELD_PASSPORT_ID)
    private String passportId;

    /**
     * Stored as a column but has no SerializedName, so Gson reads and writes it under the field
     * name "uuid".
     */
    @DatabaseField(columnName = FIELD_UUID, dataType = DataType.STRING)
    private String uuid;

    // VISA类型属性
    @DatabaseField(columnName = FIELD_VISA_TYPE, dataType = DataType.STRING)
    @SerializedName(FIELD_VISA_TYPE)
    private String visaType;

    //可用VISA结束日期
    @DatabaseField(columnName = FIELD_VISA_EXPIRED_DATE, dataType = DataType.STRING)
    @SerializedName(FIELD_VISA_EXPIRED_DATE)
    private String visaExpiredDate;

    @DatabaseField(columnName = FIELD_CHINESE_NAME, dataType = DataType.STRING)
    @SerializedName(FIELD_CHINESE_NAME)
    private String chineseName;

    @DatabaseField(columnName = FIELD_ENGLISH_NAME, dataType = DataType.STRING)
    @SerializedName(FIELD_ENGLISH_NAME)
    private String englishName;

    @DatabaseField(columnName = FIELD_GENDER, dataType = DataType.STRING)
    @SerializedName(FIELD_GENDER)
    private String gender;


    @DatabaseField(columnName = FIELD_GUIDE_FINISHED, dataType = DataType.BOOLEAN)
    @SerializedName(FIELD_GUIDE_FINISHED)
    private boolean guideFinished;

    /**
     * Map from size label to image URL, kept in one column as JSON through AnyJsonType; when it is
     * null, getPhoto returns null.
     */
    @SerializedName(FIELD_AVATOR)
    @DatabaseField(columnName = FIELD_AVATOR, persisterClass = AnyJsonType.class)
    private Map<String, String> avatar;

    @DatabaseField(columnName = FIELD_NAME, dataType = DataType.STRING)
    @SerializedName(FIELD_NAME)
    private String name;

    @SerializedName(FIELD_PARENT_BINDED)
    @Deprecated
    @DatabaseField(columnName = FIELD_PARENT_BINDED, dataType = DataType.BOOLEAN)
    private boolean parentBinded;

    /**
     * Only the ids are stored here; the Parent objects go in parents, which has no column.
     */
    @DatabaseField(columnName = FIELD_PARENT_IDS, persisterClass = AnyJsonType.class)
    @ExtractFrom(classType = Parent.class, fromKey = "parents", toProperty = "parents")
    @SerializedName(FIELD_PARENT_IDS)
    private List<String> parentIds;

    @DatabaseField(columnName = FIELD_MASKED_MOBILE_PHONE, dataType = DataType.STRING)
    @SerializedName(FIELD_MASKED_MOBILE_PHONE)
    private String maskedMobilePhone;

    @DatabaseField(columnName = FIELD_MOBILE_PHONE, dataType = DataType.STRING)
    @SerializedName(FIELD_MOBILE_PHONE)
    private String mobilePhone;

    @DatabaseField(columnName = FIELD_ADD_ON_VISA_IDS, persisterClass = AnyJsonType.class)
    @ExtractFrom(classType = AddOnVisa.class, fromKey = "add_on_visas", toProperty = "addOnVisas")
    @SerializedName(FIELD_ADD_ON_VISA_IDS)
    private List<String> addOnVisaIds;

    // 用于排序
    private String nameAbbrLetter;

    /**
     * Not a column; it lives only in memory and stays 0 until setRank is called.
     */
    private int rank;

    /**
     * This field, addOnVisas and visaList are not columns; they stay null until a caller fills
     * them after loading.
     */
    private List<Parent> parents;

    private List<AddOnVisa> addOnVisas;

    private List<Visa> visaList;

    // Fields of the parent side (child profile and class membership), read by the parent screens,
    // managers and helpers.
    @DatabaseField(columnName = "icon_id", dataType = DataType.STRING)
    @SerializedName("icon_id")
    private String iconId;

    /**
     * Text that getAge parses through AxtDateTimeUtils.getDate; a blank value means the date is
     * unknown.
     */
    @DatabaseField(columnName = "birth_date", dataType = DataType.STRING)
    @SerializedName("birth_date")
    private String birthDate;

    // "1".."n": index (1-based) into the relationship names shown to the parent
    @DatabaseField(columnName = "relation_type", dataType = DataType.STRING)
    @SerializedName("relation_type")
    private String relationType;

    @DatabaseField(columnName = "init_password", dataType = DataType.STRING)
    @SerializedName("init_password")
    private String initPassword;

    @DatabaseField(columnName = "join_date", dataType = DataType.STRING)
    @SerializedName("join_date")
    private String joinDate;

    @DatabaseField(columnName = "with_create", dataType = DataType.BOOLEAN)
    @SerializedName("with_create")
    private boolean withCreate;

    /**
     * The class ids are stored as a JSON column; the Clazz objects go in clazzs, which is not
     * persisted.
     */
    @DatabaseField(columnName = "clazz_ids", persisterClass = AnyJsonType.class)
    @SerializedName("clazz_ids")
    private List<String> clazzIds;

    private List<Clazz> clazzs;

    // the code scanned to bind this child; sent with the request, never stored
    @SerializedName("qr_code")
    private String qrCode;

    public String getEnglishName() {
        return englishName;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public List<Visa> getVisaList() {
        return visaList;
    }

    public void setVisaList(List<Visa> visaList) {
        this.visaList = visaList;
    }

    /**
     * MALE and FEMALE are the only two values that setGender ever stores.
     */
    public static final String MALE = "M";
    public static final String FEMALE = "F";

    /**
     * The constant is the receiver, so a null or unknown gender simply yields false.
     */
    public static boolean isMale(String gender) {
        return MALE.equals(gender);
    }

    /**
     * Takes a level from getStudentVisaType. Levels 1 to 5 show the view with a badge, and level 5
     * still shows it, with icon_vip_null. Any other value, 0 included, hides the view with
     * INVISIBLE, so it keeps its layout space.
     */
    public static void setVipLevel(ImageView ivVipWidget, int vipLevel) {
        switch (vipLevel) {
            case 1:
                ivVipWidget.setImageResource(R.drawable.icon_vip_red);
                ViewUtil.setVisible(ivVipWidget);
                break;
            case 2:
                ivVipWidget.setImageResource(R.drawable.icon_vip_yellow);
                ViewUtil.setVisible(ivVipWidget);
                break;
            case 3:
                ivVipWidget.setImageResource(R.drawable.icon_vip_blue);
                ViewUtil.setVisible(ivVipWidget);
                break;
            case 4:
                ivVipWidget.setImageResource(R.drawable.icon_vip3_yellow);
                ViewUtil.setVisible(ivVipWidget);
                break;
            case 5:
                ivVipWidget.setImageResource(R.drawable.icon_vip_null);
                ViewUtil.setVisible(ivVipWidget);
                break;
            default:
                ivVipWidget.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * Collects passport ids in list order and keeps duplicates and null ids. When
     * CollectionUtil.isNotEmpty rejects the list, it returns a new empty list rather than null.
     */
    public static List<String> getPidsByStudents(List<Student> students) {
        List<String> pids = new ArrayList<>();

        if (!CollectionUtil.isNotEmpty(students)) {
            return pids;
        }

        for (Student student : students) {
            pids.add(student.getPassportId());
        }

        return pids;
    }

    /**
     * Joins ids with commas and adds no trailing separator: ids a, b and c give "a,b,c", and the
     * single id x gives "x". Returns null rather than "" when isNotEmpty rejects the list, and
     * StringBuilder writes a null id as the text "null".
     */
    public static String getStringPidsByStudents(List<Student> students) {

        if (!CollectionUtil.isNotEmpty(students)) {
            return null;
        }
        Iterator<Student> i = students.iterator();

        if (!i.hasNext()) {
            return null;
        }

        StringBuilder sb = new StringBuilder();
        // The loop leaves only through the return after the last element, which places each comma
        // between two ids and never after the last.
        for (; ; ) {
            Student e = i.next();
            sb.append(e.passportId);
            if (!i.hasNext()) {
                return sb.toString();
            }
            sb.append(',');
        }
    }

    /**
     * Scans the list in order and calls equals on each element's passport id, so the list and
     * every id it holds must be non-null; an empty list gives false.
     */
    public static boolean isContaintStudent(List<Student> students, String passportId) {


        for (Student student : students) {
            if (student.getPassportId().equals(passportId)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Builds a Student with only the key set, which is enough for equals, hashCode and lookups by
     * id; every other field keeps its default.
     */
    public static Student createStudent(String passportId) {
        Student student = new Student();
        student.setPassportId(passportId);
        return student;
    }

    @Override
    public String getId() {
        return passportId;
    }

    @Deprecated
    public boolean isParentBinded() {
        return parentBinded;
    }

    @Deprecated
    public void setParentBinded(boolean parentBinded) {
        this.parentBinded = parentBinded;
    }

    /**
     * List screens get the 120x120-first choice, or null when there is no avatar map.
     */
    @Override
    public String getDisplayAvatarUrl() {
        return getPhoto120x120();
    }

    /**
     * Returns the first non-empty of five sources; the English-name setting only swaps the order
     * of the two name fields. For example, with the setting on, an englishName of "" and a
     * chineseName that is set, chineseName wins. When every name is empty, it prefers the server's
     * masked phone, then masks mobilePhone itself, and finally returns "" rather than null.
     */
    @Override
    public String getDisplayName() {
        if (AxtApplication.isDisplayStudentEnglishName()) {
            if (!Strings.isNullOrEmpty(englishName)) {
                    return englishName;
            } else if (!Strings.isNullOrEmpty(chineseName)) {
                    return chineseName;
            } else if (!Strings.isNullOrEmpty(name)) {
                return name;
            } else if (!Strings.isNullOrEmpty(getMaskedMobilePhone())) {
                return getMaskedMobilePhone();
            } else if (!Strings.isNullOrEmpty(mobilePhone)) {
                return getFuzzyPhoneNum();
            } else{
                return "";
            }
        } else {
            if (!Strings.isNullOrEmpty(chineseName)) {
                return chineseName;
            } else if (!Strings.isNullOrEmpty(englishName)) {
                return englishName;
            } else if (!Strings.isNullOrEmpty(name)) {
                return name;
            } else if (!Strings.isNullOrEmpty(getMaskedMobilePhone())) {
                return getMaskedMobilePhone();
            } else if (!Strings.isNullOrEmpty(mobilePhone)) {
                return getFuzzyPhoneNum();
            } else{
                return "";
            }

        }
    }

    /**
     * Two copies with the same id but different names are equal, and so are two students whose ids
     * are both null. Because the check uses instanceof, a subclass instance can equal a Student.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof Student) {
            return Objects.equal(((Student) obj).getPassportId(), passportId);
        }
        return false;
    }

    /**
     * Hashes passportId as a string, so any id, including null, is accepted and matches equals.
     */
    @Override
    public int hashCode() {
        return passportId == null ? 0 : passportId.hashCode();
    }

    /**
     * Sorting follows getDisplayName, so the order changes when the English-name setting flips.
     */
    @Override
    public String getSortableField() {
        return getDisplayName();
    }

    /**
     * Reads the same field as getNameAbbrLetter, and setSortableAbbr and setNameAbbrLetter both
     * write to it.
     */
    @Override
    public String getSortableAbbr() {
        return nameAbbrLetter;
    }

    @Override
    public void setSortableAbbr(String abbrLetter) {
        this.nameAbbrLetter = abbrLetter;
    }

    public String getVisaType() {
        return visaType;
    }

    public void setVisaType(String visaType) {
        this.visaType = visaType;
    }

    public String getVisaExpiredDate() {
        return visaExpiredDate;
    }

    public void setVisaExpiredDate(String visaExpiredDate) {
        this.visaExpiredDate = visaExpiredDate;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public boolean isMale() {
        return isMale(gender);
    }

    @Override
    public String getPassportId() {
        return passportId;
    }

    public void setPassportId(String passportId) {
        this.passportId = passportId;
    }

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public String getGender() {
        return gender;
    }

    /**
     * Only the exact text "M" stays male; anything else, including null and "m", is stored as
     * FEMALE. Gson and ORMLite write the field directly when loading, so they skip this mapping.
     */
    public void setGender(String gender) {
        this.gender = MALE.equals(gender) ? MALE : FEMALE;
    }

    public boolean isGuideFinished() {
        return guideFinished;
    }

    public void setGuideFinished(boolean guideFinished) {
        this.guideFinished = guideFinished;
    }

    public Map<String, String> getAvatar() {
        return avatar;
    }

    public void setAvatar(Map<String, String> avatar) {
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Requires a non-null avatar map. Unlike getMinPhoto, it returns only that exact size, or null
     * when the key is absent.
     */
    public String getAvatar60() {
        return getAvatar().get(KEY_60X60);
    }

    public String getAvatar120() {
        return getAvatar().get(KEY_120X120);
    }

    /**
     * Tries the smallest size first; an avatar map holding only 180x180 and origin gives the
     * 180x180 URL.
     */
    public String getMinPhoto() {
        return getPhoto(KEY_60X60, KEY_120X120, KEY_180X180, ORIGIN);
    }

    /**
     * Prefers 120x120, then the larger 180x180, then 60x60, and then origin.
     */
    public String getPhoto120x120() {
        return getPhoto(KEY_120X120, KEY_180X180, KEY_60X60, ORIGIN);
    }

    public String getNameAbbrLetter() {
        return nameAbbrLetter;
    }

    public void setNameAbbrLetter(String nameAbbrLetter) {
        this.nameAbbrLetter = nameAbbrLetter;
    }

    public List<String> getParentIds() {
        return parentIds;
    }

    public void setParentIds(List<String> parentIds) {
        this.parentIds = parentIds;
    }

    public List<Parent> getParents() {
        return parents;
    }

    public void setParents(List<Parent> parents) {
        this.parents = parents;
    }

    public List<String> getAddOnVisaIds() {
        return addOnVisaIds;
    }

    public void setAddOnVisaIds(List<String> addOnVisaIds) {
        this.addOnVisaIds = addOnVisaIds;
    }

    public List<AddOnVisa> getAddOnVisas() {
        return addOnVisas;
    }

    public void setAddOnVisas(List<AddOnVisa> addOnVisas) {
        this.addOnVisas = addOnVisas;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getMaskedMobilePhone() {
        return maskedMobilePhone;
    }

    public void setMaskedMobilePhone(String maskedMobilePhone) {
        this.maskedMobilePhone = maskedMobilePhone;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    // Returns the first avatar size present, falling back to 120x120
    private String getPhoto(String... sizes) {
        if (avatar == null) {
            return null;
        }
        for (String size : sizes) {
            // The test uses containsKey rather than a null check, so a size that is present with a
            // null value ends the search and returns null.
            if (avatar.containsKey(size)) {
                return avatar.get(size);
            }
        }
        return avatar.get(KEY_120X120);
    }

    /**
     * Maps the raw letter from AxtStringUtils.getRawVisaType to a level: A gives 1, B 2, C 3 and D
     * 4. Any other letter gives 5 if visaType is non-empty and 0 if it is "", and a null visaType
     * gives 0.
     */
    public int getStudentVisaType() {
        if (visaType != null) {
            switch (AxtStringUtils.getRawVisaType(visaType)) {
                case "A":
                    return 1;
                case "B":
                    return 2;
                case "C":
                    return 3;
                case "D":
                    return 4;
                default:
                    return !visaType.isEmpty() ? 5 : 0;
            }
        }
        return 0;
    }

    /**
     * Tests visaType for blankness itself instead of going through getStudentVisaType, so text
     * made only of spaces counts as not VIP here.
     */
    public boolean isNotVip(){
        return StringUtils.isBlank(visaType);
    }

    /**
     * Levels 5 and 0 both give EMPTY_VIP_ICON, whereas setVipLevel shows icon_vip_null for level
     * 5.
     */
    public int getVipIcon(){
        switch (getStudentVisaType()) {
            case 1:
                return R.drawable.icon_vip_red;
            case 2:
                return R.drawable.icon_vip_yellow;
            case 3:
                return R.drawable.icon_vip_blue;
            case 4:
                return R.drawable.icon_vip3_yellow;
            default:
                return EMPTY_VIP_ICON;
        }
    }

    /**
     * The visa type as shown beside the badge; null gives "".
     */
    public String getVisaTypeString() {
        return visaType == null ? "" : visaType;
    }

    /**
     * Whole days left from now until visaExpiredDate, as text. An expired visa gives "0".
     */
    public String getVisaDurationDays() {
        if (StringUtils.isBlank(visaExpiredDate)) {
            return "0";
        }
        // Days.daysBetween counts only whole days: an expiry 36 hours ahead gives 1 and one 12
        // hours ahead gives 0. A past expiry gives a negative count, which Math.max raises to 0.
        int days = org.joda.time.Days.daysBetween(org.joda.time.DateTime.now(),
                com.alvivel.axt.utils.AxtDateTimeUtils.getDateByISO8601Format(visaExpiredDate)).getDays();
        return String.valueOf(Math.max(days, 0));
    }

    /**
     * The large corner badge of the visa type, with the same type-to-badge pairs as VisaIconView;
     * 0 (no background) for other types.
     */
    public int getVipBigIcon() {
        // Level 5 gets 0 here just like level 0, so a visa type outside A to D gets no corner
        // badge.
        switch (getStudentVisaType()) {
            case 1:
                return R.drawable.icon_corner_vip1_red;
            case 2:
                return R.drawable.icon_corner_vip1_yellow;
            case 3:
                return R.drawable.icon_corner_vip1_blue;
            case 4:
                return R.drawable.icon_corner_vip3;
            default:
                return 0;
        }
    }

    /**
     * For example, "13812345678" becomes "138****5678". A number of any other length comes back
     * unmasked, and a null number gives "".
     */
    public String getFuzzyPhoneNum() {
        if (mobilePhone == null) {
            return "";
        }
        if (mobilePhone.length() == 11) {
            // Mask digits 4 to 7 of an 11-digit number
            return mobilePhone.substring(0, 3) + "****" + mobilePhone.substring(7);
        }
        return mobilePhone;

    }

    public String getIconId() {
        return iconId;
    }

    public void setIconId(String iconId) {
        this.iconId = iconId;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public String getRelationType() {
        return relationType;
    }

    public void setRelationType(String relationType) {
        this.relationType = relationType;
    }

    public String getInitPassword() {
        return initPassword;
    }

    public void setInitPassword(String initPassword) {
        this.initPassword = initPassword;
    }

    public String getJoinDate() {
        return joinDate;
    }

    public void setJoinDate(String joinDate) {
        this.joinDate = joinDate;
    }

    public boolean isWithCreate() {
        return withCreate;
    }

    public void setWithCreate(boolean withCreate) {
        this.withCreate = withCreate;
    }

    public List<String> getClazzIds() {
        return clazzIds;
    }

    public void setClazzIds(List<String> clazzIds) {
        this.clazzIds = clazzIds;
    }

    public List<Clazz> getClazzs() {
        return clazzs;
    }

    public void setClazzs(List<Clazz> clazzs) {
        this.clazzs = clazzs;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    /**
     * A null or non-"M" gender shows the female text, because this follows isMale.
     */
    public String getGenderText() {
        return AxtApplication.getContext().getString(isMale() ? R.string.male : R.string.female);
    }

    /**
     * True for a date after today, which a birth date can not be.
     */
    public boolean isOverCurrentYear(DateTime dateTime) {
        // Reads no field of this student and only passes the given date on.
        return ASDateTimeUtil.isOverCurrentYear(dateTime);
    }

    /**
     * relationType is compared as text, so "01" or null counts as neither father nor mother.
     */
    public boolean isFatherRelation() {
        return "1".equals(relationType);
    }

    public boolean isMotherRelation() {
        return "2".equals(relationType);
    }

    /**
     * Whole years since the birth date; 0 when it is not known.
     */
    public int getAge() {
        // The blank check comes first so that getDate never receives empty or space-only text.
        if (StringUtils.isBlank(birthDate)) {
            return 0;
        }
        // Years.yearsBetween counts only completed years, so one day before the tenth birthday
        // gives 9. A birth date in the future gives 0 or a negative number, which is returned
        // unchanged.
        return Years.yearsBetween(AxtDateTimeUtils.getDate(birthDate), DateTime.now()).getYears();
    }

    /**
     * A copy of the add-on visas, the one that ends first first; those without an end time last.
     */
    public List<AddOnVisa> getAddOnVisasSortedByEndTime() {
        // Sorting a new list leaves the addOnVisas field in its stored order; a null field gives
        // an empty list.
        List<AddOnVisa> sorted = new ArrayList<>();
        if (addOnVisas != null) {
            sorted.addAll(addOnVisas);
        }
        Collections.sort(sorted, new Comparator<AddOnVisa>() {
            @Override
            public int compare(AddOnVisa lhs, AddOnVisa rhs) {
                // Two null end times compare as equal, and Collections.sort is stable, so such
                // entries keep their stored order relative to each other.
                if (lhs.getEndTime() == null || rhs.getEndTime() == null) {
                    return lhs.getEndTime() == null ? (rhs.getEndTime() == null ? 0 : 1) : -1;
                }
                // Non-null end times are compared with their own compareTo, in ascending order;
                // the list elements themselves must be non-null.
                return lhs.getEndTime().compareTo(rhs.getEndTime());
            }
        });
        return sorted;
    }

    /**
     * The visa's expiry day as "yyyy-MM-dd"; "" when there is none.
     */
    public String getFieldVisaExpiredDateStr() {
        // The blank check keeps empty or space-only text away from
        // AxtDateTimeUtils.getDateByDateTime.
        return StringUtils.isBlank(visaExpiredDate) ? "" : com.alvivel.axt.utils.AxtDateTimeUtils.getDateByDateTime(visaExpiredDate);
    }

    // 剩余试用次数
    @DatabaseField(columnName = "remaining_trial_times", dataType = DataType.INTEGER)
    @SerializedName("remaining_trial_times")
    private int remainingTrialTimes;

    /**
     * The value is 0 both when the server sends 0 and when the key is missing, because the field
     * is a primitive.
     */
    public int getRemainingTrialTimes() {
        return remainingTrialTimes;
    }

    public void setRemainingTrialTimes(int remainingTrialTimes) {
        this.remainingTrialTimes = remainingTrialTimes;
    }

    /**
     * Whether one of the child's classes here belongs to the DQYW customer.
     */
    public boolean isDQYW() {
        // Asks the ClazzStudentManager singleton for the classes of this passport id at call time
        // instead of reading the clazzs field, so the answer follows local data. The customer is
        // compared case-sensitively against the fixed code, a null customer never matches, and the
        // method returns false when no class matches.
        for (Clazz clazz : com.alvivel.axt.ext.app.data.local.ClazzStudentManager.getInstance().getClazzsByPassportId(passportId)) {
            if ("DQYW".equals(clazz.getCustomer())) {
                return true;
            }
        }
        return false;
    }
}
