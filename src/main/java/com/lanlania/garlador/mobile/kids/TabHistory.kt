/*
 * Keeps a stack of tab IDs for back navigation, with the most recently selected tab at the end and
 * the current tab at index 0. Every change notifies the registered listeners. The stack survives
 * process recreation through SavedStateRegistry, which register connects.
 */
package com.lanlania.garlador.mobile.kids

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.savedstate.SavedStateRegistry

class TabHistory : SavedStateRegistry.SavedStateProvider {
    private val tabStack = mutableListOf<Int>()
    private val listeners = mutableListOf<OnChangeListener>()

    private var currentTab: Int? = null

    fun setCurrentTab(tab: Int) {
        currentTab = tab

        pushCurrentTab()
    }

    fun getTopTab(): Int? = tabStack.lastOrNull()

    fun getStackSize(): Int = tabStack.size

    /**
     * On an empty stack this returns null, and listeners are still notified.
     */
    fun popTab(): Int? = tabStack.removeLastOrNull().apply {
        notifyListeners()
    }

    private fun pushCurrentTab() {
        // The current tab is inserted at the bottom unless it is already there; for example, [2,5]
        // with current tab 1 becomes [1,2,5].
        if (tabStack.firstOrNull() != currentTab) {
            currentTab?.let { tabStack.add(0, it) }
        }

        notifyListeners()
    }

    fun selectTab(tab: Int) {
        // This moves the tab to the top; for example, [1,3,2] with current tab 1 becomes [1,2,3]
        // after selecting 3.
        tabStack.removeAll { it == tab }
        tabStack.add(tab)

        pushCurrentTab()
    }

    fun register(key: String, savedStateRegistry: SavedStateRegistry) {
        savedStateRegistry.registerSavedStateProvider(key, this)

        // On a first launch this is null, which leaves only the current tab on the stack.
        val bundle = savedStateRegistry.consumeRestoredStateForKey(key)

        restoreState(bundle)
    }

    fun restoreState(bundle: Bundle?) {
        tabStack.clear()

        val saved = bundle?.getIntArray("TAB_HISTORY_STACK")
        tabStack.addAll(saved?.toList() ?: emptyList())

        pushCurrentTab()
    }

    fun addListener(listener: OnChangeListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: OnChangeListener) {
        listeners.remove(listener)
    }

    private fun notifyListeners() {
        listeners.forEach { it.onChanged() }
    }

    interface OnChangeListener {
        fun onChanged()
    }

    override fun saveState(): Bundle = bundleOf(
        "TAB_HISTORY_STACK" to tabStack.toIntArray()
    )

    companion object
}
