/**
 * Stand-in for BGAQRCode's ZXingView (not served here): a FrameLayout with no camera. The camera
 * methods inherited from QRCodeView keep state only, and the Delegate is never called.
 */
package cn.bingoogolapple.qrcode.zxing;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

public class ZXingView extends QRCodeView {

    private boolean mQRCodeStyle;

    public ZXingView(Context context) {
        super(context);
    }

    public ZXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Switches the (absent) decoder to QR codes only; kept as state. */
    public void changeToScanQRCodeStyle() {
        mQRCodeStyle = true;
        invalidate();
    }
}
