package cn.garberio.zlyj.model.form

/**
 * @description:
 - userId 用户ID
 - companyName 企业名称
 - contactName 联系人名称
 - contactPhone 联系人电话
 - businessScope 主营业务
 */
data class RecommendMerchantForm(
        var userId: Long? = null,
        var companyName: String? = null,
        var contactName: String? = null,
        var contactPhone: String? = null,
        var businessScope: String? = null
)
