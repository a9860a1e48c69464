/*
 * Handles the permission result before voice recording. It starts recording when access is granted
 * and otherwise shows a permission-denied toast; the dialog is dismissed in both cases.
 */
package com.alvivel.axt.activity.teacher.record

import android.content.DialogInterface

import com.alvivel.axt.R
import com.alvivel.axt.utils.ToastUtil

internal class StartRecordPermissionResultHandler(private val activity: CreateClazzRecordActivity, private val dialog: DialogInterface) : Function1<Boolean?, Unit> {

    override fun invoke(granted: Boolean?) {
        // A null result throws here, and the dialog is then not dismissed.
        if (granted!!) {
            activity.recordVoice()
        } else {
            ToastUtil.showErrorToast(activity.getString(R.string.permission_denied))
        }

        dialog.dismiss()
    }
}
