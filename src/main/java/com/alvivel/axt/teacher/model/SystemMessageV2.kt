/*
 * Persists one system message as a row of the SystemMessageV2 table through ORMLite. Each scalar
 * column has a declared data type, and the payload map is stored as a single column through the
 * AnyJsonType persister. The string id is the primary key, so saving a message whose id already
 * exists targets that same row. createAtTimeStamp turns the stored ISO 8601 createdAt text into
 * epoch milliseconds, and the companion constants are the codes that messageType is compared
 * against.
 */
package com.alvivel.axt.teacher.model

import com.alvivel.android.frameworkbase.manager.model.persister.AnyJsonType
import com.alvivel.axt.service.retrofitservice.model.BaseJsonModel
import com.alvivel.axt.utils.AxtDateTimeUtils
import com.j256.ormlite.field.DataType
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "SystemMessageV2")
class SystemMessageV2 : BaseJsonModel() {
    /**
     * Primary key of the table; it is null until a value is assigned.
     */
    @DatabaseField(dataType = DataType.STRING, id = true)
    var id: String? = null
    @DatabaseField(dataType = DataType.INTEGER)
    var messageType = 0
    @DatabaseField(dataType = DataType.STRING)
    var senderType = ""
    @DatabaseField(dataType = DataType.STRING)
    var senderId = ""
    @DatabaseField(dataType = DataType.STRING)
    var senderName = ""
    @DatabaseField(dataType = DataType.STRING)
    var clazzId = ""
    @DatabaseField(dataType = DataType.STRING)
    var clazzCode = ""
    @DatabaseField(dataType = DataType.STRING)
    var clazzName = ""
    @DatabaseField(dataType = DataType.STRING)
    var content = ""
    @DatabaseField(dataType = DataType.STRING)
    var createdAt: String? = null
    @DatabaseField(dataType = DataType.BOOLEAN)
    var isRead = false
    @DatabaseField(dataType = DataType.BOOLEAN)
    var used = false
    @DatabaseField(dataType = DataType.BOOLEAN)
    var agreed = false

    /**
     * Kept as one serialized column by AnyJsonType rather than as separate rows or columns.
     */
    @DatabaseField(persisterClass = AnyJsonType::class)
    var payload: Map<String, String> = LinkedHashMap()
    /**
     * Recomputed from createdAt on every read with nothing cached, so a change to createdAt shows
     * up here at once.
     */
    val createAtTimeStamp: Long
        get() = AxtDateTimeUtils.getDateByISO8601Format(createdAt).millis

    companion object {
        const val MESSAGE_TYPE_CLAZZ_INVITE = 5
        const val MESSAGE_TYPE_CLAZZ_APPLY = 6
        const val MESSAGE_TYPE_TEACHER_JOIN_CLAZZ_APPLY_BEEN_APPROVED = 3
        const val MESSAGE_TYPE_CLAZZ_WILL_FINISHED = 14
    }
}
