/*
 * Sends recharge-card requests over the HTTPS API: one checks a card password for a student, the
 * other recharges by card; replies go to sendRequest's default handling.
 */
package com.alvivel.axt.service.retrofitservice.helper;

import com.google.common.collect.ImmutableMap;

public class RechargeHelper extends AxtBaseHelper {

    private static final String STUDENT_ID = "passport_id";
    private static final String RECHARGE_CARD = "recharge_card_password";

    public void verifyRechargeCard(String studentId, String rechargeCardPwd) {
        sendRequest(getHttpsApiService().getChargeCardInfo("~", studentId, rechargeCardPwd));
    }

    public void rechargeCard(String passportId, String studentId, String rechargeCardPwd) {

        // The body carries the student id and card password; the passport id is a separate
        // argument.
        ImmutableMap immutableMap = ImmutableMap.of(STUDENT_ID, studentId, RECHARGE_CARD, rechargeCardPwd);
        sendRequest(getHttpsApiService().rechargeByCard("~", passportId, immutableMap));
    }

}
