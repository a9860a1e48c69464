/*
 * Web page activity whose share button sends a WeChat web-page card. The card is built from intent
 * extras and the page's url. onShareClick wraps the card in a ShareModel and passes it to
 * Alo7Share along with a share listener.
 */
package com.alvivel.axt.activity

import android.graphics.BitmapFactory
import android.view.View

import com.alvivel.android.alo7share.Alo7Share
import com.alvivel.android.alo7share.model.ShareModel
import com.alvivel.android.alo7share.model.WechatModel
import com.alvivel.axt.R
import com.alvivel.axt.listener.SimpleShareEngineListenerWrap
import com.alvivel.axt.web.activity.UniversalWebViewActivity

class CourseReportWebViewActivity:UniversalWebViewActivity() {
    override fun onShareClick(v: View?) {
        val shareModel = ShareModel.ShareModelBuilder()
                .setWechatModel(buildWeChatModel())
                .setWechatModel(buildWeChatModel())
                .build()
        Alo7Share.createBuilder(this)
                .setShareEngineListener(SimpleShareEngineListenerWrap())
                .setShareModel(shareModel)
                .share()
    }

    private fun buildWeChatModel():WechatModel{
        // The title and content are null when their extras are absent, and they go to the builder
        // as they are.
        val shareTitle = intent.getStringExtra("shareTitle")
        val shareContent = intent.getStringExtra("shareContent")
        // If the intent has no shareIconResourceId extra, the ic_course_share drawable is decoded
        // and used as the card image.
        val shareIconResourceId = intent.getIntExtra("shareIconResourceId", R.drawable.ic_course_share)
        val bitmap = BitmapFactory.decodeResource(resources, shareIconResourceId)
        return WechatModel.WechatWebPageBuilder()
            .setTitle(shareTitle)
            .setText(shareContent)
            .setImageData(bitmap)
            .setUrl(url)
            .build()
    }
}
