package cn.garberio.zlyj.model.form

/**
 * @description:
 * userId 接推荐人的用户id
 * offset 获取记录的起点
 * limit 每次请求记录的数量
 */
data class QueryRecommendHistoryForm(
        var userId: Int? = null,
        var offset: Int? = null,
        var limit: Int? = null
)
