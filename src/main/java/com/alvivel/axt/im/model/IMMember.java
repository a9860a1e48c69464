/*
 * Holds one group member as a database row, as Gson JSON tagged with the im_member and im_members
 * root keys, and as a Parcelable, and offers static helpers over member lists. getTeachers filters
 * a list, and the three sort helpers share two comparators: teachers first, then display name
 * under Chinese collation. isTeacherRole, isParentRole and isCurrentUser all read fields set from
 * JSON or the database: roleType is compared without regard to case, and chatUid against the uid
 * the application holds.
 */
package com.alvivel.axt.im.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alvivel.android.frameworkbase.manager.model.persister.AnyJsonType;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.lib.gson.HostRootKey;
import com.alvivel.axt.im.view.SearchDataModel;
import com.alvivel.axt.model.BaseModel;
import com.alvivel.axt.model.Icon;
import com.avos.avoscloud.im.v2.AVIMMessage;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

/**
 * One member of an IM group: a teacher or a parent, with the LeanCloud uid it chats under
 * (lean_cloud_uid). One person has one row per group, so several rows can share a uid.
 */
@DatabaseTable(tableName = "AXTIMMember")
@HostRootKey(rootKey = "im_member", collectionRootKey = "im_members")
public class IMMember extends BaseModel<String> implements SearchDataModel, Parcelable {
    /**
     * Each string is both the table column name and the JSON key of its field below.
     */
    public static final String FIELD_CHAT_UID = "lean_cloud_uid";
    public static final String FIELD_DISPLAY_NAME = "display_name";
    public static final String FIELD_ROLE_ID = "role_id";
    public static final String FIELD_ROLE_TYPE = "role_type";
    public static final String FIELD_PASSPORT_ID = "passport_id";
    public static final String FIELD_MOBILE_PHONE = "mobile_phone";
    public static final String FIELD_ICON = "icon";

    /**
     * isTeacherRole and isParentRole compare roleType with these without regard to case, so
     * "teacher" and "TEACHER" both match; a null roleType matches neither.
     */
    public static final String ROLE_TEACHER = "Teacher";
    public static final String ROLE_PARENT = "Parent";

    /**
     * Primary key of the table; it has no SerializedName, so Gson maps it by its field name "id".
     */
    @DatabaseField(id = true, dataType = DataType.STRING)
    private String id;

    @SerializedName(FIELD_CHAT_UID)
    @DatabaseField(columnName = FIELD_CHAT_UID, dataType = DataType.STRING)
    private String chatUid;

    @SerializedName(FIELD_DISPLAY_NAME)
    @DatabaseField(columnName = FIELD_DISPLAY_NAME, dataType = DataType.STRING)
    private String displayName;

    /** Id of the teacher or parent this member is. */
    @SerializedName(FIELD_ROLE_ID)
    @DatabaseField(columnName = FIELD_ROLE_ID, dataType = DataType.STRING)
    private String roleId;

    @SerializedName(FIELD_ROLE_TYPE)
    @DatabaseField(columnName = FIELD_ROLE_TYPE, dataType = DataType.STRING)
    private String roleType;

    /** For a parent, the passport of the child. */
    @SerializedName(FIELD_PASSPORT_ID)
    @DatabaseField(columnName = FIELD_PASSPORT_ID, dataType = DataType.STRING)
    private String passportId;

    @SerializedName(FIELD_MOBILE_PHONE)
    @DatabaseField(columnName = FIELD_MOBILE_PHONE, dataType = DataType.STRING)
    private String mobilePhone;

    /**
     * Kept in a single column through the AnyJsonType persister rather than in a table of its own.
     */
    @SerializedName(FIELD_ICON)
    @DatabaseField(columnName = FIELD_ICON, persisterClass = AnyJsonType.class)
    private Icon icon;

    // 非表字段: the group this entry stands for (the group entry of a contact list), or the
    // group a searched member was found in.
    private IMGroup imGroup;

    // 非表字段: the messages this member sent in a conversation.
    private transient List<AVIMMessage> messageList;

    /**
     * The entry put at index 0 of a group's member list in the contact lists: it shows the group's
     * name and icon and, having a group, opens the group chat.
     */
    public static IMMember getFakeMemberForGroup(IMGroup imGroup) {
        // The entry has no id and no roleType, so it counts neither as teacher nor as parent and
        // sorts with the non-teachers; its chatUid holds the group's IM id rather than a person's
        // uid.
        IMMember member = new IMMember();
        member.setDisplayName(imGroup.getName());
        member.setIcon(imGroup.getIcon());
        member.setChatUid(imGroup.getImGid());
        member.setImGroup(imGroup);
        return member;
    }

    /**
     * Keeps the input order; a null list gives an empty list, while the sort helpers below give
     * null.
     */
    public static List<IMMember> getTeachers(List<IMMember> imMembers) {
        List<IMMember> teachers = new ArrayList<>();
        if (imMembers != null) {
            for (IMMember imMember : imMembers) {
                if (imMember.isTeacherRole()) {
                    teachers.add(imMember);
                }
            }
        }
        return teachers;
    }

