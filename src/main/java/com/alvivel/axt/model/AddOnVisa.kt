/*
 * Describes an add-on visa that is both a JSON model and an ORMLite table row, with matching
 * column and JSON names for visa name, start time and end time. Its helpers turn the stored end
 * time into days left and pick a badge image by comparing type with the type constants in the
 * companion.
 */
package com.alvivel.axt.model

import android.widget.ImageView
import com.alvivel.axt.R
import com.alvivel.axt.lib.gson.HostRootKey
import com.alvivel.axt.utils.AxtDateTimeUtils
import com.google.gson.annotations.SerializedName
import com.j256.ormlite.field.DataType
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import org.joda.time.DateTime
import org.joda.time.Days

@HostRootKey(collectionRootKey = "add_on_visas", rootKey = "add_on_visa")
@DatabaseTable(tableName = "AXTAddOnVisa")
class AddOnVisa : BaseModel<String>() {
    @DatabaseField(columnName = FIELD_VISA_NAME, dataType = DataType.STRING)
    @SerializedName("visa_name")
    var visaName: String? = null

    @DatabaseField(columnName = FIELD_START_TIME, dataType = DataType.STRING)
    @SerializedName("start_time")
    var startTime: String? = null

    @DatabaseField(columnName = FIELD_END_TIME, dataType = DataType.STRING)
    @SerializedName("end_time")
    var endTime: String? = null

    @DatabaseField(columnName = FIELD_TYPE, dataType = DataType.STRING)
    var type: String? = null

    /**
     * Primary key of the table; the field is private, so it is reached through getId, which
     * overrides the base model's, and setId.
     */
    @DatabaseField(dataType = DataType.STRING, id = true)
    private var id: String? = null
    override fun getId(): String? = id
    fun setId(id: String?) { this.id = id }

    /**
     * Whole days left from now until endTime, as text. An ended visa or one without an end time
     * gives "0".
     */
    fun getAddOnVisaDuration(): String {
        val end = endTime ?: return "0"
        // daysBetween counts whole days, so an end 36 hours ahead gives 1, and an end already past
        // gives a negative count that the next line clamps to 0.
        val days = Days.daysBetween(DateTime.now(), AxtDateTimeUtils.getDateByISO8601Format(end)).days
        return maxOf(days, 0).toString()
    }

    /**
     * Shows the badge of this visa's type as the icon's background, with the same type-to-badge
     * pairs as VisaIconView. An unknown type leaves the icon unchanged.
     */
    fun setAddOnVisaBig(icon: ImageView) {
        // type must equal a constant exactly and with the same case, so "fastphonics" or a null
        // type matches no branch.
        when (type) {
            FASTPHONICS -> icon.setBackgroundResource(R.drawable.icon_corner_vip2_purple)
            FUNPHONICS -> icon.setBackgroundResource(R.drawable.icon_corner_vip2_blue)
            READER -> icon.setBackgroundResource(R.drawable.icon_corner_vip2_green)
            ABC_BOOKS -> icon.setBackgroundResource(R.drawable.icon_corner_vip2_yellow)
            DAQIAO -> icon.setBackgroundResource(R.drawable.icon_corner_daqiao_orange)
        }
    }

    /**
     * The type values are public so other code can compare against them; the FIELD_ values name
     * the table's columns.
     */
    companion object {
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
