/*
 * Frame layout that inflates a time text view and a caption text view and fills them from the
 * TimerItemView XML attributes; time and caption read and write those views' text directly.
 */
package com.lanlania.garlador.countdowntimerlayout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView

class TimerItemView : FrameLayout {

    val timeView: AppCompatTextView
    val captionView: AppCompatTextView

    var time: CharSequence?
        get() {
            return timeView.text
        }
        set(value) {
            timeView.text = value
        }

    var caption: CharSequence?
        get() {
            return captionView.text
        }
        set(value) {
            captionView.text = value
        }

    /**
     * Only an attrs constructor exists, so the view is built from layout XML or with explicit
     * attributes.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {

        LayoutInflater.from(context).inflate(R.layout.view_countdowntimer, this, true)

        timeView = findViewById(R.id.time)
        captionView = findViewById(R.id.caption)

        val a = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.TimerItemView,
            0, 0)

        try {
            time = a.getString(R.styleable.TimerItemView_time)
            caption = a.getString(R.styleable.TimerItemView_caption)
        } finally {
            // Recycled in finally so the typed array is returned even if reading an attribute
            // throws.
            a.recycle()
        }

    }
}
