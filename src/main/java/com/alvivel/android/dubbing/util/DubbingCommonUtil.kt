/*
 * Reports whether the default locale string, lowercased, starts with "zh"; for example "zh_CN"
 * gives true and "en_US" gives false.
 */
package com.alvivel.android.dubbing.util

import java.util.Locale

import org.apache.commons.lang3.StringUtils

class DubbingCommonUtil {
    companion object {
        fun isChineseEnv(): Boolean {
            return StringUtils.startsWith(Locale.getDefault().toString().lowercase(Locale.getDefault()), "zh");
        }
    }
}
