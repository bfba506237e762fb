/*
 * Builds the chat input panel for one activity through chained bind calls: each call stores a view
 * and may attach a listener, and later behaviour depends on what has been bound. Taps on the add
 * or emoji button go through togglePanel, which shows one page of the bottom layout and hides the
 * keyboard, or goes back to the keyboard on a second tap. While the keyboard and bottom layout
 * swap, the content layout is held at its measured pixel height and restored 200 ms later to the
 * height and weight saved when it was bound. bindEmojiLayout must come before bindEmojiData, which
 * does nothing without it.
 */
package cn.garberio.zlyj.utils

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import cn.garberio.appcore.extention.dp2px
import cn.garberio.zlyj.R
import cn.garberio.zlyj.emoji.EmojiAdapter
import cn.garberio.zlyj.emoji.EmojiBean
import cn.garberio.zlyj.emoji.EmojiVpAdapter

/** Chat input panel: switches between the soft keyboard and the emoji / "more" pages of the bottom layout. */
class ChatUiHelper private constructor(private val activity: Activity) {

    private val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    private var contentLayout: View? = null
    /**
     * The bound height and weight are saved here so that unlockContentHeightDelayed can restore
     * them after lockContentHeight has overwritten them.
     */
    private var contentHeight = ViewGroup.LayoutParams.MATCH_PARENT
    private var contentWeight = 0f
    private var sendButton: View? = null
    private var bubbleLayout: View? = null
    private var editText: EditText? = null
    private var bottomLayout: View? = null
    private var emojiLayout: LinearLayout? = null
    private var addLayout: LinearLayout? = null
    private var addButton: View? = null

    companion object {
        private const val EMOJI_COLUMNS = 7
        /**
         * Each page also gets one delete cell, so 20 emoji plus delete fill exactly 3 rows of
         * EMOJI_COLUMNS (7 × 3 = 21).
         */
        private const val EMOJI_PER_PAGE = 20

        fun with(activity: Activity): ChatUiHelper = ChatUiHelper(activity)
    }

    /** The message list area; its height is held while the keyboard and bottom layout swap. */
    fun bindContentLayout(view: View): ChatUiHelper {
        contentLayout = view
        // The values are captured only once, at bind time, so any later change to the layout
        // params is lost the next time the height is unlocked.
        view.layoutParams?.let {
            contentHeight = it.height
            contentWeight = (it as? LinearLayout.LayoutParams)?.weight ?: 0f
        }
        return this
    }

    /** Shown only while the input has text (the add button takes its place otherwise). */
    fun bindttToSendButton(view: View): ChatUiHelper {
        sendButton = view
        updateSendButton()
        return this
    }

    /** The product bubble; hidden once a panel or the keyboard opens. */
    fun bindBubbleLayout(view: View): ChatUiHelper {
        bubbleLayout = view
        return this
    }

