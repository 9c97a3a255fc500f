/*
 * Holds reusable Compose content for a search text field and a search top bar: an icon slot, a
 * button label slot, an empty slot, and preview lambdas that draw the top bar, its action row and
 * a filter button with fixed sample values. Each lambda has the same shape: skip when the composer
 * reports nothing changed, otherwise open a trace event keyed by the lambda's number, emit its
 * content, then close the trace. The preview bars fetch their action rows through the getters when
 * they run, so reassigning a @JvmField changes what those previews show.
 */
package com.lanlania.garlador.search_mo.ui.component

import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material.IconKt
import androidx.compose.material.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.p
import androidx.compose.ui.text.n
import com.lanlania.garlador.common_app.compose.theme.AppDimens
import com.microsoft.clarity.designsystem.AppTypography
import com.microsoft.clarity.e1.v
import com.microsoft.clarity.e3.f
import com.microsoft.clarity.e3.j
import com.microsoft.clarity.r0.e0
import com.microsoft.clarity.resources.Drawables
import com.microsoft.clarity.resources.Strings
import com.microsoft.clarity.searchresources.SearchStrings
import com.microsoft.clarity.x1.b

/**
 * Composable lambdas of SearchTextField.kt, created once and reused.
 */
object `ComposableSingletons$SearchTextFieldKt` {
    /**
     * Icon slot for the search text field; since it is a var, callers may swap it, and
     * getIconContent hands out whatever it holds at call time.
     */
    @JvmField
    var iconContent: (Composer, Int) -> Unit = b.b(-1766746981, false) { composer: Composer, changed: Int ->
        if ((changed and 0xb) == 2 && composer.skipping) {
            // Taken only when the changed flags show no new input and the composer is skipping;
            // jumping to the group end keeps the previous output instead of emitting the icon
            // again.
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                // The key equals the number given when the lambda was built, tying this trace
                // event to this group; it must pair with the traceEventEnd below, which sits
                // behind the same isTraceInProgress guard.
                traceEventStart(-1766746981, changed, -1,
                    "com.lanlania.garlador.search_mo.ui.component.ComposableSingletons\$SearchTextFieldKt.lambda-1.<anonymous> (SearchTextField.kt:42)")
            }
            // The size comes from the theme's icon dimension read through the composer, so it
            // follows the active AppDimens values.
            val modifier = SizeKt.r(Modifier, AppDimens.INSTANCE.getIconSize(composer, AppDimens.STABILITY))
            // Passes the searchFieldIcon drawable and the searchFieldIconDescription string
            // together with the sized modifier.
            IconKt.a(f.c(Drawables.searchFieldIcon, composer, 0), j.a(SearchStrings.searchFieldIconDescription, composer, 0),
                modifier, 0L, composer, 8, 8)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    } as (Composer, Int) -> Unit

    /**
     * Returns the field as it stands when called, so a reassignment is seen by later compositions.
     */
    fun getIconContent(): (Composer, Int) -> Unit {
        return iconContent
    }
}

/**
 * Composable lambdas of SearchTopBar.kt, created once and reused.
 */
object `ComposableSingletons$SearchTopBarKt` {
    /**
     * Label slot for the top bar's button; the receiver argument is ignored.
     */
    @JvmField
    var buttonLabelContent: e0.(Composer, Int) -> Unit = b.b(1712010793, false) { _: e0, composer: Composer, changed: Int ->
        if ((changed and 0x51) == 16 && composer.skipping) {
            // The mask differs from the 0xb test used by receiverless lambdas because the receiver
            // adds its own bits to the changed flags; the skip rule is otherwise the same.
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(1712010793, changed, -1,
                    "com.lanlania.garlador.search_mo.ui.component.ComposableSingletons\$SearchTopBarKt.lambda-1.<anonymous> (SearchTopBar.kt:45)")
            }
            // The label text is Strings.topBarButtonLabel, and its style starts from
            // AppTypography's button text style with one field overridden, so theme changes to
            // that style still reach the label.
            TextKt.b(j.a(Strings.topBarButtonLabel, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                n.c(AppTypography.INSTANCE.getButtonTextStyle(composer, AppTypography.STABILITY), 0L, 0L, p.c.a(), null, null, null, null, 0L,
                    null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777211, null), composer,
                0, 0, 65534)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    } as e0.(Composer, Int) -> Unit

    /**
     * Emits nothing: only the trace calls run, so passing it fills a slot with an empty but valid
     * group.
     */
    @JvmField
    var emptyContent: e0.(Composer, Int) -> Unit = b.b(774614512, false) { _: e0, composer: Composer, changed: Int ->
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(774614512, changed, -1,
                    "com.lanlania.garlador.search_mo.ui.component.ComposableSingletons\$SearchTopBarKt.lambda-2.<anonymous> (SearchTopBar.kt:76)")
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    } as e0.(Composer, Int) -> Unit

    @JvmField
    var filterButtonPreview: (Composer, Int) -> Unit = b.b(1279895627, false) { composer: Composer, changed: Int ->
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(1279895627, changed, -1,
                    "com.lanlania.garlador.search_mo.ui.component.ComposableSingletons\$SearchTopBarKt.lambda-3.<anonymous> (SearchTopBar.kt:132)")
            }
            // Preview of the filter button with a fixed value of 10 and a click handler that does
            // nothing.
            FilterButtonWithBadge(10, {}, composer, 54)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    } as (Composer, Int) -> Unit

