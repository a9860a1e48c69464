package com.alvivel.axt.model

import com.alvivel.axt.lib.gson.HostRootKey
import com.google.gson.annotations.SerializedName
import com.j256.ormlite.field.DataType
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

/**
 * JSON root keys: "add_on_visa" for one object, "add_on_visas" for a list.
 */
@HostRootKey(collectionRootKey = "add_on_visas", rootKey = "add_on_visa")
@DatabaseTable(tableName = "AXTAddOnVisa")
class AddOnVisa : BaseModel<String>() {
    @DatabaseField(columnName = FIELD_VISA_NAME, dataType = DataType.STRING)
    @SerializedName("visa_name")
    var visaName: String? = null

    /**
     * Start and end times are kept as raw strings; nothing here parses them or checks their order.
     */
    @DatabaseField(columnName = FIELD_START_TIME, dataType = DataType.STRING)
    @SerializedName("start_time")
    var startTime: String? = null

    @DatabaseField(columnName = FIELD_END_TIME, dataType = DataType.STRING)
    @SerializedName("end_time")
    var endTime: String? = null

    /**
     * No SerializedName, so the JSON key is the field name "type".
     */
    @DatabaseField(columnName = FIELD_TYPE, dataType = DataType.STRING)
    var type: String? = null

    @DatabaseField(dataType = DataType.STRING, id = true)
    private var id: String? = null
    override fun getId(): String? = id
    fun setId(id: String?) { this.id = id }

    companion object {
        /**
         * Exact, case-sensitive visa type values.
         */
        const val FASTPHONICS = "FastPhonics"
        const val ABC_BOOKS = "ABCBooks"
        const val READER = "Reader"
        const val FUNPHONICS = "FunPhonics"
        const val DAQIAO = "DQBooks"
        private const val FIELD_VISA_NAME = "visa_name"
        private const val FIELD_START_TIME = "start_time"
        private const val FIELD_END_TIME = "end_time"
        private const val FIELD_TYPE = "type"
    }
}
