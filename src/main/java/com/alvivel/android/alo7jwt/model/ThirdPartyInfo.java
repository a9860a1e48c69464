package com.alvivel.android.alo7jwt.model;

import at.rags.morpheus.Resource;
import at.rags.morpheus.annotation.Type;

/**
 * A third-party account (WeChat, QQ...) bound to a user: the "ThirdPartyUsers" resources of
 * AcctUser's "thirdPartyUsers" relationship.
 */
@Type("ThirdPartyUsers")
public class ThirdPartyInfo extends Resource {

    private String platform;
    private String nickname;
    private String uid;

    public String getPlatform() {
        return platform;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUid() {
        return uid;
    }
}
