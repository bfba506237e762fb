/*
 * Chat message body for a file: its local path, display name and size.
 */
package cn.garberio.zlyj.pojo

data class FileMsgBody(
    var localPath: String? = null,
    var displayName: String? = null,
    var size: Long = 0
) : MsgBody()
