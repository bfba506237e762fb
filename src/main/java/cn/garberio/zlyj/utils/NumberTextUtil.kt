package cn.garberio.zlyj.utils

import android.widget.EditText

/** Shows a phone number split as "138 1234 5678". */
class NumberTextUtil {

    /** Puts number into editText in 3-4-4 groups and moves the cursor to the end. */
    fun getBlankNumberText(editText: EditText, number: String) {
        val text = blank(number)
        editText.setText(text)
        editText.setSelection(text.length)
    }

    companion object {
        /** Digits of number (spaces dropped) grouped 3-4-4 with single spaces. */
        fun blank(number: CharSequence): String {
            val digits = number.filter { it != ' ' }
            val out = StringBuilder()
            digits.forEachIndexed { i, c ->
                if (i == 3 || i == 7) out.append(' ')
                out.append(c)
            }
            return out.toString()
        }
    }
}
