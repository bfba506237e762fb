/*
 * Models a JSON error body; HttpErrorHelper shows its message field to the user.
 */
package cn.garberio.zlyj.utils.net

data class DataErrorVo(
    val returnCode: Any,
    val message: String = "",
    val resultData: Any,
    val time: Any
)