    /**
     * Action row for the background preview bar, which reads it through
     * getWithBackgroundPreviewActions only when that preview composes.
     */
    @JvmField
    var withBackgroundPreviewActions: e0.(Composer, Int) -> Unit = b.b(201097840, false) { _: e0, composer: Composer, changed: Int ->
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(201097840, changed, -1,
                    "com.lanlania.garlador.search_mo.ui.component.ComposableSingletons\$SearchTopBarKt.lambda-4.<anonymous> (SearchTopBar.kt:147)")
            }
            // Sample arguments only: 30, null, two false flags and two no-op callbacks, so nothing
            // in the preview reacts to taps.
            SearchTopBarActions(30, null, false, {}, false, {}, composer, 199686, 22)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    } as e0.(Composer, Int) -> Unit

    @JvmField
    var searchTopBarWithBackgroundPreview: (Composer, Int) -> Unit = b.b(1380968783, false) { composer: Composer, changed: Int ->
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(1380968783, changed, -1,
                    "com.lanlania.garlador.search_mo.ui.component.ComposableSingletons\$SearchTopBarKt.lambda-5.<anonymous> (SearchTopBar.kt:143)")
            }
            // The background colour is read from the current theme through the composer; the query
            // is empty, text changes are dropped, and the action row comes from the getter so a
            // reassigned field shows up here.
            SearchTopBar(BackgroundKt.d(Modifier, v.a.a(composer, v.b).c(), null, 2, null), "",
                { _: String -> }, true, `ComposableSingletons$SearchTopBarKt`.getWithBackgroundPreviewActions(), composer,
                28080, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    } as (Composer, Int) -> Unit

    @JvmField
    var secondFilterButtonPreview: (Composer, Int) -> Unit = b.b(-709836596, false) { composer: Composer, changed: Int ->
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(-709836596, changed, -1,
                    "com.lanlania.garlador.search_mo.ui.component.ComposableSingletons\$SearchTopBarKt.lambda-6.<anonymous> (SearchTopBar.kt:163)")
            }
            // Makes the same call as filterButtonPreview but lives in its own lambda with its own
            // key and trace label.
            FilterButtonWithBadge(10, {}, composer, 54)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    } as (Composer, Int) -> Unit

    @JvmField
    var previewActions: e0.(Composer, Int) -> Unit = b.b(-36588367, false) { _: e0, composer: Composer, changed: Int ->
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(-36588367, changed, -1,
                    "com.lanlania.garlador.search_mo.ui.component.ComposableSingletons\$SearchTopBarKt.lambda-7.<anonymous> (SearchTopBar.kt:178)")
            }
            // Same sample action row as withBackgroundPreviewActions, consumed by
            // searchTopBarPreview.
            SearchTopBarActions(30, null, false, {}, false, {}, composer, 199686, 22)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    } as e0.(Composer, Int) -> Unit

    @JvmField
    var searchTopBarPreview: (Composer, Int) -> Unit = b.b(-51978288, false) { composer: Composer, changed: Int ->
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(-51978288, changed, -1,
                    "com.lanlania.garlador.search_mo.ui.component.ComposableSingletons\$SearchTopBarKt.lambda-8.<anonymous> (SearchTopBar.kt:174)")
            }
            // Same bar as the background preview but with null as the first argument, so the
            // background modifier built there is absent; the final argument also differs, 1
            // instead of 0.
            SearchTopBar(null, "", { _: String -> }, true,
                `ComposableSingletons$SearchTopBarKt`.getPreviewActions(), composer, 28080, 1)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    } as (Composer, Int) -> Unit

    /**
     * Each getter returns the current field value, which is how the preview lambdas pick up their
     * action rows at composition time.
     */
    fun getButtonLabelContent(): e0.(Composer, Int) -> Unit {
        return buttonLabelContent
    }

    fun getEmptyContent(): e0.(Composer, Int) -> Unit {
        return emptyContent
    }

    fun getWithBackgroundPreviewActions(): e0.(Composer, Int) -> Unit {
        return withBackgroundPreviewActions
    }

    fun getPreviewActions(): e0.(Composer, Int) -> Unit {
        return previewActions
    }
}
