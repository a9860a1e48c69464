package com.alvivel.axt.im;

/**
 * <p/>
 * description: 消息属性
 */
public class AXTMessageAttributeKey {
    // 群組ID
    public static final String GROUP_ID = "groupId";
    // 学生identify
    public static final String PEER_NAME = "peerName";
    // 学生头像
    public static final String PEER_AVATAR = "peerAvatar";
    // 消息基本类型
    public static final String CONVERSATION_TYPE = "type";
    // 消息扩展类型
    public static final String NEW_CONVERSATION_TYPE = "conv_type";
    // 文件原图
    public static final String S3_ORIGINAL = "s3Original";
    // 文件缩略图
    public static final String S3_THUMB = "s3Thumb";
    // 消息发送来自哪个平台
    public static final String PLATFORM = "platform";
    // 消息ID
    public static final String MESSAGE_ID = "messageId";
    // 是否正在上传
    public static final String IS_UPLOADING = "isUploading";
    // 会话状态
    public static final String CONVSTATUS = "convStatus";
    // 消息发送时间
    public static final String SIGN_AT = "signAt";
    // 音频时长
    public static final String DURATION = "duration";
    // 图片宽度
    public static final String IMAGE_WIDTH = "imageWidth";
    // 图片高度
    public static final String IMAGE_HEIGHT = "imageHeight";
    // 消息撤回状态
    public static final String RECALLED = "recalled";
    // 未读
    public static final String UNREAD = "unread";
    // 资源已分享
    public static final String SHARE = "shareResource";
    // 过期时间
    public static final String EXPIRED_AFTER = "expiredAfter";
    // 被删除
    public static final String DELETE = "deleted";
    // 被删除者
    public static final String DELETE_BY = "deleted_by";

}
