/*
 * Groups a required mutable shop list with an id that defaults to null.
 */
package cn.garberio.zlyj.pojo

data class ConfirmOrderData(
    /**
     * 店铺
     */
    var shopList: MutableList<ShopListData>,

    /**
     * 秒杀id
     */
    var flashSaleId: Int? = null
)
