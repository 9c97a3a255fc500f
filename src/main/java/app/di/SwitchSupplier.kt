/*
 * Builds a no-argument supplier whose fixed kind selects what invoke returns. Depending on kind,
 * the result is a new empty mutable map, a new object, a shared constant, a class name, or an
 * enum-like item; kind 8 and every other value return Unit.
 */
package app.di

import androidx.compose.material3.DefaultSingleRowTopAppBarOverride
import androidx.compose.material3.S2_2

import app.exoplayer.models.DimenComparator
import app.subscriptionui.PlanBadgeStyler

import com.lanlania.garlador.mobile.fragments.media_question.MediaQuestionFragment
import com.lanlania.garlador.search_mo.ui.SearchContentType

import dc.a_2

import nointernet.NoInternetViewModel

class SwitchSupplier(val kind: Int) : a_2<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            // Each call creates a separate map, so callers never share one.
            0 -> mutableMapOf<Any, Any>()
            1 -> DefaultSingleRowTopAppBarOverride.a_5
            2 -> S2_2()
            3 -> DimenComparator(0)
            4 -> NoInternetViewModel()
            5 -> PlanBadgeStyler()
            // Returns the class's qualified name string.
            6 -> MediaQuestionFragment::class.qualifiedName
            7 -> SearchContentType.LoadingItem
            8 -> Unit
            else -> Unit
        }
    }
}
