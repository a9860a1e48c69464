/*
 * Request event parameterised with QRCode, with a single qrcode string field that starts non-null.
 */
package com.alvivel.axt.event.qrcode;

import com.alvivel.axt.event.common.AbstractEvent;
import com.alvivel.axt.model.QRCode;

public class PraiseQRCodeRequest extends AbstractEvent<QRCode>{
    public String qrcode = "";
}
