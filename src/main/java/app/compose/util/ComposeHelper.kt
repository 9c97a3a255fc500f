/*
 * Groups two locale lookups, which read the JVM default locale and warn on malformed language
 * tags, with a companion of static helpers. The helpers pack and unpack pairs of numbers in a
 * Long, copy arrays with slots added or removed, tag durations, compute progression end values,
 * classify key events, and turn HTML and episode models into plain values. The composable
 * functions pass a composer plus changed and defaults bitmasks down a fixed chain: AppTheme calls
 * AppThemeContainer, which settles dark mode and calls AppThemeProvider, which builds a palette
 * and provides it with ripple and UI config values to the content. After running, each of the
 * three stores a restart object holding its own arguments.
 */
package app.compose.util

import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.text.Html
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewParent
import android.view.Window

import androidx.activity.OnBackPressedDispatcher
import androidx.compose.animation.core.W_2
import androidx.compose.material3.E4_2
import androidx.compose.material3.S2_2
import androidx.compose.material3.T2_2
import androidx.compose.material3.U2_2
import androidx.compose.runtime.B0_2
import androidx.compose.runtime.E0_2
import androidx.compose.runtime.O_2
import androidx.compose.runtime.h_2
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.o1_2
import androidx.compose.runtime.x_2
import androidx.compose.ui.graphics.C_2
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.window.DialogWrapper
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable
import com.garlador.model.episode.EpisodeInfoDataModel
import com.lanlania.garlador.common.constant.AuthenticationRequestReason
import com.lanlania.garlador.common.constant.EpisodeLikeState
import com.lanlania.garlador.common_app.compose.customUI.number_picker.NumberPickerState
import com.lanlania.garlador.common_app.compose.customUI.number_picker.NumberPickerStateFactory
import com.lanlania.garlador.common_app.compose.customUI.number_picker.SelectedItemEffect
import com.lanlania.garlador.common_app.compose.utils.UiConfig
import com.lanlania.garlador.common_app.compose.utils.UiConfigLocals
import com.lanlania.garlador.common_app.core.base.BaseFragmentAppCompose
import com.lanlania.garlador.common_app.core.base.ErrorMessageContent
import com.lanlania.garlador.mobile.multiprofile.editprofile.EditProfileUtils
import com.lanlania.garlador.mobile.multiprofile.profileList.adult.NavigateProfileListToAuthenticationOptions
import com.lanlania.garlador.mobile.multiprofile.profilePinCode.copyObjectRange
import com.lanlania.garlador.mobile.multiprofile.profilePinCode.copyObjectRangeDefaults

import display.ThemeMode

import duration.DurationConstants
import duration.DurationUnitInfo

import episode.EpisodeState

import format.StringConcat

import function.ComposeFunction0
import function.ComposeFunction1
import function.ComposeFunction2

import html.HtmlParser

import intl.AppLocale
import intl.AppLocaleList
import intl.LocaleDelegate

import io.sentry.android.core.N_2
import io.sentry.hints.k_2

import java.util.ArrayList
import java.util.Locale

import kotlin.sequences.i_2
import kotlin.text.Regex
import kotlin.time.DurationUnit

import locale.LocaleProvider

import ranges.NumberRange
import ranges.RangeUtils

import saveable.SavedState
import saveable.StateSaver

import saver.SaveFunctions

import state.SaverFactory

import theme.AppThemeContainerRestart
import theme.AppThemeProviderRestart
import theme.AppThemeRestart
import theme.Palette
import theme.ThemePalettes
import theme.ThemeProviderContent
import theme.ThemeStyles
import theme.ThemedContent

import util.CommonUtils

class ComposeHelper : LocaleProvider, LocaleDelegate, k_2 {

    override fun currentLocales(): AppLocaleList {
        // Builds a one-element list from Locale.getDefault() each time it is called, so a change
        // to the default shows up on the next call.
        return AppLocaleList(CommonUtils.singletonList(AppLocale(Locale.getDefault())))
    }

