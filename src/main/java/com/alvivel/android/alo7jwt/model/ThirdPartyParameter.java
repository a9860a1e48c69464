/*
 * Request parameter object that carries an account uid, a platform identifier, an authorization
 * code and an OAuth token. Each field can be set with a void bean setter or with a same-named
 * method that returns this, so a caller can build it in one chain, such as new
 * ThirdPartyParameter().platform(p).code(c). Getters return the raw field, which is null until
 * set.
 */
package com.alvivel.android.alo7jwt.model;

public class ThirdPartyParameter extends AcctAPIParameter {

    private static final long serialVersionUID = -3075879506840529545L;

    //账户体系里用户id
    private String uid;
    //平台的标示
    private String platform;
    // 授权码
    private String code;
    //oauth token
    private String oauthToken;


    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public ThirdPartyParameter uid(String uid){
        this.uid = uid;
        return  this;
    }

    public String getOauthToken() {
        return oauthToken;
    }

    public void setOauthToken(String oauthToken) {
        this.oauthToken = oauthToken;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public ThirdPartyParameter platform(String platform){
        this.platform = platform;
        return this;
    }

    public ThirdPartyParameter oauthToken(String oauthToken){
        this.oauthToken = oauthToken;
        return  this;
    }

    public ThirdPartyParameter code(String code){
        this.code = code;
        return this;
    }
}
