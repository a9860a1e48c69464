/*
 * Models a school both as a JSON model and as a row of the ORMLite SchoolV2 table, keyed by the
 * string id. The honor-campus name prefers grossSchoolName and falls back to name. Companion
 * helpers build a SchoolV2 from the older School model and filter schools by name.
 */
package com.alvivel.axt.teacher.model

import com.alvivel.axt.model.School
import com.alvivel.axt.service.retrofitservice.model.BaseJsonModel
import com.j256.ormlite.field.DataType
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import org.apache.commons.lang3.StringUtils

@DatabaseTable(tableName = "SchoolV2")
class SchoolV2 : BaseJsonModel() {

    @DatabaseField(dataType = DataType.STRING)
    var parentId: String? = null

    // areaId 数据类型为数字
    @DatabaseField(dataType = DataType.INTEGER)
    var areaId = 0

    // 是否是公校
    var isPublic = false

    // 学校类型
    @DatabaseField(dataType = DataType.INTEGER)
    var type = 0

    // 该学校是否禁止操作
    @DatabaseField(dataType = DataType.BOOLEAN)
    var isForbidOperation = false

    /**
     * Primary key, stored in column "id"; it is empty until a value is assigned.
     */
    @DatabaseField(id = true, columnName = "id", dataType = DataType.STRING)
    var id = ""

    @DatabaseField(dataType = DataType.STRING)
    var name = ""

    @DatabaseField(dataType = DataType.STRING)
    var schoolLevel = ""

    /**
     * logo url
     */
    @DatabaseField(dataType = DataType.STRING)
    var customerLogo = ""

    /**
     * 荣耀校园显示的学校名称
     */
    @DatabaseField(dataType = DataType.STRING)
    var grossSchoolName = ""

    /**
     * Has no DatabaseField annotation, so ORMLite does not store nested schools in the table.
     */
    var subSchools: List<SchoolV2> = ArrayList()

    /**
     * 获取用于荣耀校园显示的学校名称
     * @return string
     */
    val honorCardDisplaySchoolName: String
        get() = if (StringUtils.isNotEmpty(grossSchoolName)) grossSchoolName else name

    companion object {
        const val PRIVATE_SCHOOL_TYPE = "PRIVATE"
        const val PUBLIC_SCHOOL_TYPE = "PUBLIC"

        /**
         * 将老的 School 对象转换为新的 SchoolV2
         * @param oldSchool 老School
         * @param type 学校类型
         * @return SchoolV2
         */
        @JvmStatic
        fun convertOldSchoolToSchoolV2(oldSchool: School, type: Int): SchoolV2 {
            // Only id, name, type, customerLogo, grossSchoolName and areaId are copied; parentId
            // and isForbidOperation keep their defaults.
            val schoolV2 = SchoolV2()
            schoolV2.id = oldSchool.id
            schoolV2.name = oldSchool.name
            schoolV2.type = type
            // 荣耀校园所需的字段
            schoolV2.customerLogo = oldSchool.customerLogo
            // A null gross name becomes empty, so honorCardDisplaySchoolName falls back to name.
            schoolV2.grossSchoolName = oldSchool.grossSchoolName ?: ""
            // Converts the old areaId to Int to fit the INTEGER column.
            schoolV2.areaId = oldSchool.areaId.toInt()
            return schoolV2
        }

        /**
         * 学校搜索
         * @param schools school collection
         * @param searchText search text
         * @return result
         */
        fun fuzzySearchSchoolName(schools: List<SchoolV2>?, searchText: String): List<SchoolV2> {
            // Case-insensitive substring match: "lab" matches "City Lab School". A null list gives
            // an empty result, and an empty searchText matches every school.
            return (schools ?: emptyList()).filter { it.name.contains(searchText, true) }
        }
    }
}
