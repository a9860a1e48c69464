// Stand-in for BGAQRCode-Android (cn.bingoogolapple.qrcode.zxing): the QRCodeView that decodes
// preview frames with zxing core (MultiFormatReader) for the formats set by setType.
package cn.bingoogolapple.qrcode.zxing;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.BarcodeType;
import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

public class ZXingView extends QRCodeView {
    private final MultiFormatReader mReader = new MultiFormatReader();
    private BarcodeType mBarcodeType = BarcodeType.ALL;

    public ZXingView(Context context) {
        this(context, null);
    }

    public ZXingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZXingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupReader(null);
    }

    /**
     * @param hintMap extra zxing hints; may be null
     */
    public void setType(BarcodeType barcodeType, Map<DecodeHintType, Object> hintMap) {
        mBarcodeType = barcodeType != null ? barcodeType : BarcodeType.ALL;
        setupReader(hintMap);
    }

    private void setupReader(Map<DecodeHintType, Object> extra) {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        if (extra != null) {
            hints.putAll(extra);
        }
        if (mBarcodeType == BarcodeType.ONLY_QR_CODE) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        }
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        synchronized (mReader) {
            mReader.setHints(hints);
        }
    }

    @Override
    protected String processData(byte[] data, int width, int height) {
        PlanarYUVLuminanceSource source;
        try {
            // The whole preview frame is decoded here; BGAQRCode-Android's ZXingView crops the
            // source to the scan box's area when the scan box gives one.
            source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        } catch (IllegalArgumentException e) {
            return null;
        }
        synchronized (mReader) {
            try {
                Result result = mReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
                return result.getText();
            } catch (Exception first) {
                try {
                    Result result = mReader.decodeWithState(new BinaryBitmap(new GlobalHistogramBinarizer(source)));
                    return result.getText();
                } catch (Exception second) {
                    return null;
                }
            } finally {
                mReader.reset();
            }
        }
    }
}
