package cn.garberio.zlyj.utils

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/** Keeps a phone number field grouped as "138 1234 5678" while typing, keeping the cursor in place. */
class PhoneNumberTextWatcher(private val editText: EditText) : TextWatcher {

    private var formatting = false

    /** Where a single space was just deleted, or -1. */
    private var deletedSpaceAt = -1

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        if (formatting) return
        deletedSpaceAt = if (s != null && count == 1 && after == 0 && s[start] == ' ') start else -1
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        if (formatting || s == null) return
        var cursor = editText.selectionEnd.coerceIn(0, s.length)
        var changed = false
        formatting = true
        // Backspace over a space removes the digit before it, else the space would just come back.
        if (deletedSpaceAt in 1..s.length) {
            s.delete(deletedSpaceAt - 1, deletedSpaceAt)
            cursor = deletedSpaceAt - 1
            changed = true
        }
        deletedSpaceAt = -1
        val formatted = NumberTextUtil.blank(s)
        if (formatted != s.toString()) {
            // Keep the cursor after the same number of digits.
            val digitsBefore = s.subSequence(0, cursor.coerceAtMost(s.length)).count { it != ' ' }
            var newCursor = 0
            var seen = 0
            while (newCursor < formatted.length && seen < digitsBefore) {
                if (formatted[newCursor] != ' ') seen++
                newCursor++
            }
            s.replace(0, s.length, formatted)
            cursor = newCursor
            changed = true
        }
        formatting = false
        if (changed) editText.setSelection(cursor.coerceIn(0, editText.text.length))
    }
}
