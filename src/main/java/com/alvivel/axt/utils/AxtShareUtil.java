/*
 * Shares a class record to a WeChat mini program. The share model is filled from app resources and
 * the current user's display name, then sent through Alo7Share with a
 * SimpleShareEngineListenerWrap listener. The private constructor keeps the class from being
 * instantiated.
 */
package com.alvivel.axt.utils;

import android.graphics.BitmapFactory;

import com.alvivel.android.alo7share.Alo7Share;
import com.alvivel.android.alo7share.model.WechatModel;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.R;
import com.alvivel.axt.listener.SimpleShareEngineListenerWrap;

import org.apache.commons.lang3.StringUtils;

public final class AxtShareUtil {
    private AxtShareUtil() {
    }

    public static void shareClazzRecordToWechatMinProgram(String clazzRecordId) {
        // A null or empty id shares nothing.
        if (StringUtils.isEmpty(clazzRecordId)) {
            return;
        }
        Alo7Share.create().setShareEngineListener(new SimpleShareEngineListenerWrap())
                .shareWeChat(createClazzRecordWechatMinProgramShareModel(clazzRecordId));
    }

    public static WechatModel createClazzRecordWechatMinProgramShareModel(String clazzRecordId) {
        // Needs a logged-in current user, whose display name is formatted into the title. The
        // record id is formatted into the mini program path, and the image is decoded from a
        // bundled drawable on each call.
        return new WechatModel.WechatMiniProgramBuilder()
                .setTitle(AxtApplication.getInstance().getString(R.string.clazz_record_share_content, AxtApplication.getCurrentUser().getDisplayName()))
                .setUrl(AxtApplication.getInstance().getString(R.string.alo7_official_web))
                .setImageData(BitmapFactory.decodeResource(AxtApplication.getInstance().getResources(), R.drawable.pic_share_clazz_record))
                .setWxUserName(AxtApplication.getInstance().getString(R.string.parent_mini_program_id))
                .setWxPath(AxtApplication.getInstance().getString(R.string.parent_mini_program_clazz_record_path, clazzRecordId))
                .setWxMiniProgramType(0)
                .build();
    }
}
