/*
 * Carries product recommendation details in nullable, mutable fields that default to null.
 */
package cn.garberio.zlyj.model.form

/**
 * Price is kept as text, and nothing here parses it.
 */
data class RecommendProductForm(
    var userId: Long? = null,
    var supplierName: String? = null,
    var productName: String? = null,
    var supplierPhone: String? = null,
    var productBrand: String? = null,
    var productPrice: String? = null,
    var productPicture: String? = null,
    var productDes: String? = null,
)
