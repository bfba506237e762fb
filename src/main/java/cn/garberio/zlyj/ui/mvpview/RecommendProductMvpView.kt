package cn.garberio.zlyj.ui.mvpview

import cn.garberio.appcore.ui.base.MvpView
import cn.garberio.zlyj.pojo.RecommendProductPostVo

interface RecommendProductMvpView:MvpView{
    fun recommendProductSuccess(it:RecommendProductPostVo)
    /**
     * Called with the address of the uploaded image.
     */
    fun onUploadSucceed(url: String)

    fun onDeleteSucceed(position: Int)
}
