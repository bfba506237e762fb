/*
 * Scans a QR code, either live from the camera or from a gallery image, and expects its text to be
 * JSON matching QrCodeData. If the scheme equals the expected string and invalidTime has not
 * passed, it routes to the code's url through RouterUtil and then closes. An expired code also
 * closes the screen, after an expiry toast. A wrong scheme or unparseable text shows a toast and
 * resumes scanning after one second. The camera is started in onStart, stopped in onStop and
 * released in onDestroy, so it is held only while the screen is visible.
 */
package cn.garberio.zlyj.ui.activity

import android.content.Intent
import android.graphics.BitmapFactory
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.bingoogolapple.qrcode.core.QRCodeView
import cn.bingoogolapple.qrcode.zxing.ZXingView
import cn.garberio.appcore.statusbar.StatusBarUtil
import cn.garberio.appcore.ui.base.BaseActivity
import cn.garberio.appcore.util.CameraMediaUtil
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.pojo.QrCodeData
import cn.garberio.zlyj.ui.mvpview.QrcodeMvpView
import cn.garberio.zlyj.ui.presenter.QrcodePresenter
import cn.garberio.zlyj.utils.RouterUtil
import cn.garberio.zlyj.utils.StatusBarViewUtil
import cn.garberio.zlyj.utils.ZXingUtils
import com.google.gson.Gson
import javax.inject.Inject

class QrcodeActivity : BaseActivity(), QrcodeMvpView, QRCodeView.Delegate {

    override fun getContentViewId(): Int = R.layout.activity_qrcode

    override fun initViews() {
        //设置全透明状态栏
        StatusBarViewUtil.setStatusTransparent(this)
        //字体颜色适配
        StatusBarUtil.setLightMode(this)
        // Registering this activity as the delegate sends decoded results to onScanQRCodeSuccess.
        findViewById<ZXingView>(R.id.zx_scan).setDelegate(this)
        findViewById<ZXingView>(R.id.zx_scan).changeToScanQRCodeStyle()
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_album).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v!!) {
            findViewById<ImageView>(R.id.iv_back)->finish()
            // The picked image comes back through onActivityResult.
            findViewById<TextView>(R.id.tv_album)->CameraMediaUtil.pickFromGallery(this@QrcodeActivity)
         }
    }

    @Inject
    lateinit var mPresenter: QrcodePresenter
    override fun onActivityInject() {
       DaggerViewComponent.builder().appComponent(App.appComponent).build().inject(this);
       mPresenter.attachView(this)
    }

    override fun onStart() {
        super.onStart()
        findViewById<ZXingView>(R.id.zx_scan).startCamera()
        findViewById<ZXingView>(R.id.zx_scan).startSpot()
    }

    override fun onResume() {
        super.onResume()
        findViewById<ZXingView>(R.id.zx_scan).showScanRect()
    }

    override fun onStop() {
        super.onStop()
        findViewById<ZXingView>(R.id.zx_scan).stopSpot()
        findViewById<ZXingView>(R.id.zx_scan).stopCamera()
    }

    override fun onDestroy() {
        findViewById<ZXingView>(R.id.zx_scan).onDestroy()
        super.onDestroy()
    }

    /**
     * A null or empty result returns at once, without parsing.
     */
    override  fun onScanQRCodeSuccess(result: String?) {
        if (result == null||result.isEmpty()){
            return
        }

        try {
            // Malformed JSON makes Gson throw, and the catch below treats it like a wrong code.
            val qrCodeData = Gson().fromJson<QrCodeData>(result, QrCodeData::class.java)
            if(qrCodeData.scheme=="zhichaoyijia"){
                // invalidTime is compared in seconds, and equal counts as valid. For example,
                // 5000500 ms becomes 5000 s, so 5000 is still valid and 4999 has expired.
                if (qrCodeData.invalidTime>= System.currentTimeMillis()/1000){
                    RouterUtil.ofPathRouter2(this, qrCodeData.url)
                }else{
                    ToastUtil.showShort("二维码已过期")
                }
                // The screen closes whether the code was routed or had expired.
                finish()
            }else{
                // Recognition resumes after 1000 ms, so the same frame is not decoded again
                // straight away.
                findViewById<ZXingView>(R.id.zx_scan).startSpotDelay(1000)
                ToastUtil.showShort("请扫描正确二维码")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            findViewById<ZXingView>(R.id.zx_scan).startSpotDelay(1000)
            ToastUtil.showShort("请扫描正确二维码")
        }
    }

    private val REQUEST_CODE_GET_PIC_URI = 13

    /**
     * Only results with RESULT_OK and request code 1 are handled. The image's file path is decoded
     * to a bitmap, read with ZXingUtils.decodeQR, and checked by the same scheme and expiry rules
     * as a camera scan.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) return
        if (requestCode == 1) {
            val uri = data!!.data
            val bitmap = BitmapFactory.decodeFile(CameraMediaUtil.getRealPathFromUri(this, uri!!))
            val result = ZXingUtils.decodeQR(bitmap)
            val singleResult = result.text
            try {
                val qrCodeData = Gson().fromJson<QrCodeData>(singleResult, QrCodeData::class.java)
                if(qrCodeData.scheme=="zhichaoyijia"){
                    if (qrCodeData.invalidTime>= System.currentTimeMillis()/1000){
                        RouterUtil.ofPathRouter2(this, qrCodeData.url)
                    }else{
                        ToastUtil.showShort("二维码已过期")
                    }
                    finish()
                }else{
                    findViewById<ZXingView>(R.id.zx_scan).startSpotDelay(1000)
                    ToastUtil.showShort("请扫描正确二维码")
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                findViewById<ZXingView>(R.id.zx_scan).startSpotDelay(1000)
                ToastUtil.showShort("请扫描正确二维码")
            }
        }
    }

    /**
     * A camera open failure shows nothing, and the screen stays open.
     */
    override fun onScanQRCodeOpenCameraError() {
    }

    override fun resumeViews() {
    }

}
