/*
 * Describes a class record that Gson fills from JSON and ORMLite stores in the ClazzV2 table,
 * though only fields marked with @DatabaseField are persisted. Custom setters keep derived values
 * in step: assigning mainCourse, school or selfLearningCourses rewrites courseId, schoolId or
 * selfLearningCourseIds. Read-only properties are computed on every access from the raw type code,
 * lessonType, clazzType and time strings. Companion helpers filter, reorder or patch lists of
 * these records by id and end state.
 */
package com.alvivel.axt.teacher.model

import com.alvivel.axt.activity.teacher.clazz.create.CreateClazzActivity
import com.alvivel.axt.manager.AreaManager
import com.alvivel.axt.model.Clazz
import com.alvivel.axt.model.MemberVO
import com.alvivel.axt.model.School
import com.alvivel.axt.model.SearchDataModel
import com.alvivel.axt.service.retrofitservice.model.BaseJsonModel
import com.alvivel.axt.utils.AxtCollectionUtil
import com.alvivel.axt.utils.AxtDateTimeUtils
import com.alvivel.axt.utils.AxtUtil
import com.google.gson.annotations.SerializedName
import com.j256.ormlite.field.DataType
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import kotlin.jvm.JvmStatic

@DatabaseTable(tableName = "ClazzV2")
open class ClazzV2 : BaseJsonModel(), SearchDataModel {


    /**
     * Assigning a course also sets courseId to its id, or to null when the course is null. Gson
     * writes backing fields directly, so this sync runs only when Kotlin code assigns the
     * property.
     */
    @SerializedName("course")
    var mainCourse: CourseV2? = null
        set(value) {
            courseId = value?.id
            field = value
        }

    @DatabaseField(dataType = DataType.STRING)
    var courseId: String? = null          //主修课程的id


    @DatabaseField(dataType = DataType.BOOLEAN)
    var hasTeachPlan: Boolean = false               //判断是否存在“我的教案”

    @DatabaseField(dataType = DataType.STRING)
    var iconId: String? = null               //头像ID 拼装后对应的是一个字符串

    @DatabaseField(dataType = DataType.STRING)
    var endTime: String? = null               //班级结束时间

    @DatabaseField(dataType = DataType.STRING)
    var icon: String? = null               //班级头像地址
    /**
     * Not a database column, so it is lost when the record is reloaded from the table.
     */
    var iconLocalPath: String? =null    //保存头像拼接后存放在本地的地址
    //班级名字，换行符替换为空格
    var name:  String = ""
    set(value){
        // For example, "Grade 7\nClass 2" is stored as "Grade 7 Class 2"; Gson deserialization
        // bypasses this setter.
        field = value.replace("\n", " ")
    }


    @DatabaseField(dataType = DataType.STRING)
    var lessonType: String? = null

    @DatabaseField(dataType = DataType.STRING)
    var clazzType: String? = null

    /**
     * A null value is read as "not forbidden" by getIsOperationForbidden.
     */
    @DatabaseField(dataType = DataType.BOOLEAN_OBJ)
    var isForbidOperation: Boolean? = null

    @DatabaseField(dataType = DataType.STRING)
    var displayName: String = ""          //班级名字

    @DatabaseField(dataType = DataType.STRING)
    var code: String = ""               //班级注册码(邀请码)

    //代表了班级与学校的关系，type>0 代表了公立校的班级，反之为私有校班级
    @DatabaseField(dataType = DataType.INTEGER)
    var type: Int = 0
    /**
     * Read together with type by getGradeName to build the grade label.
     */
    @DatabaseField(dataType = DataType.INTEGER)
    var grade: Int = 0

    var isFirstEndedClazz: Boolean = false   //是否是第一个已结束班级

    @DatabaseField(dataType = DataType.STRING)
    var schoolId: String? = null

    @DatabaseField(dataType = DataType.STRING)
    var schoolName: String? = null

    @DatabaseField(dataType = DataType.STRING)
    var startTime: String? = null

    /**
     * Primary key of the table; the companion helpers match records on this value.
     */
    @DatabaseField(dataType = DataType.STRING, id = true)
    var id: String = ""               //班级ID

    @DatabaseField(dataType = DataType.STRING)
    var qrcode: String = ""           //二维码
    @DatabaseField(dataType = DataType.STRING)
    var teachingDesc: String = ""
    var students: List<StudentV2> = ArrayList()
    var teachers: List<TeacherV2> = ArrayList()
    //自学课程，设置时同步更新课程ids
    @SerializedName("selfLearningCourses")
    var selfLearningCourses: List<CourseV2> = ArrayList()
        set(v) {
            field = v

            // Rebuilt on every assignment in the same order as the courses; an empty list gives
            // empty ids.
            selfLearningCourseIds = v.map { it -> it.id }.toMutableList()
        }

    var selfLearningCourseIds: List<String> = ArrayList()

    var statisticsData: ClazzStatistic? = null
        /**
         * Callers outside the class can read this value but cannot assign it.
         */
        private set

    var memberVOList: List<MemberVO>? = null

    var school: SchoolV2? = null
        set(value) {
            // Keeps schoolId in step; areaId is read from this object, so a null school makes
            // areaId null.
            schoolId = value?.id
            field = value
        }

    fun getIsOperationForbidden(): Boolean = isForbidOperation ?: false

    //获取学生人数
    val studentCount: Int
        get() = students.size

    /**
     * The numeric type is first turned into a school type, then combined with grade.
     */
    open fun getGradeName(): String =Clazz.getGradeName(School.SchoolType.typeCodeToEnum(type), grade)

