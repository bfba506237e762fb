/*
 * Drives a chat screen over HttpApi: each method sends one request, switches its result to the
 * main thread and passes it to the attached ChatMvpView. Request errors go to
 * HttpErrorHelper.ofMsg in some methods and are dropped in others. Only createFirstChat writes the
 * chatId field; the other methods take the chat id as a parameter. Text, order and product
 * messages are built as forms with the same id, sender and client fields and differ only in type
 * and body. Upload first fetches a token, then hands the file to AliossUploader.
 */
package cn.garberio.zlyj.ui.presenter

import android.util.Log
import cn.garberio.appcore.core.GenApp
import cn.garberio.appcore.extention.runOnMainThread
import cn.garberio.appcore.extention.subscribeX
import cn.garberio.appcore.ui.base.BasePresenter
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.model.api.HttpApi
import cn.garberio.zlyj.model.form.CreateChatForm
import cn.garberio.zlyj.model.form.LMsgBody
import cn.garberio.zlyj.model.form.LMsgBodyForm
import cn.garberio.zlyj.model.form.LMsgOrderBodyForm
import cn.garberio.zlyj.model.form.LMsgProductBodyForm
import cn.garberio.zlyj.pojo.OrderMsgBody
import cn.garberio.zlyj.pojo.ProductMsgVo
import cn.garberio.zlyj.pojo.UploadTokenBody
import cn.garberio.zlyj.ui.mvpview.ChatMvpView
import cn.garberio.zlyj.utils.AliossUploader
import cn.garberio.zlyj.utils.net.HttpErrorHelper
import io.reactivex.functions.Consumer
import javax.inject.Inject

/**
 * chat presenter
 */
class ChatPresenter @Inject constructor(var api: HttpApi) : BasePresenter<ChatMvpView>() {

    /**
     * Written only by createFirstChat from the server reply, so it stays 0 until that call
     * succeeds.
     */
    var chatId: Int = 0

    /**
    创建支持会话
    用户第一次发消息时调用,尝试创建一个会话
     */
    fun createFirstChat(merchantId: Int) {

        val form = CreateChatForm(App.UID, merchantId)

        // A reply with null data changes nothing and does not notify the view; the !! on chatId
        // throws inside this callback if the data has no id.
        api.createFirstChat(form).runOnMainThread().subscribeX(Consumer { vo ->
            if (vo.data != null) {
                chatId = vo.data!!.chatId!!
                mvpView?.onCreateFirstChat(vo.data!!)
            }
        }, Consumer {
            HttpErrorHelper.ofMsg(it)
        })
    }

    /**
    消息请求
     */
    fun leaveTextMessage(chatId: Int, msg: String, type: Int = 0) {
        val form = LMsgBodyForm()
        form.chatId = chatId
        // Built from whole epoch seconds: at 1700000000123 ms this becomes "zlyi_a1700000000". The
        // order and product methods use the same pattern.
        form.msgRandomId = "zlyi_a${System.currentTimeMillis() / 1000}"
        form.fromId = App.mqttUserName
        form.clientType = 1
        form.type = type
        // Type 0 passes msg as LMsgBody's first argument and type 1 as its second; any other type
        // leaves form.body unassigned.
        when (type) {
            0 -> {
                form.body = LMsgBody(msg, null)
            }
            1 -> {
                form.body = LMsgBody(null, msg)
            }
        }
        // The success result is ignored; only failures reach the user.
        api.leaveAMessage(form).runOnMainThread().subscribeX(Consumer {

        }, Consumer {
            HttpErrorHelper.ofMsg(it)
        })

    }

    /**
     * 订单
     */
    fun leaveOrderMessage(chatId: Int, orderBody: OrderMsgBody) {
        val form = LMsgOrderBodyForm()
        form.chatId = chatId
        form.msgRandomId = "zlyi_a${System.currentTimeMillis() / 1000}"
        form.fromId = App.mqttUserName
        form.clientType = 1
        // Same shared fields as leaveTextMessage, but with fixed type 3 and the order as body.
        form.type = 3
        form.body = orderBody

        api.leaveOrderMessage(form).runOnMainThread().subscribeX(Consumer {

        }, Consumer {
            HttpErrorHelper.ofMsg(it)
        })
    }

    /**
     * 商品
     */
    fun leaveProductMessage(chatId: Int, productVo: ProductMsgVo) {
        val form = LMsgProductBodyForm()
        form.chatId = chatId
        form.msgRandomId = "zlyi_a${System.currentTimeMillis() / 1000}"
        form.fromId = App.mqttUserName
        form.clientType = 1
        // Same shared fields as the other leave methods, but with fixed type 2 and the product as
        // body.
        form.type = 2
        form.body = productVo

        api.leaveProductMessage(form).runOnMainThread().subscribeX(Consumer {

        }, Consumer {
            HttpErrorHelper.ofMsg(it)
        })
    }

    fun updateChat(chatId: Int) {
        // Failures are dropped, so the view hears only of a successful update.
        api.updateChat(chatId).runOnMainThread().subscribeX(Consumer {
            mvpView?.onUpdateChat(it)
        }, Consumer {

        })
    }

    /**
    聊天记录
     */
    fun fetchChatHistory(chatId: Int, startTime: Long, limit: Int = 10) {
        // The list is reversed before it reaches the view, e.g. [c, b, a] becomes [a, b, c].
        // clearMsg runs only after that delivery, and null data throws before either step.
        api.fetchChatHistory(chatId, startTime, limit).runOnMainThread().subscribeX(Consumer {
            mvpView?.onChatHistory(ArrayList(it.data!!.reversed()))

            // 清空消息
            clearMsg(chatId)

        }, Consumer {

        })
    }

    fun upload(path: String?) {
        // A null or empty path shows a toast and sends no request.
        if (path.isNullOrEmpty()) {
            ToastUtil.showShort("文件路径错误")
            return
        }
        // The upload starts only after the token arrives; path is known to be non-null here
        // because of the check above.
        api.uploadToken(UploadTokenBody(0)).runOnMainThread().subscribeX(Consumer { aliOssVo ->
            AliossUploader.of().upload(GenApp.instance, aliOssVo, path!!, object : AliossUploader.OnAliUploadListener {
                override fun onSuccess(url: String) {
                    mvpView?.onUploadSucceed(url)
                    Log.d("uploaded url", url)
                }

                override fun onFailed(error: String) {
                    ToastUtil.showShort(error)
                }
            })
        }, Consumer {
            HttpErrorHelper.ofMsg(it)
        })
    }

    /**
     * 清空消息
     */
    fun clearMsg(chatId: Int) {
        // Both outcomes are ignored, so the caller never learns whether clearing worked.
        api.clearMsg(chatId).runOnMainThread().subscribeX(Consumer {

        }, Consumer {

        })
    }

    fun OrderHistory(queryType: Int, query: String) {
        // onPost runs before the request, and each branch calls onPostEnd first, so the loading
        // state ends on success and on failure.
        mvpView?.onPost()
        api.getOrderHistory(queryType, query).runOnMainThread().subscribeX(Consumer {
            mvpView?.onPostEnd()
            mvpView?.getOrderHistorySucceed(ArrayList(it.data!!))
        }, Consumer {
            mvpView?.onPostEnd()
            HttpErrorHelper.ofMsg(it)
        })
    }
}
