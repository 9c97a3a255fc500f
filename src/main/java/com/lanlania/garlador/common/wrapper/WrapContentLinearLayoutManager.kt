/*
 * Lays out a vertical list like LinearLayoutManager, but catches any IndexOutOfBoundsException
 * thrown by the base layout pass and logs it through Sentry's logcat adapter, so the pass returns
 * normally instead of passing the exception on.
 */
package com.lanlania.garlador.common.wrapper

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.sentry.android.core.SentryLogcatAdapter

class WrapContentLinearLayoutManager(context: Context?) : LinearLayoutManager(context){
    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            // Log the IndexOutOfBoundsException instead of letting the layout pass crash
            SentryLogcatAdapter.e("WrapLinearLayoutManager", "meet a IOOBE in RecyclerView")
        }
    }
}
