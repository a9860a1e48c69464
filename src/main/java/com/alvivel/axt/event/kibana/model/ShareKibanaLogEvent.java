/*
 * A log event fixed to the share category; create() returns a fresh instance, and the destination
 * constants name two share targets as strings.
 */
package com.alvivel.axt.event.kibana.model;

import com.alvivel.android.kibana.model.KibanaLogEvent;

public class ShareKibanaLogEvent extends KibanaLogEvent{

    private static final String CATEGORY_TYPE_SHARE = "share";

    public static final String SHARE_DESTINATION_WECHAT_FRIENDS = "wechat_friends";
    public static final String SHARE_DESTINATION_WECHAT_MOMENTS = "wechat_moments";

    public ShareKibanaLogEvent() {
        super(CATEGORY_TYPE_SHARE);
    }

    public static ShareKibanaLogEvent create(){
        return new ShareKibanaLogEvent();
    }
}