    fun bindEditText(editText: EditText): ChatUiHelper {
        this.editText = editText
        editText.requestFocus()
        // The listener returns false, so the EditText still handles the touch itself (cursor,
        // focus). On ACTION_UP, an open bottom layout is swapped for the keyboard with the content
        // height held.
        editText.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                bubbleLayout?.visibility = View.GONE
                if (isBottomLayoutShowing()) {
                    lockContentHeight()
                    hideBottomLayout(true)
                    unlockContentHeightDelayed()
                }
            }
            false
        }
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Runs on every edit, so the send and add buttons always trade places as the text
            // becomes empty or non-empty.
            override fun afterTextChanged(s: Editable?) {
                updateSendButton()
            }
        })
        updateSendButton()
        return this
    }

    /** The panel that holds the emoji and the "more" layouts. */
    fun bindBottomLayout(view: View): ChatUiHelper {
        bottomLayout = view
        return this
    }

    fun bindEmojiLayout(layout: LinearLayout): ChatUiHelper {
        emojiLayout = layout
        return this
    }

    fun bindAddLayout(layout: LinearLayout): ChatUiHelper {
        addLayout = layout
        return this
    }

    /** Toggles the "more" page (album, camera, order). */
    fun bindToAddButton(view: View): ChatUiHelper {
        addButton = view
        view.setOnClickListener { togglePanel(addLayout, emojiLayout) }
        updateSendButton()
        return this
    }

    /** Toggles the emoji page. */
    fun bindToEmojiButton(view: View): ChatUiHelper {
        view.setOnClickListener { togglePanel(emojiLayout, addLayout) }
        return this
    }

    /** Fills the emoji layout with pages of emoji (last cell of a page deletes); a tap edits the input. */
    fun bindEmojiData(): ChatUiHelper {
        val layout = emojiLayout ?: return this
        // The range holds 80 code points, and Character.toChars turns each into a surrogate pair
        // string. chunked(20) then gives 4 pages.
        val emojis = (0x1F600..0x1F64F).map { String(Character.toChars(it)) }
        val pages: List<View> = emojis.chunked(EMOJI_PER_PAGE).map { createEmojiPage(it) }
        val pager = ViewPager(activity)
        pager.adapter = EmojiVpAdapter(pages)
        // A positive height means the layout has a fixed size, so the pager fills it.
        // MATCH_PARENT, WRAP_CONTENT (both negative) or a missing height gives a 200 dp pager
        // instead.
        val fixedHeight = (layout.layoutParams?.height ?: 0) > 0
        val height = if (fixedHeight) ViewGroup.LayoutParams.MATCH_PARENT else dp2px(activity, 200f)
        layout.addView(pager, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height))
        return this
    }

    fun hideSoftInput() {
        val input = editText ?: return
        imm.hideSoftInputFromWindow(input.windowToken, 0)
    }

    /** Hides the bottom layout, then opens the keyboard when showSoftInput. */
    fun hideBottomLayout(showSoftInput: Boolean) {
        bottomLayout?.visibility = View.GONE
        if (showSoftInput) showSoftInput()
    }

    fun isBottomLayoutShowing(): Boolean = bottomLayout?.visibility == View.VISIBLE

    private fun togglePanel(show: View?, other: View?) {
        bubbleLayout?.visibility = View.GONE
        // Both conditions are needed: the bottom layout may be hidden while the requested page
        // still has VISIBLE from an earlier toggle.
        if (isBottomLayoutShowing() && show?.visibility == View.VISIBLE) {
            // A second tap on the same button goes back to the keyboard.
            lockContentHeight()
            hideBottomLayout(true)
            unlockContentHeightDelayed()
            return
        }
        show?.visibility = View.VISIBLE
        other?.visibility = View.GONE
        // When the keyboard is up, hiding it would first grow the list and showing the panel would
        // shrink it again. Locking the height avoids that jump. Without a keyboard there is no
        // resize to hide.
        if (isSoftInputShown()) {
            lockContentHeight()
            showBottomLayout()
            unlockContentHeightDelayed()
        } else {
            showBottomLayout()
        }
    }

    private fun showBottomLayout() {
        hideSoftInput()
        bottomLayout?.visibility = View.VISIBLE
    }

    private fun showSoftInput() {
        val input = editText ?: return
        input.requestFocus()
        // Posting delays the request until after the focus change has been processed, which the
        // input method needs before it can attach.
        input.post { imm.showSoftInput(input, 0) }
    }

    private fun isSoftInputShown(): Boolean {
        val decorView = activity.window.decorView
        val visible = Rect()
        decorView.getWindowVisibleDisplayFrame(visible)
        // The keyboard counts as shown when the part of the window below the visible frame is over
        // a fifth of the decor height. For example, a decor of 2000 px with visible.bottom 1200
        // hides 800 px, and 800 > 400 gives true.
        return decorView.height - visible.bottom > decorView.height / 5
    }

    private fun updateSendButton() {
        // With no bound EditText the text is null, so hasText is false and only the add button
        // shows.
        val hasText = !editText?.text.isNullOrEmpty()
        sendButton?.visibility = if (hasText) View.VISIBLE else View.GONE
        addButton?.visibility = if (hasText) View.GONE else View.VISIBLE
    }

    /** Fixes the content height so the list does not jump while the keyboard opens or closes. */
    private fun lockContentHeight() {
        val content = contentLayout ?: return
        val params = content.layoutParams ?: return
        // Fixing the current measured pixels and dropping the weight keeps LinearLayout from
        // giving the content the space the keyboard or panel frees.
        params.height = content.height
        (params as? LinearLayout.LayoutParams)?.weight = 0f
        content.layoutParams = params
    }

    private fun unlockContentHeightDelayed() {
        val content = contentLayout ?: return
        // The 200 ms delay lets the keyboard or panel finish resizing the window before the
        // content goes back to its bound height and weight.
        content.postDelayed({
            val params = content.layoutParams ?: return@postDelayed
            params.height = contentHeight
            (params as? LinearLayout.LayoutParams)?.weight = contentWeight
            content.layoutParams = params
        }, 200)
    }

    private fun createEmojiPage(emojis: List<String>): View {
        // Id 0 is the delete cell (see EmojiAdapter); the others use their code point as id.
        val beans = emojis.map { EmojiBean(it.codePointAt(0), it) } + EmojiBean(0, "")
        val recycler = RecyclerView(activity)
        recycler.layoutManager = GridLayoutManager(activity, EMOJI_COLUMNS)
        recycler.adapter = EmojiAdapter(beans, 0, 0)
        recycler.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                val click = View.OnClickListener {
                    // The position is read at click time, not at attach time, so a recycled view
                    // still maps to the cell it now shows.
                    val position = recycler.getChildAdapterPosition(view)
                    when {
                        position == RecyclerView.NO_POSITION -> Unit
                        position >= emojis.size -> deleteBeforeCursor()
                        else -> insertAtCursor(emojis[position])
                    }
                }
                view.setOnClickListener(click)
                // The inner et_emoji view is made non-focusable so a tap does not take focus from
                // the chat input, and its clicks go to the same handler.
                view.findViewById<View>(R.id.et_emoji)?.apply {
                    isFocusable = false
                    isFocusableInTouchMode = false
                    setOnClickListener(click)
                }
            }

            override fun onChildViewDetachedFromWindow(view: View) {
            }
        })
        return recycler
    }

    private fun insertAtCursor(emoji: String) {
        val input = editText ?: return
        // The selection can be reversed or -1 when there is no cursor. For example, start 5 and
        // end 2 replace 2..5, and -1 and -1 insert at 0.
        val start = minOf(input.selectionStart, input.selectionEnd).coerceAtLeast(0)
        val end = maxOf(input.selectionStart, input.selectionEnd).coerceAtLeast(0)
        input.text.replace(start, end, emoji)
    }

    private fun deleteBeforeCursor() {
        val input = editText ?: return
        // A DEL press and release is sent so the input's own key handling deletes before the
        // cursor, just as a backspace key would.
        input.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
        input.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL))
    }
}
