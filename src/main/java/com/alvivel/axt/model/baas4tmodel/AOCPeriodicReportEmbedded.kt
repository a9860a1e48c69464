/*
 * One API report entry with a nested student; getAOCPeriodicReport flattens it into an
 * AOCPeriodicReport record.
 */
package com.alvivel.axt.model.baas4tmodel

class AOCPeriodicReportEmbedded {
    var id: String? = null
    var student: ReportEmbeddedStudent? = null
    var reportUrl: String? = null
    var bindingDate: String? = null
    var classBeginDate: String? = null

    /**
     * studentId is taken from the student's passportId. A missing student leaves all four student
     * fields null. Each new record starts unread.
     */
    fun getAOCPeriodicReport() = AOCPeriodicReport().apply {
        reportId = id
        studentId = student?.passportId
        studentName = student?.studentName
        englishName = student?.englishName
        avatarUrl = student?.avatarUrl
        reportUrl = this@AOCPeriodicReportEmbedded.reportUrl
        bindingDate = this@AOCPeriodicReportEmbedded.bindingDate
        classBeginDate = this@AOCPeriodicReportEmbedded.classBeginDate
        isRead = false
    }
}
