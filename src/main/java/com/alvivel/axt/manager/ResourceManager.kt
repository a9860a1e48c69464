/*
 * Looks up Resource rows by id, saves lists of them, and finds a student's icon resource in two
 * steps: StudentResourceManager maps the passport id to an icon id, which is then used as the
 * resource id.
 */
package com.alvivel.axt.manager

import com.alvivel.axt.model.Resource
import com.alvivel.axt.model.Student
import java.sql.SQLException

class ResourceManager @Throws(SQLException::class) constructor(dataClass: Class<Resource>?) : BaseManager<Resource, String>(dataClass) {

    fun getResourceByIconId(iconId: String?): Resource? {
        return super.queryForId(iconId)
    }

    fun createOrUpdateResources(resources: List<Resource>?) {
        createOrUpdateList(resources)
    }

    fun getDBResource(currentStu: Student): Resource? {
        val imageId = StudentResourceManager.getInstance().getIconByPassportId(currentStu.passportId)
        // With no icon record for the student's passport id, null is returned and no resource
        // query is made.
        imageId ?: return null
        return getResourceByIconId(imageId.iconId)
    }

    fun getMappedByIds(ids: List<String>?): Map<String,Resource> {
        // Delegates to list2Map with this manager as the source of the rows.
        return list2Map(this, ids)
    }

    companion object {
        @JvmStatic
        val instance: ResourceManager
            get() = BaseManager.getInstance()
    }
}
