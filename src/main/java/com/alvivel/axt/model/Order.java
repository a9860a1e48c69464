/*
 * Builds a visa order from a passport id, a visa type and an integer duration, with Gson keys in
 * snake_case. The two-argument constructor fixes the type to "C", and the static factories pick
 * the duration.
 */
package com.alvivel.axt.model;

import com.google.gson.annotations.SerializedName;

public class Order extends BaseModel<String> {

    @SerializedName("passport_id")
    private String passportId;
    @SerializedName("client_desc")
    private String clientDesc;
    @SerializedName("visa_type")
    private String visaType;
    @SerializedName("visa_duration")
    private int visaDuration;

    /**
     * Delegates with visa type "C"; clientDesc is then fixed by the full constructor.
     */
    public Order(String passportId, int visaDuration) {
        this(passportId, "C", visaDuration);
    }

    public Order(String passportId, String visaType, int visaDuration) {
        this.passportId = passportId;
        // Every constructor sets this client tag whatever the arguments are; only setClientDesc
        // can change it afterwards.
        this.clientDesc = "Android_AXT_VISA";
        this.visaType = visaType;
        this.visaDuration = visaDuration;
    }

    /**
     * Passes a duration of 6; the one-year and two-year factories below pass 12 and 24, all with
     * type "C".
     */
    public static Order getHalfYearLevelCOrder(String passportId) {
        return new Order(passportId, 6);
    }

    public static Order getOneYearLevelCOrder(String passportId) {
        return new Order(passportId, 12);
    }

    public static Order getTwoYearLevelCOrder(String passportId) {
        return new Order(passportId, 24);
    }

    public String getPassportId() {
        return passportId;
    }

    public void setPassportId(String passportId) {
        this.passportId = passportId;
    }

    public String getClientDesc() {
        return clientDesc;
    }

    public void setClientDesc(String clientDesc) {
        this.clientDesc = clientDesc;
    }

    public String getVisaType() {
        return visaType;
    }

    public void setVisaType(String visaType) {
        this.visaType = visaType;
    }

    public int getVisaDuration() {
        return visaDuration;
    }

    public void setVisaDuration(int visaDuration) {
        this.visaDuration = visaDuration;
    }

    /**
     * An order carries no identifier of its own, so the BaseModel id is always null.
     */
    @Override
    public String getId() {
        return null;
    }
}
