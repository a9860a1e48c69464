package com.alvivel.android.alo7jwt.model;

import java.io.Serializable;

/**
 * The JSON body of the account API calls. Each field is set with a same-named method that
 * returns this, so a request is built in one expression, e.g.
 * new AcctAPIParameter().mobilePhone(phone).serviceName(name).smsCode(code). Unset fields are
 * left out of the JSON.
 */
public class AcctAPIParameter implements Serializable {

    private static final long serialVersionUID = 1L;

    /** a valid access token */
    protected String accessToken;
    /** code from an authorization step */
    protected String authorizationCode;
    /** the business the request is for */
    protected String businessCode;
    /** the device making the request */
    protected String deviceId;
    /** mobile phone number */
    protected String mobilePhone;
    /** passport id of the user */
    protected String passportId;
    /** token to get a new access token */
    protected String refreshToken;
    /** the service (app) asking */
    protected String serviceName;
    /** SHA-256 hash of the password */
    protected String shaPassword;
    /** request signature */
    protected String sign;
    /** code received by SMS */
    protected String smsCode;
    /** ticket given for a checked SMS code */
    protected String smsTicket;
    /** id of a legacy token */
    protected String tokenId;
    /** role of the user */
    protected String userRole;
    /** type of the user */
    protected String userType;
    /** login name */
    protected String username;

    public AcctAPIParameter accessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public AcctAPIParameter authorizationCode(String authorizationCode) {
        this.authorizationCode = authorizationCode;
        return this;
    }

    public String getAuthorizationCode() {
        return authorizationCode;
    }

    public AcctAPIParameter businessCode(String businessCode) {
        this.businessCode = businessCode;
        return this;
    }

    public String getBusinessCode() {
        return businessCode;
    }

    public AcctAPIParameter deviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public AcctAPIParameter mobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
        return this;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public AcctAPIParameter passportId(String passportId) {
        this.passportId = passportId;
        return this;
    }

    public String getPassportId() {
        return passportId;
    }

    public AcctAPIParameter refreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
        return this;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public AcctAPIParameter serviceName(String serviceName) {
        this.serviceName = serviceName;
        return this;
    }

    public String getServiceName() {
        return serviceName;
    }

    public AcctAPIParameter shaPassword(String shaPassword) {
        this.shaPassword = shaPassword;
        return this;
    }

    public String getShaPassword() {
        return shaPassword;
    }

    public AcctAPIParameter sign(String sign) {
        this.sign = sign;
        return this;
    }

    public String getSign() {
        return sign;
    }

    public AcctAPIParameter smsCode(String smsCode) {
        this.smsCode = smsCode;
        return this;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public AcctAPIParameter smsTicket(String smsTicket) {
        this.smsTicket = smsTicket;
        return this;
    }

    public AcctAPIParameter tokenId(String tokenId) {
        this.tokenId = tokenId;
        return this;
    }

    public String getTokenId() {
        return tokenId;
    }

    public AcctAPIParameter userRole(String userRole) {
        this.userRole = userRole;
        return this;
    }

    public String getUserRole() {
        return userRole;
    }

    public AcctAPIParameter userType(String userType) {
        this.userType = userType;
        return this;
    }

    public String getUserType() {
        return userType;
    }

    public AcctAPIParameter username(String username) {
        this.username = username;
        return this;
    }

    public String getUsername() {
        return username;
    }
}
