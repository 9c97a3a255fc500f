package com.lanlania.garlador.common_tv.ui.keyboard

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.GridLayout

/**
 * The on-screen digit pad of the TV PIN pages, for the D-pad: a digit goes into the page's input
 * field, the delete key takes the last one off, and the special key runs its listener (back).
 */
class NumberKeyboard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : GridLayout(context, attrs) {

    private var specialListener: ((View) -> Unit)? = null

    init {
        columnCount = 3
        (1..9).forEach { digit -> addKey(digit.toString()) { type(digit.toString()) } }
        addKey(SPECIAL) { v -> specialListener?.invoke(v) }
        addKey("0") { type("0") }
        addKey(DELETE) { target()?.text?.let { if (it.isNotEmpty()) it.delete(it.length - 1, it.length) } }
    }

    fun setKeySpecialListener(listener: (View) -> Unit) {
        specialListener = listener
    }

    private fun addKey(label: String, onClick: (View) -> Unit) {
        addView(Button(context).apply {
            text = label
            isFocusable = true
            setOnClickListener(onClick)
        })
    }

    private fun type(digit: String) {
        target()?.append(digit)
    }

    /** The input field of the page this pad is on. */
    private fun target(): EditText? {
        var parent = parent as? ViewGroup
        while (parent?.parent is ViewGroup) parent = parent.parent as ViewGroup
        return parent?.let { find(it) }
    }

    private fun find(group: ViewGroup): EditText? {
        for (i in 0 until group.childCount) {
            when (val child = group.getChildAt(i)) {
                is EditText -> if (child.isEnabled) return child
                is NumberKeyboard -> {}
                is ViewGroup -> find(child)?.let { return it }
            }
        }
        return null
    }

    companion object {
        const val SPECIAL = "⟵"
        const val DELETE = "⌫"
    }
}
