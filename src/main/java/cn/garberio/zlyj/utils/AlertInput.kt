/*
 * Shows a dialog whose numeric field starts at quantity and is reset to "1" whenever its text
 * stops being a valid integer, with the caller's listeners attached to the confirm and cancel
 * buttons. Each call to showInputAlert inflates a new view and points editQuantity at its field,
 * so after several calls the field holds only the most recent dialog's input.
 */
package cn.garberio.zlyj.utils

import android.content.Context
import android.content.DialogInterface
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.widget.EditText

import androidx.appcompat.app.AlertDialog

import cn.garberio.zlyj.R

class AlertInput constructor(var context: Context, var quantity: Int){

    var editQuantity: EditText? = null

    fun showInputAlert(confirmClickListener: DialogInterface.OnClickListener, cancelClickListener: DialogInterface.OnClickListener) {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.alert_input, null, false)
        // Reassigned on every call; the watcher below also reads this field rather than its own
        // view, so it edits whichever field was inflated last.
        editQuantity = view.findViewById(R.id.edit_quantity) as EditText?
        editQuantity?.setText(Integer.toString(quantity))
        // Validation runs on every edit; for example clearing the field makes parseInt("") throw,
        // and "99999999999" throws because it exceeds Int range, so both become "1".
        editQuantity?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // Falls back to "1" whenever the input is not a valid integer
                try {
                    Integer.parseInt(editable.toString())
                } catch (e: Exception) {
                    // The watcher is detached before setText because setText would otherwise call
                    // afterTextChanged again from inside itself, then reattached so later edits
                    // are still checked.
                    editQuantity?.removeTextChangedListener(this)
                    editQuantity?.setText("1")
                    editQuantity?.addTextChangedListener(this)
                }

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
        // With setCancelable(true), back or an outside touch dismisses the dialog without calling
        // either button listener.
        AlertDialog.Builder(context)
                .setCancelable(true)
                .setView(view)
                .setPositiveButton(R.string.confirm, confirmClickListener)
                .setNegativeButton(R.string.cancel, cancelClickListener).create().show()
    }
}
