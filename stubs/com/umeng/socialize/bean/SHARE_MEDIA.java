// Stand-in for Umeng share (com.umeng.socialize, share-core), which no registry serves: the
// platform enum, here with the sign-in platforms the app's login callbacks speak of.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    QQ,
    SINA
}
