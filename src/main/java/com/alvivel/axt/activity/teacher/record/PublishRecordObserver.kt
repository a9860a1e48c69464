/*
 * Handles the response to the publish request. On success it posts a RecordChangeEvent, deletes
 * the class's draft, opens the success screen with the class name and new record id, and finishes
 * the creating activity. On failure it runs the base handling and then empties the record's photo,
 * voice and video lists.
 */
package com.alvivel.axt.activity.teacher.record

import com.alvivel.axt.event.RecordChangeEvent
import com.alvivel.axt.manager.ClazzRecordManagerV2
import com.alvivel.axt.service.retrofitservice.helper.HelperError
import com.alvivel.axt.service.retrofitservice.helper.ResponseObserver
import com.alvivel.axt.teacher.model.ClazzRecordV2

import org.greenrobot.eventbus.EventBus

class PublishRecordObserver(private val activity: CreateClazzRecordActivity) : ResponseObserver<ClazzRecordV2>(activity) {
    override fun onSuccess(result: ClazzRecordV2) {
        EventBus.getDefault().post(RecordChangeEvent())
        // The !! throws if currentClazzRecord is null. The draft is removed only after a
        // successful publish.
        ClazzRecordManagerV2.instance.deleteDraftByClazzId(activity.currentClazzRecord!!.clazzId)
        activity.getActivityJumper()
                .add("KEY_CLAZZ_NAME", activity.currentClazz?.name)
                .add("KEY_CLAZZ_RECORD_ID", result.id)
                .to(PublishClazzRecordSuccessActivity::class.java)
                .jump()
        // Finishing after the jump means going back from the success screen does not return to the
        // editor.
        activity.finish()
    }

    override fun onFail(helperError: HelperError<*>?) {
        super.onFail(helperError)
        activity.currentClazzRecord?.clearPhotos()
        activity.currentClazzRecord?.clearVoice()
        activity.currentClazzRecord?.clearVideo()
    }
}