    /** Sorts in place by display name. */
    public static void sortMemberByDisplayName(List<IMMember> imMembers) {
        if (imMembers != null) {
            // Sorts the caller's list itself, so that list must be modifiable.
            Collections.sort(imMembers, DISPLAY_NAME_ORDER);
        }
    }

    /**
     * A new list, teachers first, then by display name, without the current user. Null gives
     * null.
     */
    public static List<IMMember> sortMemberByRoleAndDisplayNameExcludeSelf(List<IMMember> imMembers) {
        if (imMembers == null) {
            return null;
        }
        // Copied first so the caller's list keeps its order; every row whose chatUid equals the
        // current uid is dropped.
        List<IMMember> result = new ArrayList<>();
        for (IMMember imMember : imMembers) {
            if (!imMember.isCurrentUser()) {
                result.add(imMember);
            }
        }
        Collections.sort(result, ROLE_AND_DISPLAY_NAME_ORDER);
        return result;
    }

    /** A new list, teachers first, then by display name, the current user kept. Null gives null. */
    public static List<IMMember> sortMemberByRoleAndDisplayNameIncludeSelf(List<IMMember> imMembers) {
        if (imMembers == null) {
            return null;
        }
        // Same order as above, but on a copy, so the caller's list is not reordered.
        List<IMMember> result = new ArrayList<>(imMembers);
        Collections.sort(result, ROLE_AND_DISPLAY_NAME_ORDER);
        return result;
    }

    /**
     * Compares names with the Chinese collator rather than by char value; a null name compares as
     * an empty string and so sorts before named members.
     */
    private static final Comparator<IMMember> DISPLAY_NAME_ORDER = new Comparator<IMMember>() {
        private final Collator collator = Collator.getInstance(Locale.CHINA);

        @Override
        public int compare(IMMember lhs, IMMember rhs) {
            return collator.compare(StringUtils.defaultString(lhs.getDisplayName()),
                    StringUtils.defaultString(rhs.getDisplayName()));
        }
    };

    /**
     * Teachers first, then everyone else alike (parents, blank or unknown roles), each part by
     * DISPLAY_NAME_ORDER; for example teacher B, parent A and teacher C come out B, C, A.
     */
    private static final Comparator<IMMember> ROLE_AND_DISPLAY_NAME_ORDER = new Comparator<IMMember>() {
        @Override
        public int compare(IMMember lhs, IMMember rhs) {
            if (lhs.isTeacherRole() != rhs.isTeacherRole()) {
                return lhs.isTeacherRole() ? -1 : 1;
            }
            return DISPLAY_NAME_ORDER.compare(lhs, rhs);
        }
    };

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getChatUid() {
        return chatUid;
    }

    public void setChatUid(String chatUid) {
        this.chatUid = chatUid;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleType() {
        return roleType;
    }

    public void setRoleType(String roleType) {
        this.roleType = roleType;
    }

    public boolean isTeacherRole() {
        return ROLE_TEACHER.equalsIgnoreCase(roleType);
    }

    public boolean isParentRole() {
        return ROLE_PARENT.equalsIgnoreCase(roleType);
    }

    /**
     * A null chatUid never matches, even when the application's uid is also null.
     */
    public boolean isCurrentUser() {
        return chatUid != null && chatUid.equals(AxtApplication.getCurrentLeanCloudUid());
    }

    public String getPassportId() {
        return passportId;
    }

    public void setPassportId(String passportId) {
        this.passportId = passportId;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public Icon getIcon() {
        return icon;
    }

    public void setIcon(Icon icon) {
        this.icon = icon;
    }

    public IMGroup getImGroup() {
        return imGroup;
    }

    public void setImGroup(IMGroup imGroup) {
        this.imGroup = imGroup;
    }

    public List<AVIMMessage> getMessageList() {
        return messageList;
    }

    public void setMessageList(List<AVIMMessage> messageList) {
        this.messageList = messageList;
    }

    /**
     * ORMLite needs a no-argument constructor to build rows.
     */
    public IMMember() {
    }

    /** Handed to another screen as a Parcelable; the group travels serialized, messages not. */
    protected IMMember(Parcel in) {
        // Reads in exactly the order writeToParcel writes; changing one side alone shifts every
        // later field.
        id = in.readString();
        chatUid = in.readString();
        displayName = in.readString();
        roleId = in.readString();
        roleType = in.readString();
        passportId = in.readString();
        mobilePhone = in.readString();
        icon = (Icon) in.readSerializable();
        imGroup = (IMGroup) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(chatUid);
        dest.writeString(displayName);
        dest.writeString(roleId);
        dest.writeString(roleType);
        dest.writeString(passportId);
        dest.writeString(mobilePhone);
        // writeSerializable takes only Serializable values, so Icon and IMGroup must stay
        // Serializable; a null value is written and read back as null.
        dest.writeSerializable(icon);
        dest.writeSerializable(imGroup);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets Android rebuild an IMMember from a Parcel, for example from an Intent extra.
     */
    public static final Creator<IMMember> CREATOR = new Creator<IMMember>() {
        @Override
        public IMMember createFromParcel(Parcel in) {
            return new IMMember(in);
        }

        @Override
        public IMMember[] newArray(int size) {
            return new IMMember[size];
        }
    };
}
