/*
 * Response event parameterised with QRCode that declares no members of its own.
 */
package com.alvivel.axt.event.qrcode;

import com.alvivel.axt.event.common.AbstractEvent;
import com.alvivel.axt.model.QRCode;

public class PraiseQRCodeResponse extends AbstractEvent<QRCode> {
}
