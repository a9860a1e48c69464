/*
 * Declares string identifiers for the WeChat moment, WeChat session and QQ share channels, and a
 * channel-name getter for implementers.
 */
package com.alvivel.android.alo7share;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface Channel {

    @Retention(RetentionPolicy.SOURCE)
    @interface ShareChannel{}

    String WECHAT_MOMENT = "wechatMoment";
    String WECHAT_SESSION = "wechatSession";

    String QQ = "qq";

    String getChannelName();
}
