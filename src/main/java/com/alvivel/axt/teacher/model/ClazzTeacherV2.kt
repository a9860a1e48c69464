/*
 * Maps the link between a class and a teacher to an ORMLite table, with both ids stored as strings
 * defaulting to empty.
 */
package com.alvivel.axt.teacher.model

import com.alvivel.axt.service.retrofitservice.model.BaseJsonModel
import com.j256.ormlite.field.DataType
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "ClazzTeacherV2")
class ClazzTeacherV2(@DatabaseField(dataType = DataType.STRING) var clazzId: String = "",
                     @DatabaseField(dataType = DataType.STRING) var teacherId: String = ""): BaseJsonModel() {
}
