/*
 * Turns activation error codes, held as strings, into localized messages read through the
 * application context, and returns null for any code it does not recognize. VisaConfirmActivity
 * uses the null to choose between a specific toast and its generic failure handling.
 */
package com.alvivel.axt.activity.teacher.visa;

import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.R;

public class VisaErrorCode {

    /**
     * The codes are matched by exact string equality in the switch, so only these exact spellings
     * map to messages.
     */
    private static final String CARD_NOT_EXIST = "21001";
    private static final String CARD_ALREADY_ACTIVATED = "21002";
    private static final String CARD_ACTIVATE_BEFORE_START = "21003";
    private static final String CARD_ACTIVATE_AFTER_END = "21004";
    private static final String CARD_INVALIDATE = "21005";
    private static final String CARD_OUT_OF_DATE = "21006";
    private static final String CARD_ACTIVATE_BEFORE_TODAY = "210000";
    private static final String CARD_ALREADY_EXISTS = "21007";


    /**
     * The parameter is reused to hold the result: a message string for a known code, or null for
     * any other code.
     */
    public static String getErrorTips(String errorCode) {
        switch (errorCode) {
            case CARD_NOT_EXIST:
                errorCode = AxtApplication.getContext().getString(R.string.card_not_exist);
                break;

            case CARD_ALREADY_ACTIVATED:
                errorCode = AxtApplication.getContext().getString(R.string.card_already_activated);
                break;

            case CARD_ACTIVATE_BEFORE_START:
                errorCode =  AxtApplication.getContext().getString(R.string.card_activate_early);
                break;

            case CARD_ACTIVATE_AFTER_END:
                errorCode = AxtApplication.getContext().getString(R.string.card_activate_late);
                break;

            case CARD_INVALIDATE:
                errorCode = AxtApplication.getContext().getString(R.string.card_invalidate);
                break;

            case CARD_OUT_OF_DATE:
                errorCode = AxtApplication.getContext().getString(R.string.card_out_of_date);
                break;

            case CARD_ACTIVATE_BEFORE_TODAY:
                errorCode = AxtApplication.getContext().getString(R.string.card_activate_before_today);
                break;

            case CARD_ALREADY_EXISTS:
                errorCode = AxtApplication.getContext().getString(R.string.card_already_exists);
                break;
            default:
                // Unknown codes have no tip, so callers fall back to their generic error handling
                errorCode = null;
                break;
        }
        return errorCode;
    }

}
