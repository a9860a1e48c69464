/*
 * Maps a teacher to a row of the TeacherV2 table, with the icons map stored as one JSON-persisted
 * column. Sorting uses displayName: a sorter reads getSortableField and writes a computed
 * abbreviation back through setSortableAbbr. A teacher whose id is still the empty default counts
 * as local, and its image is resolved from icons by the IMultiSizeImageResource getImage.
 */
package com.alvivel.axt.teacher.model

import com.alvivel.android.utils.collection.ISortableByFieldAbbr
import com.alvivel.android.frameworkbase.manager.model.persister.AnyJsonType
import com.alvivel.axt.service.retrofitservice.model.BaseJsonModel
import com.j256.ormlite.field.DataType
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "TeacherV2")
class TeacherV2 : BaseJsonModel(), ISortableByFieldAbbr, IMultiSizeImageResource {
    /**
     * The column is named id although the property is teacherId, so column-based queries must use
     * id.
     */
    @DatabaseField(columnName = "id", dataType = DataType.STRING, id = true)
    var teacherId = ""
    @DatabaseField(dataType = DataType.STRING)
    var tpuserId = ""
    @DatabaseField(dataType = DataType.STRING)
    var mobilePhone = ""
    @DatabaseField(dataType = DataType.STRING)
    var uuid = ""
    @DatabaseField(dataType = DataType.STRING)
    var name = ""
    @DatabaseField(dataType = DataType.STRING)
    var displayName = ""
    @DatabaseField(persisterClass = AnyJsonType::class)
    var icons: Map<String, String> = LinkedHashMap()
    @DatabaseField(dataType = DataType.STRING)
    var email = ""
    @DatabaseField(dataType = DataType.INTEGER)
    var gender = 0
    @DatabaseField(dataType = DataType.BOOLEAN)
    var stateFinished = false

    override fun getSortableField(): String {
        return displayName
    }

    /**
     * This field has no DatabaseField annotation, so ORMLite does not store it and it is lost on
     * reload.
     */
    private var sortValueAbbr: String? = null

    override fun getSortableAbbr(): String? {
        return sortValueAbbr
    }

    override fun setSortableAbbr(sortValueAbbr: String?) {
        this.sortValueAbbr = sortValueAbbr
    }

    val isLocalTeacher: Boolean
        get() = teacherId.isEmpty()

    fun getTeacherImage(): String? {
        return getImage(icons)
    }

    companion object {
        @JvmStatic
        fun isContainsTeacher(teachers: List<TeacherV2>, teacherId: String): Boolean {
            // Linear scan by exact id. An empty list gives false, and an empty teacherId matches
            // any local teacher.
            return teachers.any { it.teacherId == teacherId }
        }
    }
}
