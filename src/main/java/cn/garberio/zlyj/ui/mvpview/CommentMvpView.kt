/*
 * Declares the review callbacks: a ReviewOrderVo to show, an upload URL with its position, a
 * deletion given by position and index, and a success signal with no data.
 */
package cn.garberio.zlyj.ui.mvpview

import cn.garberio.appcore.ui.base.MvpView
import cn.garberio.zlyj.pojo.ReviewOrderVo

interface CommentMvpView: MvpView {
    /**
     * 获取评论信息
     */
    fun getReviewOrderInfoSuccess(it: ReviewOrderVo)

    /**
     * 上传图片
     */
    fun onUploadSucceed(url: String, position: Int)

    /**
     * 删除图片
     */
    fun onDelteSucceed(position: Int, index: Int)

    /**
     * 评论成功
     */
    fun reviewOrderSuccess()
}
