/*
 * JSON model of an extend-type unit with schedule, naming and cover fields, plus helpers that turn
 * its expected time into minutes and add those minutes over a list.
 */
package com.alvivel.axt.model

import com.alvivel.axt.utils.AxtDateTimeUtils
import com.google.gson.annotations.SerializedName

class ExtendTypeUnit : BaseModel<String>() {
    private var id: String? = null
    override fun getId(): String? = id
    fun setId(id: String?) { this.id = id }

    @SerializedName("arranged_at")
    var arrangedAt: String? = null

    @SerializedName("expected_time")
    var expectedTime: Int = 0

    @SerializedName("extend_unit_type")
    var extendUnitType: String? = null

    var position: Int = 0

    /**
     * The text fields start as empty strings, but Gson still sets them to null when the JSON holds
     * null.
     */
    var name: String? = ""

    @SerializedName("sub_name")
    var subName: String? = ""

    @SerializedName("display_name")
    var displayName: String? = ""

    // 封面
    @SerializedName("cover_url")
    var coverUrl: String? = ""

    fun getExpectedTimeInMinutes(): Int {
        return AxtDateTimeUtils.changeTimeToMinute(expectedTime)
    }

    companion object {
        /**
         * Adds each unit's minutes starting from 0, so an empty list gives 0; each unit is
         * converted on its own before adding.
         */
        fun getTotalDurationTimeOfExtendTypeUnits(extendTypeUnits: List<ExtendTypeUnit>) =
            extendTypeUnits.fold(0) { acc, unit -> acc + unit.getExpectedTimeInMinutes() }
    }
}
