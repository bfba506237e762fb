/*
 * Mutable content holder without Json annotations; all defaults allow no-argument construction.
 */
package cn.garberio.zlyj.pojo

data class MsgContentVo(
    var msg: String = "",
    var h: Int? = 0,
    var w: Int? = 0,
    var url: String? = "",
    var items: String? = null
)
