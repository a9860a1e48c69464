/*
 * Chooses one image store id from a map of size keys to ids, using a fixed order of preference.
 */
package com.alvivel.axt.teacher.model

interface IMultiSizeImageResource {

    /**
     * The keys are tried in the order 120x120, 180x180, 60x60, origin, and the first one present
     * wins. A map holding only 60x60 and origin yields the 60x60 value. A null map, or a map with
     * none of these keys, gives null.
     */
    fun getImage(imgSpecList: Map<String, String>?): String? {
        var imgStoreId: String? = null
        if (imgSpecList != null) {
            if (imgSpecList.containsKey(KEY_120X120)) {
                imgStoreId = imgSpecList[KEY_120X120]
            } else if (imgSpecList.containsKey(KEY_180X180)) {
                imgStoreId = imgSpecList[KEY_180X180]
            } else if (imgSpecList.containsKey(KEY_60X60)) {
                imgStoreId = imgSpecList[KEY_60X60]
            } else if (imgSpecList.containsKey(ORIGIN)) {
                imgStoreId = imgSpecList[ORIGIN]
            }
        }
        return imgStoreId
    }

    companion object {
        private val KEY_120X120 = "120x120"
        private val KEY_180X180 = "180x180"
        private val KEY_60X60 = "60x60"
        private val ORIGIN = "origin"
    }
}
