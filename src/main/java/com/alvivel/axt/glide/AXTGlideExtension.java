/*
 * Chooses one drawable for both the placeholder and the error image of a Glide request from a
 * UserV2.Gender, and returns the options object that the chained calls produce.
 */
package com.alvivel.axt.glide;

import com.alvivel.axt.R;
import com.alvivel.axt.model.UserV2;
import com.bumptech.glide.request.BaseRequestOptions;

/**
 * 自定义Glide扩展方法
 */
public class AXTGlideExtension {

    /**
     * No instances are made; the class holds only the static helper.
     */
    private AXTGlideExtension() {
    }

    /**
     * 根据教师性别设置默认头像占位图
     *
     * @param options 当前请求选项配置
     * @param gender  教师性别
     * @return 更新后的请求选项配置
     */
    public static BaseRequestOptions<?> defaultTeacherAvatarWithSex(
            BaseRequestOptions<?> options, UserV2.Gender gender) {
        if (UserV2.Gender.MALE == gender) {
            return options.placeholder(R.drawable.avatar_man).error(R.drawable.avatar_man);
        } else if (UserV2.Gender.FEMALE == gender) {
            return options.placeholder(R.drawable.avatar_woman).error(R.drawable.avatar_woman);
        } else {
            // Any other value, null included, lands here, since the identity checks never
            // dereference gender.
            return options.placeholder(R.drawable.portrait_none).error(R.drawable.portrait_none);
        }
    }

}
