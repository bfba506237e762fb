/*
 * Declares the chat screen callbacks: an uploaded image URL, the history as a list of
 * ChatHistoryData, the ChatItemVo of a newly created first chat, a ChatVo update and a list of
 * OrderListData for past orders.
 */
package cn.garberio.zlyj.ui.mvpview

import cn.garberio.appcore.ui.base.MvpView
import cn.garberio.zlyj.model.form.ChatHistoryData
import cn.garberio.zlyj.pojo.ChatItemVo
import cn.garberio.zlyj.pojo.ChatVo
import cn.garberio.zlyj.pojo.OrderListData

import java.io.IOException
import java.util.ArrayList

/**
 * onChatHistory is marked as throwing IOException, so a Java implementation may throw it and Java
 * callers must handle it.
 */
interface ChatMvpView: MvpView {
    /**
     * 上传图片
     */
    fun onUploadSucceed(url: String)

    /**
     * 查询聊天记录
     */
    @Throws(IOException::class)
    fun onChatHistory(chatHistoryList: ArrayList<ChatHistoryData>)

    /**
     * 创建客服聊天成功
     */
    fun onCreateFirstChat(chatItemVo: ChatItemVo)

    /**
     * 更新聊天
     */
    fun onUpdateChat(chatVo: ChatVo)

    /**
     * 获取历史订单
     */
    fun getOrderHistorySucceed(it: ArrayList<OrderListData>)
}
