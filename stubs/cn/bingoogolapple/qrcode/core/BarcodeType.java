// Stand-in for BGAQRCode-Android (cn.bingoogolapple.qrcode.core): which barcode formats to decode.
package cn.bingoogolapple.qrcode.core;

public enum BarcodeType {
    /** Every format zxing reads. */
    ALL,
    /** QR codes only. */
    ONLY_QR_CODE
}
