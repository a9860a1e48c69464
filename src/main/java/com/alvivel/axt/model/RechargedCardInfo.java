/*
 * Carries recharge card details read from JSON under the keys given by its constants: a visa name,
 * an amount, a visa type, and whether the visa is the user's.
 */
package com.alvivel.axt.model;

import com.alvivel.axt.lib.gson.HostRootKey;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@HostRootKey(rootKey = "recharge_card")
public class RechargedCardInfo extends BaseModel<String> implements Serializable {

    /**
     * Always null, because these records have no identity of their own.
     */
    @Override
    public String getId() {
        return null;
    }

    public static final String VISA_NAME = "visa_name";
    public static final String AMOUNT = "amount";
    public static final String IS_USER_VISA = "is_user_visa";
    public static final String VISA_TYPE = "visa_type";


    @SerializedName(VISA_NAME)
    private String visaName;

    /**
     * Boxed, so an amount missing from the JSON stays null, while a missing boolean flag reads as
     * false.
     */
    @SerializedName(AMOUNT)
    private Integer amount;

    @SerializedName(VISA_TYPE)
    private String visaType;

    @SerializedName(IS_USER_VISA)
    private boolean isUserVisa;

    public String getVisaName() {
        return visaName;
    }

    public void setVisaName(String visaName) {
        this.visaName = visaName;
    }

    public Integer getAmount() {
        return amount;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public boolean isUserVisa() {
        return isUserVisa;
    }

    public void setUserVisa(boolean userVisa) {
        isUserVisa = userVisa;
    }

    public String getVisaType() {
        return visaType;
    }

    public void setVisaType(String visaType) {
        this.visaType = visaType;
    }

}
