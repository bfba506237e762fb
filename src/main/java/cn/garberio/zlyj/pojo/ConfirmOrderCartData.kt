/*
 * Wraps a required, mutable list of cart products; it cannot be null.
 */
package cn.garberio.zlyj.pojo

data class ConfirmOrderCartData(
   var cartProductList:MutableList<CartProductListData>
)
