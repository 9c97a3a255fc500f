/*
 * TabLayout with a settable previous position, -1 until assigned, and the last tab's index, which
 * is -1 when there are no tabs.
 */
package com.lanlania.garlador.mobile.home.ui

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.tabs.TabLayout

class ToolbarTabLayout(
    context: Context, attrs: AttributeSet?
) : TabLayout(context, attrs) {

    var previousTabPosition = -1
    val lastTabPosition get() = tabCount - 1
}
