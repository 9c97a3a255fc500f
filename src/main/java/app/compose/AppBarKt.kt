/*
 * Builds a top bar from three composables. TopAppBar resolves its defaulted arguments and hands
 * h3_2.a a SearchBarRow for the bar area and a PaddedBoxContent for the body. SearchBarRow then
 * places BackButton and AppBarTitle in a row, and AppBarTitle draws the title with an optional
 * count. Each function first folds the caller's changed flags and the L or l results into a dirty
 * bitmask, with one three-bit slot per parameter. It skips its body only when every slot reads as
 * unchanged and t() is true. Finally it stores a restart lambda built from its own arguments on
 * the scope returned by X().
 */
package app.compose

import evrilin.ComposeHelper
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.W_2
import androidx.compose.foundation.layout.d0_2
import androidx.compose.material3.d4
import androidx.compose.material3.h3_2
import androidx.compose.runtime.E0_2
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.node.ComposeUiNode
import app.ui.compose.AppColorScheme
import app.ui.compose.ColorPalette
import app.ui.compose.ColorSchemeSelector
import app.ui.compose.TypographyDefaults
import app.ui.image.ImageButton
import composition.ComposeNodeHelper
import spacing.ComposeLayoutHelper

/**
 * Draws an ImageButton with a resource painter, a white tint and the label "Back button" that
 * calls onBack. SearchBarRow calls it with changed = 6, so the modifier slot counts as already
 * decided and only onBack is checked.
 */
fun BackButton(
        changed: Int,
        composer: androidx.compose.runtime.h_2,
        modifier: androidx.compose.ui.h_2,
        onBack: () -> Unit
) {
        val restartComposer = composer.q(1938995176)
        var dirty: Int
        // Slot 1 (bits 1–3, mask 14) belongs to modifier. L is consulted only when the caller left
        // both low bits clear; it gives 4 when L reports true and 2 otherwise.
        if (changed and 6 == 0) {
                dirty = (if (restartComposer.L(modifier)) 4 else 2) or changed
        } else {
                dirty = changed
        }
        // onBack's slot sits at bits 4–6; 32 marks a reported change and 16 marks none.
        if (changed and 48 == 0) {
                dirty = dirty or (if (restartComposer.l(onBack)) 32 else 16)
        }
        // Mask 19 keeps bit 0 and the low bit of each slot, and the result equals 18 only when
        // both slots read unchanged. Example: changed = 6 from SearchBarRow plus an unchanged
        // onBack gives dirty = 6 | 16 = 22, and 22 and 19 = 18, so the body is skipped if t() is
        // true.
        if (dirty and 19 == 18 && restartComposer.t()) {
                restartComposer.v()
        } else {
                val bitmapPainter: Painter = R.c_2.a(2131231234, restartComposer, 0)
                // The first argument shifts onBack's slot down three bits into bits 1–3, shifts
                // modifier's slot up nine bits into bits 10–12, and ORs in the constant 384. This
                // packing must be updated if either slot moves in dirty.
                ImageButton(
                        (dirty shr 3 and 14) or 384 or (dirty shl 9 and 7168),
                        0,
                        ColorPalette.white,
                        restartComposer,
                        modifier,
                        bitmapPainter,
                        onBack,
                        "Back button"
                )
        }
        // Lets the scope restart this composable with the same arguments
        val scopeUpdateScope: E0_2? = restartComposer.X()
        // X() may return null, and then no restart lambda is stored.
        if (scopeUpdateScope != null) {
                // The incoming changed value, not dirty, is stored with the arguments, so a
                // restart recomputes every flag from scratch.
                scopeUpdateScope.d =
                        RouteComposable(
                                changed,
                                0,
                                modifier,
                                onBack
                        )
        }
}

/**
 * The defaults bits mark arguments to replace: 4 for count, 128 for isVisible and 256 for
 * trailingContent. For example, defaults = 132 yields counter = null and a visibility provider
 * that returns true. isVisible may be null only when bit 128 is set, because visibleProvider!!
 * throws otherwise.
 */
