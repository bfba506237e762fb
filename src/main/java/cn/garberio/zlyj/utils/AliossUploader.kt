/*
 * Compresses a local image with Luban and uploads it to Aliyun OSS using the temporary STS
 * credentials, endpoint and bucket carried in AliOssVo, then reports the object's public URL or a
 * short error string to the listener; it can also delete an object by key. Upload is a chain of
 * callbacks: Luban compresses into the external compress directory, its onSuccess builds an
 * OSSClient and starts asyncPutObject, and the put callback builds the URL. Each call creates its
 * own OSSClient, so the only state shared between calls is the singleton handed out by of().
 */
package cn.garberio.zlyj.utils

import android.content.Context
import android.os.Environment
import android.util.Log

import cn.garberio.appcore.core.GenApp
import cn.garberio.zlyj.pojo.AliOssVo

import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.DeleteObjectRequest
import com.alibaba.sdk.android.oss.model.DeleteObjectResult
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult

import java.io.File

import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

class AliossUploader private constructor(){
    interface OnAliUploadListener{
        fun onFailed(error:String)
        fun onSuccess(url:String)
    }
    interface OnAliDeleteListener{
        fun onFailed(error:String)
        fun onSuccess(url:String)

    }
    /**
     * The context is used only for the OSSClient, while Luban runs on the application instance
     * from GenApp.
     */
    fun upload(context: Context, aliOss: AliOssVo, filePath: String, uploadListener: OnAliUploadListener){
        val list = ArrayList<String>()
        list.add(filePath)
        Luban.with(GenApp.getInstance())
            .load(list)
            .ignoreBy(100)
            .setTargetDir(getPath())
            .setCompressListener(object : OnCompressListener {
                override fun onStart() {
                }

                override fun onSuccess(file: File) {
                    // 压缩成功后调用，返回压缩后的图片文件
                    val endpoint: String? = aliOss.data!!.endpoint
                    val provider = OSSStsTokenCredentialProvider(
                        aliOss.data!!.accessid!!,
                        aliOss.data!!.accesskey!!,
                        aliOss.data!!.token!!
                    )
                    val oss = OSSClient(context, endpoint!!, provider)


                    // The key is unique only to the millisecond, for example
                    // "horsttop/<millis>.jpg", so two uploads started in the same millisecond get
                    // the same key.
                    val pickey: String = "horsttop/" + System.currentTimeMillis().toString() + ".jpg"
                    oss.asyncPutObject(
                        PutObjectRequest(
                            aliOss.data!!.bucketName,
                            pickey,
                            file.absolutePath),
                        object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                            override fun onSuccess(
                                request: PutObjectRequest,
                                result: PutObjectResult
                            ) {
                                // presignPublicObjectURL builds a plain, unsigned object URL,
                                // which opens only if the bucket or object allows public reads.
                                val url: String = oss.presignPublicObjectURL(
                                    aliOss.data!!.bucketName,
                                    pickey
                                )
                                uploadListener.onSuccess(url)
                            }

                            // Each non-null exception produces its own onFailed call, so the
                            // listener may be called twice if both are set and not at all if both
                            // are null.
                            override fun onFailure(request: PutObjectRequest, clientExcepion: ClientException?, serviceException: ServiceException?) {
                                clientExcepion?.let {
                                    clientExcepion.printStackTrace()
                                    uploadListener.onFailed("网络异常")
                                }
                                serviceException?.let {
                                    uploadListener.onFailed("服务异常")

                                }
                            }
                        })
                }

                // Compression failures are logged and reported to uploadListener.
                override fun onError(e: Throwable) {
                    // 压缩过程中出现异常
                    Log.d("error","-------------------$e")
                    uploadListener.onFailed("压缩异常")
                }
            }).launch()
    }
    /**
     * pickey must be the object key, such as the "horsttop/..." key built in upload, not the URL
     * that upload reports.
     */
    fun delete(context: Context, aliOss: AliOssVo, pickey:String, deleteListener: OnAliDeleteListener){
        val endpoint: String? = aliOss.data!!.endpoint
        val provider = OSSStsTokenCredentialProvider(
            aliOss.data!!.accessid!!,
            aliOss.data!!.accesskey!!,
            aliOss.data!!.token!!
        )
        val oss = OSSClient(context, endpoint!!, provider)
        oss.asyncDeleteObject(DeleteObjectRequest(aliOss.data!!.bucketName, pickey), object : OSSCompletedCallback<DeleteObjectRequest?, DeleteObjectResult?>{
            override fun onSuccess(
                request: DeleteObjectRequest?,
                result: DeleteObjectResult?
            ) {
                // On success the listener gets the public URL of the object that was just removed,
                // built the same way as in upload.
                val url: String = oss.presignPublicObjectURL(aliOss.data!!.bucketName,pickey)
                deleteListener.onSuccess(url)

            }

            override fun onFailure(
                request: DeleteObjectRequest?,
                clientExcepion: ClientException?,
                serviceException: ServiceException?
            ) {
                clientExcepion?.let {
                    clientExcepion.printStackTrace()
                    deleteListener.onFailed("网络异常")
                }
                serviceException?.let {
                    deleteListener.onFailed("服务异常")

                }
            }

        })
    }
    /**
     * The return type is nullable, but this always returns the path, which ends in a slash; the
     * result of mkdirs is ignored, so the directory may be missing if it could not be created.
     */
    private fun getPath(): String? {
        val path: String = Environment.getExternalStorageDirectory().toString() + "/compress/image/"
        val file = File(path)
        file.mkdirs()
        return path
    }
    /**
     * of() uses double-checked locking on WATCH_DOG: the outer check skips the lock once the
     * instance exists, and the inner check stops two threads that both passed the outer check from
     * each creating an instance.
     */
    companion object{
        private var instance: AliossUploader? = null
        private val WATCH_DOG = Any()
        fun of(): AliossUploader {
            if (instance == null){
                synchronized(WATCH_DOG){
                    if (instance == null){
                        instance =
                            AliossUploader()
                    }
                }
            }
            return instance!!
        }
    }
}
