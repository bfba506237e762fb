package cn.garberio.zlyj.ui.mvpview

import cn.garberio.appcore.ui.base.MvpView
import cn.garberio.zlyj.pojo.RecommendProductPostVo

interface RecommendProductMvpView:MvpView{
    fun recommendProductSuccess(it:RecommendProductPostVo)
    /**
     * url is nullable, so the view must cope with a call that carries no address.
     */
    fun onUploadSucceed(url: String?)

    fun onDeleteSucceed(position: Int)
}
