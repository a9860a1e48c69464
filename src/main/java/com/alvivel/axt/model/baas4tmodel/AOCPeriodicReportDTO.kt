/*
 * The page envelope of periodic reports from the API; it converts embedded results into
 * AOCPeriodicReport objects.
 */
package com.alvivel.axt.model.baas4tmodel

class AOCPeriodicReportDTO {
    var totalCount: Int? = null
    var page: Int? = null
    var size: Int? = null
    var nextPage: String? = null
    var results: List<AOCPeriodicReportEmbedded>? = null

    fun getAOCPeriodicReportBDOs(): List<AOCPeriodicReport> {
        val results = mutableListOf<AOCPeriodicReport>()
        // A null or empty results list skips the loop, so the method always returns a list,
        // possibly empty.
        this.results?.ifEmpty { null }?.forEach {
            results.add(it.getAOCPeriodicReport())
        }

        return results
    }
}
