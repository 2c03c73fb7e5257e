// Stand-in for BGAQRCode (not served here): only the members this app calls.
package cn.bingoogolapple.qrcode.core;

public enum BarcodeType {
    /** One-dimension barcodes only. */
    ONE_DIMENSION,
    /** Every format. */
    ALL
}
