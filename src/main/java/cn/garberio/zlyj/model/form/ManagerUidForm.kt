package cn.garberio.zlyj.model.form

/**
 * @description:
 - userId 角色id
 - offset 起点（获取历史记录的起始位置）
 - limit 查找数量（每次获取历史记录的数量）
 - status 记录的状态（默认-1）
 */
data class ManagerUidForm(
        var userId: Long? = null,
        var offset: Int? = null,
        var limit: Int? = null,
        var status: Int? = -1
)
