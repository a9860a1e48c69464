/*
 * Models a student as a JSON model and as a row of the ORMLite StudentV2 table, keyed by
 * passportId, and adapts it to the sorting, image and display interfaces. The display name picks
 * the English or Chinese name first according to AxtApplication.isDisplayStudentEnglishName. That
 * same name feeds getSortableField, so sort order follows the setting. The sort abbreviation stays
 * null until setSortableAbbr supplies it. The avatar map is persisted through AnyJsonType and
 * resolved to a URL by getImage. Companion helpers extract or join passportIds and test membership
 * by passportId.
 */
package com.alvivel.axt.teacher.model

import com.alvivel.android.utils.collection.ISortableByFieldAbbr
import com.alvivel.axt.AxtApplication
import com.alvivel.axt.activity.teacher.visa.Visa
import com.alvivel.axt.model.IDisplayModel
import com.alvivel.android.frameworkbase.manager.model.persister.AnyJsonType
import com.alvivel.axt.service.retrofitservice.model.BaseJsonModel
import com.j256.ormlite.field.DataType
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import org.apache.commons.lang3.StringUtils

@DatabaseTable(tableName = "StudentV2")
class StudentV2() :
    BaseJsonModel() , ISortableByFieldAbbr, IMultiSizeImageResource, IDisplayModel {

    /**
     * 排名
     */
    var rank: Int = 0
    /**
     * Student name in English
     */
    @DatabaseField(dataType = DataType.STRING)
    var englishName = ""

    /**
     * Student name in Chinese
     */
    @DatabaseField(dataType = DataType.STRING)
    var chineseName = ""

    @DatabaseField(dataType = DataType.STRING)
    var gender = ""

    /**
     * Not persisted; it is filled only by setSortableAbbr.
     */
    private var sortValueAbbr: String? = null

    /**
     * 学生引导流程是否完成
     */
    @DatabaseField(dataType = DataType.BOOLEAN)
    var guideFinished = false



    /**
     * student UUID
     */
    @DatabaseField(dataType = DataType.STRING)
    var uuid = ""

    /**
     * 手机号码
     */
    @DatabaseField(dataType = DataType.STRING)
    var mobile = ""

    /**
     * 学生头像
     */
    @DatabaseField(persisterClass = AnyJsonType::class)
    var avatar: Map<String, String> = LinkedHashMap()

    /**
     * The getter ignores the backing field and derives the value from mobile on each read.
     */
    var maskedMobile = ""
        get() {
            // Only an 11-character number is masked. replaceRange(3, 7) swaps indices 3 to 6, so
            // "12345678901" becomes "123****8901". Any other length is returned unchanged.
            if (mobile.length == 11) {
                return mobile.replaceRange(3, 7, "****")
            }
            return mobile
        }

    /**
     * 学生 passportId，用来标识一个学生的唯一 id
     */
    @DatabaseField(id = true, columnName = "id", dataType = DataType.STRING)
    var passportId = ""

    @DatabaseField(dataType = DataType.STRING)
    var avatarName = ""

    /**
     * 签证
     */
    var visaList: List<Visa>? = null

    /**
     * 获得学生头像url
     * @return url
     */
    fun getStudentImage(): String? {
        return getImage(avatar)
    }

    override fun getSortableField(): String {
        return displayName
    }

    override fun getSortableAbbr(): String? {
        return sortValueAbbr
    }

    override fun setSortableAbbr(abbr: String?) {
        this.sortValueAbbr = abbr
    }

    /**
     * When the preferred name is blank, the other name is used. If both are blank, the result is
     * an empty string.
     */
    override fun getDisplayName(): String {
        return if (AxtApplication.isDisplayStudentEnglishName()) {
            if (StringUtils.isNotBlank(englishName)) {
                englishName
            } else if (StringUtils.isNotBlank(chineseName)) {
                chineseName
            } else ""

        } else {
            if (StringUtils.isNotBlank(chineseName)) {
                chineseName
            } else if (StringUtils.isNotBlank(englishName)) {
                englishName
            } else ""

        }
    }

    override fun getDisplayAvatarUrl(): String? {
        return getStudentImage()
    }

    /**
     * Has no DatabaseField annotation, so parents are not stored in the StudentV2 table.
     */
    var parents: List<ParentV2> = emptyList()

    companion object {

        /**
         * 根据学生 model 的集合获取学生所对应的 passportId 的集合
         * @param students students
         * @return passportId 的集合
         */
        @JvmStatic
        fun getStudentPassportIds(students: List<StudentV2>?): List<String> {
            return (students ?: emptyList()).map { it.passportId}
        }

        /**
         * 根据学生 model 的集合获取学生所对应的 passportId 的集合，并以逗号分割
         * @param students students
         * @return passportId 的集合
         */
        @JvmStatic
        fun getStudentPassportIdsSplitByComma(students: List<StudentV2>?): String {
            // Two students with ids "a" and "b" give "a,b"; a null or empty list gives "".
            return (students ?: emptyList()).joinToString(separator = ",") { it.passportId }
        }

        /**
         * 是否包含指定学生
         * @param students  学生集合
         * @param student 指定学生
         * @return true
         */
        @JvmStatic
        fun isContainSpecifiedStudent(students: List<StudentV2>,
            student: StudentV2): Boolean {
            // Matches on passportId alone, so a different object with the same passportId counts
            // as contained.
            return students.any { it.passportId == student.passportId }
        }
    }
}
