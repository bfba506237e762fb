/*
 * Product card body of a chat message, one of the MsgBody subtypes; type defaults to 0.
 */
package cn.garberio.zlyj.pojo

data class ProductMsgBody(
    var aliasId: String? = null,
    var product_id: String? = null,
    var cover: String? = null,
    var title: String? = null,
    var name: String? = null,
    var price: String? = null,
    var type: Int = 0
) : MsgBody()
