package com.alvivel.axt.teacher.model;

import com.alvivel.axt.service.retrofitservice.model.BaseJsonModel;

/**
 * The state of a scanned login QR code after verifying or confirming it: "success", "expired",
 * or still waiting.
 */
public class QrCodeStatus extends BaseJsonModel {

    public static final String STATUS_SUCCESS = "success";
    public static final String STATUS_EXPIRED = "expired";

    private String status;

    public boolean isSuccess() {
        return STATUS_SUCCESS.equals(status);
    }

    public boolean isExpired() {
        return STATUS_EXPIRED.equals(status);
    }
}
