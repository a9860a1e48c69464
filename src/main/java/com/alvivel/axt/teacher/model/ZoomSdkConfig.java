/*
 * Zoom SDK settings for two sets of key, secret and domain: the standard one and the OEM one. Both
 * secrets are kept in encrypted form and decrypted through ApiDesUtil on every getter call. The
 * keys and domains are returned as stored.
 */
package com.alvivel.axt.teacher.model;

import com.alvivel.axt.service.retrofitservice.model.IStructuredJsonModel;
import com.alvivel.axt.utils.ApiDesUtil;

public final class ZoomSdkConfig implements IStructuredJsonModel {

    private String sdkKey;

    /**
     * Held encrypted; read it only through getSdkSecret.
     */
    private String sdkSecret;

    private String sdkDomain;

    private String oemSdkKey;

    private String oemSdkSecret;

    private String oemSdkDomain;

    public String getOemSdkKey() {
        return oemSdkKey;
    }

    public String getOemSdkSecret() {
        // Decrypts on each call; the plain value is never stored in this object.
        return ApiDesUtil.decrypt(oemSdkSecret);
    }

    public String getOemSdkDomain() {
        return oemSdkDomain;
    }

    public String getSdkKey() {
        return sdkKey;
    }

    public String getSdkSecret() {
        return ApiDesUtil.decrypt(sdkSecret);
    }

    public String getSdkDomain() {
        return sdkDomain;
    }

}
