/*
 * Stores one student's attendance in one class record as a row of AXTAttendenceRecord keyed by id,
 * with clazzId and recordId linking it to the class and record. Both setInfoByStudent overloads
 * copy avatar, names and passport id from a Student through setAvatarAndName and keep the Student
 * object. setNewAttendenceStudent also takes the class and record ids from a ClazzRecord and
 * always marks the student absent. student and quitted have no DatabaseField, so they live only in
 * memory.
 */
package com.alvivel.axt.model;

import com.alvivel.android.lib.model.persister.SerializableCollectionsType;
import com.alvivel.axt.lib.gson.ExposeSkip;
import com.google.common.base.Strings;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.Map;

@DatabaseTable(tableName = "AXTAttendenceRecord")
public class AttendenceRecord extends BaseModel<String>
        implements Serializable, IPassportIdModel, Cloneable {

    public static final String FIELD_ATTENDED = "attended";
    public static final String FIELD_AVATAR = "avatar";
    public static final String FIELD_CHINESE_NAME = "chinese_name";
    public static final String FIELD_CLAZZ_ID = "clazz_id";
    public static final String FIELD_COMMENTS_COUNT = "comments_count";
    public static final String FIELD_NAME = "name";
    public static final String FIELD_PASSPORT_ID = "passport_id";
    public static final String FIELD_RECORD_ID = "record_id";
    private static final long serialVersionUID = 1L;

    @DatabaseField(columnName = FIELD_ATTENDED, dataType = DataType.BOOLEAN)
    private boolean attended;
    /**
     * Saved through SerializableCollectionsType rather than a plain column type; a null map makes
     * isLackInfo return true.
     */
    @DatabaseField(columnName = FIELD_AVATAR, persisterClass = SerializableCollectionsType.class)
    private Map<String, String> avatar;
    @DatabaseField(columnName = FIELD_CHINESE_NAME, dataType = DataType.STRING)
    @SerializedName(FIELD_CHINESE_NAME)
    private String chineseName;
    @DatabaseField(columnName = FIELD_CLAZZ_ID, dataType = DataType.STRING)
    @SerializedName(FIELD_CLAZZ_ID)
    private String clazzId;
    @DatabaseField(columnName = FIELD_COMMENTS_COUNT, dataType = DataType.INTEGER)
    @SerializedName(FIELD_COMMENTS_COUNT)
    private int commentsCount;
    /**
     * Primary key of the table; getId returns it.
     */
    @DatabaseField(dataType = DataType.STRING, id = true)
    private String id;
    @DatabaseField(columnName = FIELD_NAME, dataType = DataType.STRING)
    private String name;
    @DatabaseField(columnName = FIELD_PASSPORT_ID, dataType = DataType.STRING)
    @SerializedName(FIELD_PASSPORT_ID)
    private String passportId;
    @DatabaseField(columnName = FIELD_RECORD_ID, dataType = DataType.STRING)
    @SerializedName(FIELD_RECORD_ID)
    private String recordId;

    @ExposeSkip
    private Student student;

    /**
     * Not persisted: starts false on every new or loaded record and changes only through setQuit
     * and setNotQuit.
     */
    private boolean quitted = false;

    public AttendenceRecord() {
    }

    /**
     * 根据学生信息设置头像、姓名及考勤状态
     *
     * @param student
     * @param attended 考勤状态
     */
    public void setInfoByStudent(Student student, boolean attended) {
        this.student = student;
        this.setAvatarAndName(
                student.getAvatar(),
                student.getChineseName(),
                student.getEnglishName(),
                student.getPassportId(),
                attended);
    }

    public void setInfoByStudent(Student student) {
        this.student = student;
        // Same as the two-argument overload with attended false; student must be non-null because
        // its getters are called at once.
        this.setAvatarAndName(student.getAvatar(), student.getChineseName(), student.getEnglishName(), student.getPassportId(),
                false);
    }

    /**
     * 设置AVATAR信息
     */
    private void setAvatarAndName(
            Map<String, String> avatar, String chineseName, String name, String passportId, boolean attended) {
        this.setAvatar(avatar);
        this.setChineseName(chineseName);
        // name receives the student's English name, so getDisplayName falls back to it.
        this.setName(name);
        this.setPassportId(passportId);
        this.setAttended(attended);
    }

    public boolean isLackInfo() {
        // Only the avatar is checked, so a record with an avatar but no names still counts as
        // complete, and an empty map counts as present.
        return this.avatar == null;
    }

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getClazzId() {
        return clazzId;
    }

    public void setClazzId(String clazzId) {
        this.clazzId = clazzId;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    @Override
    public String getPassportId() {
        return passportId;
    }

    public void setPassportId(String passportId) {
        this.passportId = passportId;
    }

    public boolean isAttended() {
        return attended;
    }

    public void setAttended(boolean attended) {
        this.attended = attended;
    }

    public int getCommentsCount() {
        return commentsCount;
    }

    public void setCommentsCount(int commentsCount) {
        this.commentsCount = commentsCount;
    }

    public Map<String, String> getAvatar() {
        return avatar;
    }

    public void setAvatar(Map<String, String> avatar) {
        this.avatar = avatar;
    }

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public void setQuit() {
        this.quitted = true;
    }

    public void setNotQuit() {
        this.quitted = false;
    }

    public boolean isQuitted() {
        return this.quitted;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * 中文名为空时返回name
     */
    public String getDisplayName() {
        // With chineseName null or "" and name "Tom", "Tom" is returned; with chineseName set,
        // name is ignored.
        if (Strings.isNullOrEmpty(chineseName)) {
            return name;
        }
        return chineseName;
    }

    public Student getStudent() {
        return student;
    }

    public void setStudent(Student student) {
        this.student = student;
    }

    /**
     * 设置在班级记录中新增加的学生考勤信息
     */
    public AttendenceRecord setNewAttendenceStudent(ClazzRecord record, Student newStudent) {
        this.setAvatar(newStudent.getAvatar());
        this.setClazzId(record.getClazzId());
        // The record's own id becomes recordId, and attended is forced false whatever it was;
        // returns this so the call can be chained.
        this.setRecordId(record.getId());
        this.setPassportId(newStudent.getPassportId());
        this.setName(newStudent.getEnglishName());
        this.setChineseName(newStudent.getChineseName());
        this.setAttended(false);
        return this;
    }

    @Override
    public Object clone() {
        AttendenceRecord o = null;
        try {
            // On CloneNotSupportedException the trace is printed and null is returned, so callers
            // get null instead of an exception.
            o = (AttendenceRecord) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }
}
