/*
 * Requests QR codes for an entity and sends praise for a code.
 */
package com.alvivel.axt.service.retrofitservice.helper;

import com.alvivel.axt.ext.app.data.local.KeyValueCacheManager;
import com.alvivel.axt.model.DataMap;
import com.alvivel.axt.model.QRCode;
import com.alvivel.axt.service.HelperInnerCallback;

import retrofit2.Call;

public class QrcodeHelper extends AxtBaseHelper {

  public static final String KEY_QRCODE = "qrcode";

  public void generateQrcode(QRCode qrCode) {

    Call<DataMap> call = getApiService().generateQrcode(qrCode.getEntityType(),
                                                        qrCode.getEntityId());
    sendRequest(call, new HelperInnerCallback<DataMap>() {
      @Override
      public void call(final DataMap dataMap) {
        String qrcode = dataMap.getQrcode();
        // The returned code is cached under the entity id before the DataMap is dispatched.
        KeyValueCacheManager.getInstance().saveQRCode(qrCode.getEntityId(), qrcode);
        dispatch(dataMap);
      }
    });
  }

  public void praiseQRCode(QRCode qrCode) {

    Call response = getApiService().praiseQRCode(qrCode.getQrcode());
    // No success process, so nothing is cached.
    sendRequest(response);
  }
}
