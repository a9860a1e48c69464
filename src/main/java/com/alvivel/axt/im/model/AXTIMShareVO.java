/*
 * Holds everything a share into chat needs: title, content, url, icon name, target group or
 * member, hint text and share type. Optional extras are a picture, a member list or homework ids.
 * Each longer constructor calls the eight-argument one and then sets its own extras, so fields it
 * does not set stay null. Two helpers check whether a group has an IM id and build the "left
 * message to" hint.
 */
package com.alvivel.axt.im.model;

import android.content.Context;

import com.alvivel.axt.R;

import java.io.File;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class AXTIMShareVO {

    /**
     * Icon names held as strings, the same type as axtSharedIconResId.
     */
    public static final String ICON_SHARE_REPORT_BLUE = "icon_share_report_blue";
    public static final String ICON_WRONGCARD_RED = "icon_wrongcard_red";
    public static final String ICON_HOMEWORK_BLUE = "icon_homework_blue";
    public String axtSharedTitle;
    public String axtSharedContent;
    public String axtSharedUrl;
    public String axtSharedIconResId;
    public IMGroup axtIMGroup;
    public IMMember axtIMMember;
    public File picToSend;
    public String additionalTextMessageHint;
    public String additionChatMessage;
    public List<IMMember> memberList;
    public int shareType;
    //家庭作业相关参数
    public String homeworkId;
    public String clazzId;
    public String passportId;

    public AXTIMShareVO(String axtSharedTitle, String axtSharedContent, String axtSharedUrl, String axtSharedIconResId, IMGroup axtIMGroup, IMMember axtIMMember, String additionalTextMessageHint, int shareType) {
        this.axtSharedTitle = axtSharedTitle;
        this.axtSharedContent = axtSharedContent;
        this.axtSharedUrl = axtSharedUrl;
        this.axtSharedIconResId = axtSharedIconResId;
        this.axtIMGroup = axtIMGroup;
        this.axtIMMember = axtIMMember;
        this.additionalTextMessageHint = additionalTextMessageHint;
        this.shareType = shareType;
    }

    public AXTIMShareVO(String axtSharedTitle, String axtSharedContent, String axtSharedUrl, String axtSharedIconResId, IMGroup axtIMGroup, IMMember axtIMMember, String additionalTextMessageHint, int shareType, File picToSend, List<IMMember> memberList) {
        this(axtSharedTitle, axtSharedContent, axtSharedUrl, axtSharedIconResId, axtIMGroup, axtIMMember, additionalTextMessageHint, shareType);
        this.picToSend = picToSend;
        this.memberList = memberList;
    }

    public AXTIMShareVO(String axtSharedTitle, String axtSharedContent, String axtSharedUrl, String axtSharedIconResId, IMGroup axtIMGroup, IMMember axtIMMember, String additionalTextMessageHint, int shareType, String clazzId, String homeworkId, String passportId) {
        this(axtSharedTitle, axtSharedContent, axtSharedUrl, axtSharedIconResId, axtIMGroup, axtIMMember, additionalTextMessageHint, shareType);
        this.clazzId = clazzId;
        this.homeworkId = homeworkId;
        this.passportId = passportId;
    }

    /**
     * True only when a group is set and its IM group id is non-empty; StringUtils.isNotEmpty
     * treats null and "" alike.
     */
    public boolean isGidNotEmpty() {
        return axtIMGroup != null && StringUtils.isNotEmpty(axtIMGroup.getImGid());
    }

    /**
     * Fills the left_mesage_to_x format with the member's display name, or with the clazz string
     * when no member is set.
     */
    public String getShareUrlHint(Context context) {
        String who = axtIMMember == null ? context.getString(R.string.clazz) : axtIMMember.getDisplayName();
        return String.format(context.getString(R.string.left_mesage_to_x), who);
    }
}