fun TopAppBar(
        modifier: androidx.compose.ui.h_2,
        title: String,
        count: Int?,
        onBack: () -> Unit,
        onMenuClick: () -> Unit,
        showMenuProvider: () -> Boolean,
        contentPadding: W_2,
        isVisible: (() -> Boolean)?,
        trailingContent: ((androidx.compose.runtime.h_2, Int) -> Unit)?,
        content: ComposableLambdaImpl,
        composer: androidx.compose.runtime.h_2,
        changed: Int,
        defaults: Int
) {
    val restartComposer = composer.q(1099541524)
    var dirty: Int
    if (changed and 6 == 0) {
        dirty = (if (restartComposer.L(modifier)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if (changed and 48 == 0) {
        dirty = dirty or (if (restartComposer.L(title)) 32 else 16)
    }
    // A defaulted count fills its slot with 384 (both low bits set), so L is never called on it.
    val countDefault = defaults and 4
    if (countDefault != 0) {
        dirty = dirty or 384
    } else if (changed and 384 == 0) {
        dirty = dirty or (if (restartComposer.L(count)) 256 else 128)
    }
    if (changed and 3072 == 0) {
        dirty = dirty or (if (restartComposer.l(onBack)) 2048 else 1024)
    }
    if (changed and 24576 == 0) {
        dirty = dirty or (if (restartComposer.l(onMenuClick)) 16384 else 8192)
    }
    if (changed and 196608 == 0) {
        dirty = dirty or (if (restartComposer.l(showMenuProvider)) 131072 else 65536)
    }
    if (changed and 1572864 == 0) {
        dirty = dirty or (if (restartComposer.L(contentPadding)) 1048576 else 524288)
    }
    // This follows the same scheme as count. The slot at bits 22–24 is set to 12582912 when
    // isVisible is defaulted. visibleProvider starts as the passed value so it can be swapped for
    // the remembered default below.
    val visibleDefault = defaults and 128
    var visibleProvider = isVisible
    if (visibleDefault != 0) {
        dirty = dirty or 12582912
    } else if (changed and 12582912 == 0) {
        dirty = dirty or (if (restartComposer.l(isVisible)) 8388608 else 4194304)
    }
    val trailingDefault = defaults and 256
    if (trailingDefault != 0) {
        dirty = dirty or 100663296
    } else if (changed and 100663296 == 0) {
        dirty = dirty or (if (restartComposer.l(trailingContent)) 67108864 else 33554432)
    }
    if (changed and 805306368 == 0) {
        dirty = dirty or (if (restartComposer.l(content)) 536870912 else 268435456)
    }
    val counter: Int?
    val trailingContent2: ((androidx.compose.runtime.h_2, Int) -> Unit)?
    if (dirty and 306783379 == 306783378 && restartComposer.t()) {
        restartComposer.v()
        // On a skip the raw arguments are kept. The restart lambda therefore receives them
        // together with changed and defaults and can apply the defaults again.
        counter = count
        trailingContent2 = trailingContent
    } else {
        if (countDefault != 0) {
            counter = null
        } else {
            counter = count
        }
        // The default provider is built only when g() returns the h_2.a_2.a marker; it is then
        // stored with F and read back through g() on later runs. PreviewDataProvider(0) returns
        // true, so a bar with a defaulted isVisible is shown.
        if (visibleDefault != 0) {
            // Default visibility provider, remembered across recompositions
            restartComposer.M(-1706252531)
            var rememberedValue = restartComposer.g()
            if (rememberedValue === androidx.compose.runtime.h_2.a_2.a) {
                rememberedValue = PreviewDataProvider(0)
                restartComposer.F(rememberedValue)
            }
            // This cast is unchecked. It works because index 0 of PreviewDataProvider returns a
            // Boolean.
            visibleProvider = rememberedValue as () -> Boolean
            restartComposer.V(false)
        }
        if (trailingDefault != 0) {
            trailingContent2 = null
        } else {
            trailingContent2 = trailingContent
        }
        // disabledColor holds the scheme's errorColor and colorScheme holds its focusColor. Both
        // are read from LocalColorScheme and passed to h3_2.a.
        val disabledColor = (restartComposer.x(
                ColorSchemeSelector.LocalColorScheme
        ) as AppColorScheme).errorColor
        val colorScheme = (restartComposer.x(
                ColorSchemeSelector.LocalColorScheme
        ) as AppColorScheme).focusColor
        // Argument order matters here. SearchBarRow receives onMenuClick in its onBack field and
        // onBack in its onClear field, so its menu icon calls onMenuClick and its back button
        // calls onBack.
        h3_2.a(
                modifier,
                androidx.compose.runtime.internal.e_2.b(
                        164747480,
                        SearchBarRow(
                                visibleProvider!!,
                                contentPadding,
                                showMenuProvider,
                                onMenuClick,
                                onBack,
                                title,
                                counter,
                                trailingContent2
                        ),
                        restartComposer
                ),
                null,
                null,
                null,
                0,
                disabledColor,
                colorScheme,
                null,
                androidx.compose.runtime.internal.e_2.b(-1557665373, PaddedBoxContent(content), restartComposer),
                restartComposer,
                (dirty and 14) or 805306416,
                316
        )
    }
    val scopeUpdateScope: E0_2? = restartComposer.X()
    if (scopeUpdateScope != null) {
        // The lambda gets the resolved counter, visibleProvider and trailingContent2 together with
        // the unchanged defaults mask. Defaulted values are therefore replaced again on restart.
        val routeComposable = ScreenComposable(
                modifier,
                title,
                counter,
                onBack,
                onMenuClick,
                showMenuProvider,
                contentPadding,
                visibleProvider,
                trailingContent2,
                content,
                changed,
                defaults
        )
        scopeUpdateScope.d = routeComposable
    }
}

/**
 * Draws the title and, only when count is non-null, a 4f spacer followed by the count in
 * parentheses, all inside one row node opened here. SearchBarRow passes a weight element as
 * modifier and changed 0, so all three arguments are checked.
 */
fun AppBarTitle(modifier: androidx.compose.ui.h_2, title: String, count: Int?, composer: androidx.compose.runtime.h_2,
                changed: Int) {
    val restartComposer = composer.q(229267323)
    var dirty: Int
    if (changed and 6 == 0) {
        dirty = (if (restartComposer.L(modifier)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if (changed and 48 == 0) {
        dirty = dirty or (if (restartComposer.L(title)) 32 else 16)
    }
    if (changed and 384 == 0) {
        dirty = dirty or (if (restartComposer.L(count)) 256 else 128)
    }
    // 147 = 1 + 2 + 16 + 128. The body is skipped only when bit 0 is clear, the low flag of each
    // of the three slots is set, and t() is true.
    if (dirty and 147 == 146 && restartComposer.t()) {
        restartComposer.v()
    } else {
        val baseModifier = androidx.compose.ui.h_2.a_2.a
        val rowModifier = SizeKt.e(1.0f, modifier)
        val alignment = androidx.compose.ui.c_2.a_2.k
        val measurePolicy = d0_2.a(androidx.compose.foundation.layout.f_2.a, alignment, restartComposer, 48)
        val compositeKeyHash = restartComposer.G()
        val currentCompositionLocalMap = restartComposer.Q()
        val materializedModifier = ComposedModifierKt.c(
                restartComposer,
                rowModifier
        )
        val factory = ComposeUiNode.Companion.b
        restartComposer.s()
        // When R is true the node is created from factory via w; otherwise B() is called. Either
        // way, the measure policy, locals, key hash and modifier are applied in that order before
        // any child text.
        if (restartComposer.R) {
            restartComposer.w(factory)
        } else {
            restartComposer.B()
        }
        ComposeHelper.updateIfChanged(restartComposer, ComposeUiNode.Companion.f, measurePolicy)
        ComposeHelper.updateIfChanged(restartComposer, ComposeUiNode.Companion.e, currentCompositionLocalMap)
        val setCompositeKeyHash = ComposeUiNode.Companion.g
        // The key hash is written only on an R pass or when g() differs from the value G()
        // returned.
        if (restartComposer.R || restartComposer.g() != compositeKeyHash) {
            ComposeNodeHelper.updateCompositeKeyHash(compositeKeyHash, restartComposer, compositeKeyHash, setCompositeKeyHash)
        }
        ComposeHelper.updateIfChanged(restartComposer, ComposeUiNode.Companion.d, materializedModifier)
        if (!(1.0f > 0.0)) {
            r.a_2.a("invalid weight; must be greater than zero")
        }
        // Weight 1.0f with fill false lets the title take the row's remaining width without being
        // forced to fill it, which leaves room for the count after it.
        val lwe = LayoutWeightElement(ic.k_2.O(1.0f, Float.MAX_VALUE), false)
        val fontFamily = TypographyDefaults.primaryFontFamily
        val unit = Dc.o_2.p(16)
        // The title text uses the scheme's disabledTextColor, size Dc.o_2.p(16) and the primary
        // font family. Its flags carry title's slot shifted down into bits 1–3.
        d4.c(
                title,
                lwe,
                (restartComposer.x(ColorSchemeSelector.LocalColorScheme) as AppColorScheme).disabledTextColor,
                unit,
                null,
                null,
                fontFamily,
                0L,
                null,
                null,
                0L,
                2,
                false,
                1,
                0,
                null,
                null,
                restartComposer,
                (dirty shr 3 and 14) or 24576,
                24960,
                241512
        )
        // M(693229142) pairs with the V(false) after the if, and V(true) pairs with s() above.
        // Keep both pairs intact when editing the count block.
        restartComposer.M(693229142)
        if (count != null) {
            ComposeLayoutHelper.spacer(restartComposer, SizeKt.u(4f, baseModifier))
            // For count = 12 this yields "(12)". count = 0 still shows "(0)", because only null
            // hides it.
            val formatted = "(" + count + ")"
            val countUnit = Dc.o_2.p(16)
            d4.c(
                    formatted,
                    null,
                    ColorPalette.countText,
                    countUnit,
                    null,
                    null,
                    fontFamily,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    restartComposer,
                    24576,
                    0,
                    261994
            )
        }
        restartComposer.V(false)
        restartComposer.V(true)
    }
    val scopeUpdateScope: E0_2? = restartComposer.X()
    if (scopeUpdateScope != null) {
        // The restart lambda receives the same arguments, the incoming changed value and 0.
        val playlistAction = PlaylistAction(
                modifier,
                title,
                count,
                changed,
                0
        )
        scopeUpdateScope.d = playlistAction
    }
}
