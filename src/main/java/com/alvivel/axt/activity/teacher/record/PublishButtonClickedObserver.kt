/*
 * Observes the media upload started by the publish button. While the upload runs, a loading dialog
 * is shown with a cancel label and the subscription's Disposable. On success the dialog closes and
 * the activity publishes the record. On failure an error toast is shown, the activity's resources
 * are cleared, and the dialog closes.
 */
package com.alvivel.axt.activity.teacher.record

import com.alvivel.axt.R
import com.alvivel.axt.service.retrofitservice.helper.EmptyResponseObserver
import com.alvivel.axt.service.retrofitservice.helper.HelperError
import com.alvivel.axt.utils.ToastUtil

import io.reactivex.disposables.Disposable

class PublishButtonClickedObserver(private val activity: CreateClazzRecordActivity) : EmptyResponseObserver(activity) {

    override fun onSubscribe(d: Disposable) {
        super.onSubscribe(d)
        activity.showLoadingDialog(activity.getString(R.string.cancel_uploading), activity.getString(R.string.file_uploading), d)
    }

    override fun onSuccess() {
        activity.dismissLoadingDialog()
        // Publishing starts only after the upload stream completes, so the record already holds
        // every access URL.
        activity.publishRecord()
    }

    override fun onFail(helperError: HelperError<*>?) {
        ToastUtil.showErrorToast(activity.getString(R.string.file_upload_failed))
        activity.clearResource()
        activity.dismissLoadingDialog()
    }
}