    override fun parseLocale(s: String): Locale {
        val locale = Locale.forLanguageTag(s)
        // Locale.forLanguageTag does not throw on bad input; it returns a locale whose tag is
        // "und". For example, "en_US" resolves this way, so a warning naming the input is passed
        // to N_2.c, and the undetermined locale is still returned.
        if (locale.toLanguageTag() == "und") {
            N_2.c(
                "Locale",
                "The language tag " + s +
                    " is not well-formed. Locale is resolved to Undetermined. Note that underscore '_' is not a valid subtags delimiter and must be replaced with '-'."
            )
        }
        return locale
    }

    companion object {

        /** True for a key-down event that carries a printable character. */
        @JvmStatic
        fun isTypedKeyEvent(event: KeyEvent): Boolean {
            // Action 0 is KeyEvent.ACTION_DOWN. Keys that produce no character report unicodeChar
            // 0, which is an ISO control character, so those keys return false.
            return event.action == 0 && !Character.isISOControl(event.unicodeChar)
        }

        @JvmStatic
        fun buildIterator(block: ComposeFunction2): i_2<Any?> {
            // The iterator is created before the coroutine because it is passed as two of
            // createCoroutine's arguments, and field e is set before the iterator is returned.
            val iterator = i_2<Any?>()
            iterator.e = EditProfileUtils.createCoroutine(block, iterator, iterator)
            return iterator
        }

        @JvmStatic
        fun authenticationOptionsDirections(
            reason: AuthenticationRequestReason,
            flag: Boolean,
            id: Long,
            defaults: Int
        ): NavigateProfileListToAuthenticationOptions {
            // Bit 8 of defaults replaces flag with false and bit 0x10 replaces id with 0, whatever
            // values were passed; the second and third constructor arguments are always false. For
            // example, defaults 0x18 with flag true and id 42 gives (reason, false, false, false,
            // 0).
            val resolvedFlag = if ((defaults and 8) != 0) false else flag
            val resolvedId = if ((defaults and 0x10) != 0) 0L else id
            return NavigateProfileListToAuthenticationOptions(reason, false, false, resolvedFlag, resolvedId)
        }

        /** Adds [value] to [current], turning it into a list once it holds more than one item. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun appendValue(current: Any?, value: Any?): Any? {
            // Worked sequence: starting from null, adding "a" returns "a"; adding "b" returns a
            // new list ["a", "b"]; adding "c" appends to that same list in place. A current value
            // that is already an ArrayList is appended to rather than wrapped.
            var result = current
            if (result == null) {
                result = value
            } else if (result is ArrayList<*>) {
                (result as ArrayList<Any?>).add(value)
            } else {
                val list = ArrayList<Any?>(4)
                list.add(result)
                list.add(value)
                result = list
            }
            return result
        }

        /** Adds a packed integer offset to a packed float offset. */
        @JvmStatic
        fun plusIntOffset(offset: Long, intOffset: Long): Long {
            // The high 32 bits hold the float bits of x and the low 32 bits hold those of y, while
            // each half of intOffset is read as a signed Int. For example, (1.5f, 2.0f) plus (3,
            // -1) gives (4.5f, 1.0f), because the low half 0xFFFFFFFF converts back to -1.
            val x = java.lang.Float.intBitsToFloat((offset shr 32).toInt()) + (intOffset shr 32).toInt()
            val y = java.lang.Float.intBitsToFloat((offset and 0xffffffffL).toInt()) + (intOffset and 0xffffffffL).toInt()
            // The y bits are masked before the OR; a negative y would otherwise sign-extend over
            // x's half.
            return (java.lang.Float.floatToRawIntBits(x).toLong() shl 32) or
                (java.lang.Float.floatToRawIntBits(y).toLong() and 0xffffffffL)
        }

        @JvmStatic
        fun rememberNumberPickerState(
            range: NumberRange,
            value: Int,
            visibleCount: Int,
            wrap: Boolean,
            composer: h_2,
            changed: Int,
            defaults: Int
        ): NumberPickerState {
            // Bit 8 of defaults forces wrapping on. Each composer.M below is matched by a later
            // composer.E, and the outer M by the last E before return, so any new step must keep
            // them paired.
            var isWrapped = wrap
            composer.M(707828143)
            if ((defaults and 8) != 0) {
                isWrapped = true
            }
            val animationSpec: W_2 = androidx.compose.animation.core.g_2.e(600, 0, null, 6)
            // An empty range throws before anything is cached with the composer.
            if (range.isEmpty()) {
                throw IllegalArgumentException("provided range is empty or invalid")
            }
            composer.M(-1077478971)
            // The visible count is recomputed only when the changed bits for it call for a check
            // that composer.i confirms, or when they already mark it changed, or when g returns
            // the marker h_2.a_2.a. The new value goes through RangeUtils.clampInt with bounds 3
            // and 21 and is stored with F.
            val countChanged = (((changed and 0x380) xor 0x180) > 256 && composer.i(visibleCount)) ||
                (changed and 0x180) == 256
            var remembered = composer.g()
            val empty = h_2.a_2.a
            if (countChanged || remembered === empty) {
                remembered = RangeUtils.clampInt(visibleCount, 3, 21)
                composer.F(remembered)
            }
            val count = (remembered as Number).toInt()
            composer.E()
            // Both ends of the range, the count and the wrap flag form the inputs array passed to
            // SavedState.rememberSaved.
            val inputs = arrayOf<Any?>(range.first, range.last, count, isWrapped)
            val saver: StateSaver = SaverFactory.create(
                SaveFunctions(6),
                androidx.compose.material3.k_2(animationSpec, 5)
            )
            composer.M(-1077470637)
            // valueBits isolates the bits of changed that belong to value; the effect key check
            // further down uses them again.
            val valueBits = (changed and 0x70) xor 0x30
            // Kotlin's infix or evaluates both operands, unlike ||, so every composer check in
            // this chain runs on every call instead of stopping at the first true.
            val initChanged = ((valueBits > 32 && composer.i(value)) || (changed and 0x30) == 32) or
                (composer.l(range)) or
                (composer.i(count)) or
                (composer.l(animationSpec)) or
                ((((changed and 0x1c00) xor 0xc00) > 2048 && composer.d(isWrapped)) || (changed and 0xc00) == 2048)
            var init = composer.g()
            if (initChanged || init === empty) {
                // The factory captures all five picker settings and serves as the initializer that
                // rememberSaved receives.
                val factory = NumberPickerStateFactory(value, count, animationSpec, range, isWrapped)
                composer.F(factory)
                init = factory
            }
            val initializer = init as ComposeFunction0
            composer.E()
            val state = SavedState.rememberSaved(inputs, saver, initializer, composer, 0) as NumberPickerState
            composer.M(99604156)
            val valueChanged = (valueBits > 32 && composer.i(value)) || (changed and 0x30) == 32
            // The effect is rebuilt whenever the state object or the value differs, so
            // SelectedItemEffect always holds the current pair passed to O_2.b.
            val effectChanged = (composer.L(state)) or (valueChanged)
            var effect = composer.g()
            if (effectChanged || effect === empty) {
                effect = SelectedItemEffect(value, state)
                composer.F(effect)
            }
            val block = effect as ComposeFunction1
            composer.E()
            O_2.b(value, state, block, composer)
            composer.E()
            return state
        }

        @JvmStatic
        fun currentResources(composer: h_2): Resources {
            // The value read from a is discarded. Only b is used, cast to Context, which throws
            // ClassCastException if it holds anything else.
            composer.x(AndroidCompositionLocals_androidKt.a)
            return (composer.x(AndroidCompositionLocals_androidKt.b) as Context).resources
        }

        /** Rounds both halves of a packed float offset to integers. */
        @JvmStatic
        fun roundOffset(offset: Long): Long {
            // Math.round rounds halves toward positive infinity, so (2.5f, -1.5f) becomes (3, -1).
            // The low half is masked so a negative y keeps x intact.
            val x = Math.round(java.lang.Float.intBitsToFloat((offset shr 32).toInt()))
            return (Math.round(java.lang.Float.intBitsToFloat((offset and 0xffffffffL).toInt())).toLong() and 0xffffffffL) or
                (x.toLong() shl 32)
        }

        @JvmStatic
        fun scaleModifier(scaleX: Float, scaleY: Float): androidx.compose.ui.h_2 {
            val modifier: androidx.compose.ui.h_2 = androidx.compose.ui.h_2.a_2.a
            // When both scales are 1 the base modifier is returned unchanged and C_2.b is not
            // called.
            return if (scaleX != 1.0f || scaleY != 1.0f) {
                C_2.b(modifier, scaleX, scaleY, 0.0f, 0.0f, 0.0f, null, false, 131068)
            } else {
                modifier
            }
        }

        @JvmStatic
        fun showError(fragment: BaseFragmentAppCompose, error: String) {
            // The error text is wrapped in a composable lambda and passed to showBanner with the
            // value 5000.
            val content = ErrorMessageContent(error, 0)
            fragment.showBanner(5000L, ComposableLambdaImpl(-1487365019, content, true))
        }

        @JvmStatic
        fun toDuration(value: Long, unit: DurationUnit): Long {
            val nanos = DurationUnit.NANOSECONDS
            // Values whose magnitude fits within the bound, expressed in the caller's unit, take
            // the nanosecond encoding. Larger values are converted to milliseconds and clamped
            // first, so they take the millisecond encoding instead.
            val maxInUnit = CommonUtils.convertUnitOverflow(4611686018426999999L, nanos, unit)
            if (-maxInUnit <= value && value <= maxInUnit) {
                return nanosDuration(CommonUtils.convertUnitOverflow(value, unit, nanos))
            }
            return millisDuration(
                RangeUtils.clampLong(
                    CommonUtils.convertUnit(value, unit, DurationUnit.MILLISECONDS),
                    -4611686018427387903L,
                    4611686018427387903L
                )
            )
        }

        /** Hands the pointer event's MotionEvent, shifted by [offset], to [handler] and restores it afterwards. */
        @JvmStatic
        fun dispatchMotionEvent(
            pointerEvent: androidx.compose.ui.input.pointer.j_2,
            offset: Long,
            handler: ComposeFunction1,
            cancel: Boolean
        ) {
            val event: MotionEvent? = pointerEvent.a()
            if (event == null) {
                // Fails fast because every step below mutates the MotionEvent.
                throw IllegalArgumentException("The PointerEvent receiver cannot have a null MotionEvent.")
            }
            val action = event.action
            // Action 3 is MotionEvent.ACTION_CANCEL. The original action is saved first so it can
            // be put back after the handler runs.
            if (cancel) {
                event.action = 3
            }
            val xBits = (offset shr 32).toInt()
            val dx = -java.lang.Float.intBitsToFloat(xBits)
            val yBits = (offset and 0xffffffffL).toInt()
            // Shifts the event by the negated offset so the handler sees local coordinates. For
            // example, with offset (10, 20) a point at (15, 25) is seen as (5, 5).
            event.offsetLocation(dx, -java.lang.Float.intBitsToFloat(yBits))
            handler.invoke(event)
            // The event belongs to the pointer event, so the shift is undone and the action
            // restored after the handler returns. Without this, later readers of the same event
            // would see moved coordinates and a cancel action.
            event.offsetLocation(java.lang.Float.intBitsToFloat(xBits), java.lang.Float.intBitsToFloat(yBits))
            event.action = action
        }

        @JvmStatic
        fun describeParcelable(parcelable: AbstractSafeParcelable): com.google.android.gms.internal.fido.c_2 {
            val type: Class<*> = parcelable.javaClass
            // Uses the runtime class, so a subclass reports its own simple name, not
            // AbstractSafeParcelable.
            return com.google.android.gms.internal.fido.c_2(type.simpleName)
        }

        @JvmStatic
        fun AppTheme(config: UiConfig?, content: ComposableLambdaImpl, composer: h_2, changed: Int, defaults: Int) {
            val restartComposer = composer.q(120580703)
            var uiConfig = config
            // Bit 1 of defaults means the config argument was omitted. Its changed slot is then
            // forced to 6 and config is replaced with null before use.
            val configDefault = defaults and 1
            var dirty: Int
            if (configDefault != 0) {
                dirty = changed or 6
            } else if ((changed and 6) == 0) {
                dirty = (if (restartComposer.L(uiConfig)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (restartComposer.l(content)) 32 else 16)
            }
            // The body is skipped, and v is called, only when the masked dirty bits equal 18 and t
            // returns true; otherwise the container is composed.
            if ((dirty and 0x13) == 18 && restartComposer.t()) {
                restartComposer.v()
            } else {
                if (configDefault != 0) {
                    uiConfig = null
                }
                AppThemeContainer(
                    uiConfig,
                    false,
                    androidx.compose.runtime.internal.e_2.b(-808852586, ThemedContent(content, 0), restartComposer),
                    restartComposer,
                    ((dirty shl 3) and 0x70) or 0xc06
                )
            }
            val finalConfig = uiConfig
            val scope: E0_2? = restartComposer.X()
            if (scope != null) {
                // The restart object stores the resolved config, which is null when it was
                // defaulted, along with the caller's original changed and defaults. It is set only
                // when X returns a scope.
                scope.d = AppThemeRestart(finalConfig, content, changed, defaults, 0)
            }
        }

        @JvmStatic
        fun AppThemeContainer(
            config: UiConfig?,
            darkTheme: Boolean,
            content: ComposableLambdaImpl,
            composer: h_2,
            changed: Int
        ) {
            val restartComposer = composer.q(-1077606086)
            var isDark = darkTheme
            var dirty: Int
            if ((changed and 6) == 0) {
                // The first slot is checked against the literal true, not against darkTheme. The
                // darkTheme slot 0x180, when unset, is simply marked with 0x80.
                dirty = (if (restartComposer.d(true)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (restartComposer.L(config)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or 0x80
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (restartComposer.l(content)) 2048 else 1024)
            }
            if ((dirty and 0x493) == 1170 && restartComposer.t()) {
                restartComposer.v()
            } else {
                restartComposer.v0()
                // isDark keeps the passed darkTheme only when bit 1 of changed is set and c0
                // returns false. In every other case it is replaced by ThemeMode.isDarkMode().
                if ((changed and 1) != 0 && !restartComposer.c0()) {
                    restartComposer.v()
                } else {
                    isDark = ThemeMode.isDarkMode()
                }
                // The darkTheme slot 0x380 is cleared so the provider compares isDark itself. The
                // 0x1ffe mask then drops bit 1 and every bit above the four parameter slots.
                val providerDirty = dirty and 0x380.inv()
                restartComposer.W()
                AppThemeProvider(true, config, isDark, content, restartComposer, providerDirty and 0x1ffe)
            }
            val scope: E0_2? = restartComposer.X()
            if (scope != null) {
                scope.d = AppThemeContainerRestart(config, isDark, content, changed)
            }
        }

        @JvmStatic
        fun AppThemeProvider(
            primaryStyles: Boolean,
            config: UiConfig?,
            darkTheme: Boolean,
            content: ComposableLambdaImpl,
            composer: h_2,
            changed: Int
        ) {
            val restartComposer = composer.q(-30377347)
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (restartComposer.d(primaryStyles)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (restartComposer.L(config)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (restartComposer.d(darkTheme)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (restartComposer.l(content)) 2048 else 1024)
            }
            if ((dirty and 0x493) == 1170 && restartComposer.t()) {
                restartComposer.v()
            } else {
                val inverted = !primaryStyles
                // Shifting right by 6 moves darkTheme's 0x380 slot into the low bits, where the
                // 0xe and 6 masks test it the same way the other slots are tested.
                val darkBits = dirty shr 6
                val paletteLocal: o1_2 = ThemePalettes.LocalPalette
                restartComposer.M(-1621032208)
                restartComposer.M(85980917)
                // The palette is rebuilt only when darkTheme or the inverted flag changes, or when
                // g returns the empty marker. Otherwise the cached Palette is reused across
                // recompositions.
                val paletteChanged = (((((darkBits and 0xe) xor 6) > 4) && restartComposer.d(darkTheme)) || (darkBits and 6) == 4) or
                    (restartComposer.d(inverted))
                var remembered = restartComposer.g()
                if (paletteChanged || remembered === h_2.a_2.a) {
                    remembered = ThemePalettes.createPalette(darkTheme, inverted)
                    restartComposer.F(remembered)
                }
                val palette = remembered as Palette
                // Each V(false) closes one of the two M calls opened above, innermost first.
                restartComposer.V(false)
                restartComposer.V(false)
                // primaryStyles selects between the enabled and disabled style sets, and its
                // negation feeds the palette, so both follow the same flag.
                val styles: E4_2 = if (primaryStyles) ThemeStyles.enabledStyles else ThemeStyles.disabledStyles
                val ripple = S2_2(palette.highlightColor(), T2_2.a)
                x_2.b(
                    arrayOf<B0_2>(
                        U2_2.a.b(ripple),
                        ThemePalettes.LocalPalette.b(palette),
                        UiConfigLocals.LocalUiConfig.b(config ?: UiConfigLocals.defaultUiConfig.value)
                    ),
                    androidx.compose.runtime.internal.e_2.b(
                        1549692733,
                        ThemeProviderContent(palette, styles, content),
                        restartComposer
                    ),
                    restartComposer,
                    56
                )
            }
            val scope: E0_2? = restartComposer.X()
            if (scope != null) {
                scope.d = AppThemeProviderRestart(primaryStyles, config, darkTheme, content, changed)
            }
        }

        /** Packs two ints into one long, [x] in the high half. */
        @JvmStatic
        fun packInts(x: Int, y: Int): Long {
            // y is masked so its sign bits stay out of the high half. For example, packInts(1, -1)
            // gives 0x00000001FFFFFFFF.
            return (y.toLong() and 0xffffffffL) or (x.toLong() shl 32)
        }

        @JvmStatic
        fun insertPair(array: Array<Any?>, index: Int, first: Any?, second: Any?): Array<Any?> {
            // Returns a new array two slots longer. The two stores run after both copy calls, so
            // first and second are what end up at index and index+1. The index must lie between 0
            // and array.size, or a store throws ArrayIndexOutOfBoundsException.
            val result = arrayOfNulls<Any>(array.size + 2)
            copyObjectRangeDefaults(array, 0, result, index, 6)
            copyObjectRange(array, index + 2, result, index, array.size)
            result[index] = first
            result[index + 1] = second
            return result
        }

        @JvmStatic
        fun removePair(index: Int, array: Array<Any?>): Array<Any?> {
            // The array needs at least two elements; otherwise the size is negative and
            // arrayOfNulls throws NegativeArraySizeException.
            val result = arrayOfNulls<Any>(array.size - 2)
            copyObjectRangeDefaults(array, 0, result, index, 6)
            copyObjectRange(array, index, result, index + 2, array.size)
            return result
        }

        @JvmStatic
        fun removeElement(index: Int, array: Array<Any?>): Array<Any?> {
            // An empty array gives size -1, and arrayOfNulls throws NegativeArraySizeException.
            val result = arrayOfNulls<Any>(array.size - 1)
            copyObjectRangeDefaults(array, 0, result, index, 6)
            copyObjectRange(array, index, result, index + 1, array.size)
            return result
        }

        @JvmStatic
        fun addBackCallback(
            dispatcher: OnBackPressedDispatcher,
            owner: DialogWrapper?,
            onBack: ComposeFunction1,
            defaults: Int
        ) {
            var lifecycleOwner = owner
            // Bit 1 of defaults discards any owner that was passed, so the callback goes to
            // dispatcher.b instead of dispatcher.a.
            if ((defaults and 1) != 0) {
                lifecycleOwner = null
            }
            val callback = androidx.activity.B_2(onBack, true)
            if (lifecycleOwner != null) {
                dispatcher.a(lifecycleOwner, callback)
            } else {
                dispatcher.b(callback)
            }
        }

        @JvmStatic
        fun haveSameClass(first: Any, second: Any): Boolean {
            // Compares exact runtime classes, so a subclass instance and a superclass instance
            // give false even when one is assignable to the other.
            return first.javaClass === second.javaClass
        }

        @JvmStatic
        fun toEpisodeState(model: EpisodeInfoDataModel): EpisodeState {
            val mediaId = model.mediaId
            // Each nullable field gets a fixed fallback: mediaId 0, percent 0 and isSeen false.
            val id = mediaId ?: 0L
            val percent = model.percent
            val progress = percent ?: 0
            val likeState = model.likeState
            val fallback = EpisodeLikeState.None
            var matched: EpisodeLikeState? = null
            // Takes the first EpisodeLikeState constant for which p_2.f0, called with its name,
            // the stored string and true, returns true. When no constant qualifies, including when
            // likeState is null, None is used.
            for (candidate in EpisodeLikeState.values()) {
                if (kotlin.text.p_2.f0(candidate.name, likeState, true)) {
                    matched = candidate
                    break
                }
            }
            val state = matched ?: fallback
            val seen = model.isSeen
            val isSeen = seen ?: false
            return EpisodeState(id, progress, state, isSeen)
        }

        @JvmStatic
        fun resolveClassLoader(loader: ClassLoader?): ClassLoader? {
            var result = loader
            // Lookup order is the given loader, then the current thread's context loader, then the
            // system class loader. The system loader is used only when the first two are null.
            if (result == null) {
                val contextClassLoader = Thread.currentThread().contextClassLoader
                if (contextClassLoader != null) {
                    return contextClassLoader
                }
                result = ClassLoader.getSystemClassLoader()
            }
            return result
        }

        /** Tags a millisecond value as a packed duration. */
        @JvmStatic
        fun millisDuration(value: Long): Long {
            val constantsMarker = DurationConstants.marker
            val unitMarker = DurationUnitInfo.marker
            // The value is shifted left one bit and the low bit is set, so odd encodings mean
            // milliseconds and even ones mean nanoseconds. For example, 5 ms becomes 11 and 5 ns
            // becomes 10. toDuration clamps the millisecond value before calling this.
            return (value shl 1) + 1L
        }

        /** Tags a nanosecond value as a packed duration. */
        @JvmStatic
        fun nanosDuration(value: Long): Long {
            val constantsMarker = DurationConstants.marker
            val unitMarker = DurationUnitInfo.marker
            return value shl 1
        }

        @JvmStatic
        fun findNavController(fragment: Fragment): NavController {
            val controller: NavController
            var current: Fragment? = fragment
            // Starts at the given fragment and follows w on each step. At each fragment it returns
            // G0 of that fragment if it is a NavHostFragment, or G0 of Q().y if that is one.
            while (current != null) {
                if (current is NavHostFragment) {
                    return current.G0()
                }
                val primary = current.Q().y
                if (primary is NavHostFragment) {
                    return primary.G0()
                }
                current = current.w
            }
            // If no NavHostFragment is found, the lookup falls back to the fragment's view H. A
            // DialogFragment without a view falls back to the decor view of the Window of its
            // Dialog I0.
            val view: View? = fragment.H
            if (view != null) {
                controller = Navigation.a(view)
            } else {
                val dialogFragment: DialogFragment? = if (fragment is DialogFragment) fragment else null
                var decorView: View? = null
                if (dialogFragment != null) {
                    val dialog: Dialog? = dialogFragment.I0
                    if (dialog != null) {
                        val window: Window? = dialog.window
                        if (window != null) {
                            decorView = window.decorView
                        }
                    }
                }
                // A missing dialog, missing window or non-dialog fragment all end here with
                // IllegalStateException.
                if (decorView == null) {
                    throw IllegalStateException(
                        StringConcat.concat("Fragment ", fragment, " does not have a NavController set")
                    )
                }
                controller = Navigation.a(decorView)
            }
            return controller
        }

        @JvmStatic
        fun callbackName(callback: KeyEvent.Callback?): String? {
            if (callback == null) {
                return null
            }
            // Anonymous and local classes have no canonical name, so those fall back to the simple
            // name.
            val canonicalName = callback.javaClass.canonicalName
            if (canonicalName != null) {
                return canonicalName
            }
            return callback.javaClass.simpleName
        }

        /** Drops link tags, keeping their text, and converts the rest of the HTML to plain text. */
        @JvmStatic
        fun stripHtml(s: String?): String {
            if (s != null) {
                // The lazy group keeps each link's inner text. For example, "<a href=\"x\">Hi</a>
                // there" becomes "Hi there". Because . does not match newlines by default, links
                // whose text spans lines are left for the HTML conversion.
                val withoutLinks = Regex("<a\\b[^>]*>(.*?)</a>").replace(s, "\$1")
                // API 24 and later use HtmlParser.parse with a flags argument; older versions use
                // the one-argument Html.fromHtml.
                val text = (if (Build.VERSION.SDK_INT >= 24) HtmlParser.parse(63, withoutLinks) else Html.fromHtml(withoutLinks)).toString()
                return text
            }
            return ""
        }

        @JvmStatic
        fun keyOf(event: KeyEvent): Long {
            return CommonUtils.keyFromCode(event.keyCode)
        }

        /** The view's parent, or the parent stored in its tag when it is detached. */
        @JvmStatic
        fun parentOrTaggedParent(view: View): ViewParent? {
            val parent = view.parent
            if (parent != null) {
                return parent
            }
            // A detached view can still report a parent through the tag stored under this resource
            // id. A tag of any other type gives null.
            val tag = view.getTag(2131428957)
            return if (tag is ViewParent) tag else null
        }

        /** Last element reached by stepping from [start] towards [end] by [step]. */
        @JvmStatic
        fun lastElementInt(start: Int, end: Int, step: Int): Int {
            // Returns end unchanged when the progression is empty; for example, a positive step
            // with start >= end gives end.
            var last = end
            if (step > 0) {
                if (start < end) {
                    val endMod = end % step
                    // Kotlin's % keeps the sign of the dividend, so a negative remainder is
                    // shifted up by step. For example, -1 % 3 is -1, which becomes 2.
                    val endRem = if (endMod < 0) endMod + step else endMod
                    val startMod = start % step
                    val diff = (endRem - (if (startMod < 0) startMod + step else startMod)) % step
                    // Worked example: start 0, end 10, step 3 gives endRem 1, startRem 0 and diff
                    // 1, so last is 9, the final term of 0, 3, 6, 9.
                    last -= if (diff < 0) diff + step else diff
                }
            } else {
                // Reached only when step <= 0, so this test catches a step of exactly zero.
                if (step >= 0) {
                    throw IllegalArgumentException("Step is zero.")
                }
                if (start > end) {
                    val negStep = -step
                    val startMod = start % negStep
                    val startRem = if (startMod < 0) startMod + negStep else startMod
                    val endMod = end % negStep
                    val diff = (startRem - (if (endMod < 0) endMod + negStep else endMod)) % negStep
                    // Worked example: start 10, end 0, step -3 gives negStep 3, startRem 1, endRem
                    // 0 and diff 1, so last is 1, the final term of 10, 7, 4, 1.
                    last += if (diff < 0) diff + negStep else diff
                }
            }
            return last
        }

        /** Last element reached by stepping from [start] towards [end] by [step]. */
        @JvmStatic
        fun lastElementLong(start: Long, end: Long, step: Long): Long {
            // Same arithmetic as lastElementInt on Long. For example, start 1, end 10, step 3
            // gives diff 0, so last stays 10.
            var last = end
            if (step > 0L) {
                if (start < end) {
                    val endMod = end % step
                    val endRem = if (endMod < 0L) endMod + step else endMod
                    val startMod = start % step
                    val diff = (endRem - (if (startMod < 0L) startMod + step else startMod)) % step
                    last -= if (diff < 0L) diff + step else diff
                }
            } else {
                if (step >= 0L) {
                    throw IllegalArgumentException("Step is zero.")
                }
                if (start > end) {
                    val negStep = -step
                    val startMod = start % negStep
                    val startRem = if (startMod < 0L) startMod + negStep else startMod
                    val endMod = end % negStep
                    val diff = (startRem - (if (endMod < 0L) endMod + negStep else endMod)) % negStep
                    last += if (diff < 0L) diff + negStep else diff
                }
            }
            return last
        }

        /** 2 for key down, 1 for key up, 0 otherwise. */
        @JvmStatic
        fun keyEventType(event: KeyEvent): Int {
            val action = event.action
            var type: Int
            // Action 0 is ACTION_DOWN and 1 is ACTION_UP; any other action, such as
            // ACTION_MULTIPLE, maps to 0.
            if (action != 0) {
                type = 1
                if (action != 1) {
                    type = 0
                }
            } else {
                type = 2
            }
            return type
        }

        /** Five-bit segment of [value] starting at [shift]. */
        @JvmStatic
        fun bitSegment(value: Int, shift: Int): Int {
            // For example, value 864 (binary 1101100000) with shift 5 gives 27 (11011). Kotlin's
            // shr uses only the low five bits of shift, so a shift of 32 acts as 0.
            return (value shr shift) and 0x1f
        }
    }
}
