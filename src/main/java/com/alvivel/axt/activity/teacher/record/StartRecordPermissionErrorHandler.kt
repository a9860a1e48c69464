/*
 * Handles an error from the permission request before voice recording by showing a
 * permission-denied toast and dismissing the given dialog.
 */
package com.alvivel.axt.activity.teacher.record

import android.content.DialogInterface

import com.alvivel.axt.R
import com.alvivel.axt.utils.ToastUtil

internal class StartRecordPermissionErrorHandler(private val activity: CreateClazzRecordActivity, private val dialog: DialogInterface) : Function1<Throwable?, Unit> {

    override fun invoke(error: Throwable?) {
        ToastUtil.showErrorToast(activity.getString(R.string.permission_denied))
        dialog.dismiss()
    }
}
