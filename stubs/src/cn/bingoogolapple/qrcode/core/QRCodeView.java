/**
 * Stand-in for BGAQRCode's QRCodeView (not served here). There is no camera, so the camera and
 * scan methods only keep state; the Delegate is stored but never called. The view draws a simple
 * scan frame while the scan rect is shown.
 */
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class QRCodeView extends FrameLayout {

    /** Receives scan results. Never called by this stand-in, which has no camera. */
    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onScanQRCodeOpenCameraError();
    }

    protected Delegate mDelegate;
    protected boolean mCameraOpen;
    protected boolean mSpotting;
    protected boolean mScanRectShown;
    private final Paint mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public QRCodeView(Context context) {
        this(context, null);
    }

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        mFramePaint.setStyle(Paint.Style.STROKE);
        mFramePaint.setColor(Color.WHITE);
        mFramePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public void startCamera() {
        mCameraOpen = true;
    }

    public void startSpot() {
        mSpotting = true;
    }

    public void startSpotDelay(int delay) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                startSpot();
            }
        }, delay);
    }

    public void stopSpot() {
        mSpotting = false;
    }

    public void stopCamera() {
        mSpotting = false;
        mCameraOpen = false;
    }

    public void showScanRect() {
        mScanRectShown = true;
        invalidate();
    }

    public void onDestroy() {
        mSpotting = false;
        mCameraOpen = false;
        mDelegate = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!mScanRectShown) {
            return;
        }
        int size = Math.min(getWidth(), getHeight()) * 2 / 3;
        float left = (getWidth() - size) / 2f;
        float top = (getHeight() - size) / 2f;
        canvas.drawRect(left, top, left + size, top + size, mFramePaint);
    }
}
