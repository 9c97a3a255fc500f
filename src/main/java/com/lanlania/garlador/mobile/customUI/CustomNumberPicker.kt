/*
 * NumberPicker that applies the iran_yekan_web_regular font resource to each TextView child as the
 * picker adds it.
 */
package com.lanlania.garlador.mobile.customUI

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.lanlania.garlador.mobile.R

class CustomNumberPicker : NumberPicker {
        constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
        constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)


        /**
         * Every child the picker inflates passes through here, so the font is set after super has
         * attached it; children that are not TextViews keep their own look.
         */
        override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
            super.addView(child, index, params)
            applyFont(child)
        }

        private fun applyFont(view: View?) {
            if (view is TextView) {
                // The font resource is loaded again for each TextView child added.
                val tf =  ResourcesCompat.getFont(
                    context,
                    R.font.iran_yekan_web_regular
                )
                view.typeface = tf
            }
        }
}
