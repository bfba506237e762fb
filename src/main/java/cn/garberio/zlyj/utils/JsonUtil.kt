/*
 * Re-indents JSON in one pass, tracking nesting depth and whether the scan is inside a string
 * literal. String contents are copied verbatim; outside them, whitespace is dropped and line
 * breaks and indentation are added at brackets and commas.
 */
package cn.garberio.zlyj.utils

/** Pretty-prints JSON text (indentation only; strings and numbers are kept as they are). */
object JsonUtil {
    private const val INDENT = "    "

    fun formatJson(json: String?): String {
        if (json.isNullOrEmpty()) return ""
        val out = StringBuilder(json.length * 2)
        var level = 0
        var inString = false
        var escaped = false
        for (c in json) {
            // A backslash sets escaped, so the next character, even a quote, cannot end the
            // string.
            if (inString) {
                out.append(c)
                when {
                    escaped -> escaped = false
                    c == '\\' -> escaped = true
                    c == '"' -> inString = false
                }
                continue
            }
            when (c) {
                '"' -> {
                    inString = true
                    out.append(c)
                }
                '{', '[' -> {
                    out.append(c).append('\n')
                    level++
                    repeat(level) { out.append(INDENT) }
                }
                '}', ']' -> {
                    // Clamped so an unmatched closer cannot push the depth below 0.
                    level = (level - 1).coerceAtLeast(0)
                    val trimmed = out.trimEnd()
                    // For an empty container like {}, the newline and indent written after the
                    // opener are trimmed away, leaving {} on one line.
                    if (trimmed.endsWith('{') || trimmed.endsWith('[')) {
                        out.setLength(trimmed.length)
                    } else {
                        out.append('\n')
                        repeat(level) { out.append(INDENT) }
                    }
                    out.append(c)
                }
                ',' -> {
                    out.append(c).append('\n')
                    repeat(level) { out.append(INDENT) }
                }
                ':' -> out.append(": ")
                ' ', '\t', '\n', '\r' -> Unit
                else -> out.append(c)
            }
        }
        return out.toString()
    }
}