    //区别创建班级的年级
    open fun getSchoolLevel(): CreateClazzActivity.SchoolLevel? =
            when(School.SchoolType.typeCodeToEnum(type))  {
                School.SchoolType.PRIMARY_SCHOOL -> CreateClazzActivity.SchoolLevel.PRIMARY_SCHOOL
                School.SchoolType.MIDDLE_SCHOOL -> CreateClazzActivity.SchoolLevel.MIDDLE_SCHOOL
                School.SchoolType.HIGH_SCHOOL -> CreateClazzActivity.SchoolLevel.HIGH_SCHOOL
                else -> {
                    // Any school type other than primary, middle or high, for example an unknown
                    // code, yields no level.
                    null
                }
            }


    /**
     * Null when no school object is attached, even if schoolId is set.
     */
    val areaId: Int?
        get() = school?.areaId

    /**
     * 是否是公立校班级
     *
     * @return true 为公立校班级，false 为私立校班级.
     */
    val isPublishSchoolClazz: Boolean
        get() = type > 0

    /**
     * A negative type makes both this and isPublishSchoolClazz false.
     */
    val isPrivateSchoolClazz: Boolean
        get() = type == 0

    val isClazzEnd: Boolean
        get() = AxtDateTimeUtils.isBeforeNow(AxtDateTimeUtils.getDateByISO8601Format(endTime))

    val lessonTypeLabel: String
        get() = when (lessonType) {
            COURSE_TYPE_PUBLIC_SCHOOL -> "公立校"
            COURSE_TYPE_ASC_BROADCAST -> "大直播"
            COURSE_TYPE_ABC -> "双师课"
            COURSE_TYPE_ACC -> "云护航"
            COURSE_TYPE_ONLINE_TUTORING -> "普通视频外教课"
            // Only this label depends on the device language; a null or unrecognised lessonType
            // gives "".
            COURSE_TYPE_ASC_AI -> if (AxtUtil.isChineseLanguageEnv()) "AI互动课" else "ASC"
            else -> ""
        }

    //私立校班级用标识 3，公立校班级用标识 7
    fun getClazzArea(): String {
        // Example: a private class whose school has areaId 12 calls getAreaByFlag(12, 3); with no
        // school it passes 0.
        return AreaManager.getInstance().getAreaByFlag(areaId ?: 0, if (isPrivateSchoolClazz) 3 else 7)
    }

    val isOnlineClazz: Boolean
        get() = TYPE_ONLINE == clazzType

    val isOfflineClazz: Boolean
        get() = TYPE_OFFLINE == clazzType

    val startTimeByFormat: String
        get() = AxtDateTimeUtils.standardDateFormat(startTime)

    val endTimeByFormat: String
        get() = AxtDateTimeUtils.standardDateFormat(endTime)

    fun updateMainCourse(course: CourseV2) {
        courseId = course.id
        // The setter sets courseId again to the same id, so both stay consistent.
        mainCourse = course
    }

    fun isTeacherInClazz(teacherId: String) = teachers.any { it.teacherId == teacherId }


    fun deleteStudentById(passportId: String) {
        // Removes every student with that passportId; with no match the contents are unchanged but
        // a new list is assigned.
        students = students.filter { it.passportId != passportId }.toMutableList()
    }

    //学生以 1 为键，老师以 0 为键，均按名字缩写排序
    open fun groupClazzMembers(): Map<Int, List<Any>> {
        // A linked map keeps insertion order, so students (key 1) come before teachers (key 0)
        // when iterated.
        val map: MutableMap<Int, List<Any>> = linkedMapOf()
        AxtCollectionUtil.sortByNameAbbr(students)
        map[1] = students
        AxtCollectionUtil.sortByNameAbbr(teachers)
        map[0] = teachers
        return map
    }

    companion object {

        const val PRIVATE_CLAZZ_DEFAULT_ICON_ID = "-4"//默认头像

        const val COURSE_TYPE_ABC = "ABC"                   // 双师课
        const val COURSE_TYPE_ACC = "ACC"                   // 云护航
        const val COURSE_TYPE_ONLINE_TUTORING = "ONLINE_TUTORING"   // 普通视频外教课
        const val COURSE_TYPE_PUBLIC_SCHOOL = "PUBLIC_SCHOOL"
        const val COURSE_TYPE_ASC_BROADCAST = "ASC_BROADCAST"   //大直播
        const val COURSE_TYPE_ASC_AI = "ASC_AI"  //AI互动课

        const val TYPE_ONLINE = "ONLINE"
        const val TYPE_OFFLINE = "OFFLINE"

        /**
         * 筛选出存在线下班的id列表
         */
        @JvmStatic
        fun getOfflineClazzIds(clazzes: List<ClazzV2>): List<String> {
            // Keeps the input order; classes with a null or unknown clazzType are excluded.
            return clazzes.filter { it.isOfflineClazz }.map { it.id }
        }

        @JvmStatic
        fun getSortedByEndClazzTime(clazzList: List<ClazzV2>): List<ClazzV2> {
            // Ended classes are sorted by the raw endTime string, newest first. Matching ISO 8601
            // strings sort chronologically, and a null endTime is placed last.
            var endClazz = clazzList.filter { it.isClazzEnd }.sortedByDescending { it.endTime }
            var unEndClazz = clazzList.filter { !it.isClazzEnd }.toMutableList()
            // Classes that have not ended keep their original order and come first, followed by
            // the ended ones.
            return unEndClazz.apply { addAll(endClazz) }
        }

        @JvmStatic
        fun updateMatchingClazzEndTime(clazzList: List<ClazzV2>, updatedClazz: ClazzV2) {
            // Only the first record with the same id is changed, in place. With no match, nothing
            // happens.
            clazzList.firstOrNull { it.id == updatedClazz.id }?.endTime = updatedClazz.endTime
        }
    }
}
