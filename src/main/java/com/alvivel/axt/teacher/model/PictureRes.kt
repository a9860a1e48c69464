package com.alvivel.axt.teacher.model

import android.text.TextUtils

class PictureRes : MediaRes {

    var path: String? = null

    var type: String? = null

    constructor(url: String?) : super(url)

    constructor(url: String?, path: String?, type: String?) : super(url) {
        this.path = path
        this.type = type
    }

    constructor() : super()

    companion object {

        /**
         * method for a list of photos  to get the url representation list
         * @param photoResList list of photo object
         * @return url representation
         */
        @JvmStatic
        fun convertPhotoListToUrlList(photoResList: List<PictureRes?>?): List<String> {
            // Null items and items with a null or empty url are filtered out first, so the !!
            // cannot throw; a null list gives an empty list.
            return photoResList?.filter { !TextUtils.isEmpty(it?.url) }?.map { it?.url!! }
                    ?: emptyList()
        }
    }
}
