/*
 * Request body that picks one bargain product and its SKU by Int ids, plus the product alias id;
 * unset fields stay null.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

data class BargainOrderBody(
    /**
     * 商品id
     */
    @Json(name = "productAliasId")
    val productAliasId: String? = null,

    /**
     * 砍价商品id
     */
    @Json(name = "bargainProductId")
    val bargainProductId: Int? = null,

    /**
     * 砍价规格
     */
    @Json(name = "bargainProductSkuId")
    val bargainProductSkuId: Int? = null
)
