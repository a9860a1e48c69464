/*
 * Content read from a scanned QR code: product, feature, params, target URL, payload, and optional
 * account and action blocks. Login kinds are recognised by comparing product and feature with
 * fixed strings, ignoring case. isSupported depends only on that login check. The nested blocks
 * are read only through null-guarded getters.
 */
package com.alvivel.axt.teacher.model;

import java.io.Serializable;

import org.apache.commons.lang3.StringUtils;

public class QrCodeInfo implements Serializable {

    private static final long serialVersionUID = 8879965622328760315L;

    private String product;

    private String feature;

    private String params;

    private String targetUrl;

    private QrcodePayload payload;

    private Account account;

    private QrAction action;

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public String getFeature() {
        return feature;
    }

    public void setFeature(String feature) {
        this.feature = feature;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public QrcodePayload getPayload() {
        return payload;
    }

    public void setPayload(QrcodePayload payload) {
        this.payload = payload;
    }

    /**
     * Returns null when the code carried no action block.
     */
    public String getAppInstanceId() {
        return action == null ? null : action.appInstanceId;
    }

    /**
     * Needs both an account block and a non-empty expiry-check URL.
     */
    public boolean isAccountSupported() {
        return account != null && StringUtils.isNotEmpty(account.verifyQrCodeExpiryUrl);
    }

    public String getVerifyQrCodeExpiryUrl() {
        return account == null ? null : account.verifyQrCodeExpiryUrl;
    }

    /**
     * Requires both product and feature to match, ignoring case. A matching product paired with
     * any other feature gives false.
     */
    public boolean isLegacyCourseWareLogin() {
        return "COURSEWARE".equalsIgnoreCase(product) && "Login by QR code".equalsIgnoreCase(feature);
    }

    public boolean isCourseWareLogin() {
        return "fps-courseware-deer".equalsIgnoreCase(product) && "Login by QR code".equalsIgnoreCase(feature);
    }

    public boolean isTeacherOperationCenterLogin() {
        return false;
    }

    /**
     * True when any one of the login checks matches.
     */
    public boolean isAuthLogin() {
        return isLegacyCourseWareLogin() || isCourseWareLogin() || isTeacherOperationCenterLogin();
    }

    public boolean isSupported() {
        return isAuthLogin();
    }

    /**
     * This must be Serializable because the outer class is. Serialising a QrCodeInfo holding a
     * non-serialisable field would throw NotSerializableException.
     */
    private static class Account implements Serializable {

        private static final long serialVersionUID = 8425671283519458442L;
        private int version;
        private String verifyQrCodeExpiryUrl;
    }

    /**
     * This also must be Serializable, for the same reason as Account.
     */
    private static class QrAction implements Serializable {

        private static final long serialVersionUID = -8302318837042481607L;

        private String type;
        private String appInstanceId;
    }
}
