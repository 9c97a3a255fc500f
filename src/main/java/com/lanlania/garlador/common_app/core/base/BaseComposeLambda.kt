/*
 * Dispatches one three-argument invoke to seven composable bodies by kind, casting target and the
 * arguments to the types that body needs. Kinds 0 to 5 share one shape: decide from the changed
 * bits and composer.skipping whether to skip, otherwise compose content for the fragment or string
 * held in target, then return Unit. Any other kind builds and returns a Modifier instead. A target
 * of the wrong type for the chosen kind fails at its cast.
 */
package com.lanlania.garlador.common_app.core.base

import androidx.compose.animation.D_2
import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.h_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.e_2
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Q_2
import androidx.compose.ui.platform.InspectableValueKt
import app.ui.compose.ScreenDefaultsProvider
import com.lanlania.garlador.common_app.compose.common.ColorTrailModifier
import com.lanlania.garlador.media_list_mo.kid.KidsMediaListFragment
import com.lanlania.garlador.media_list_mo.kid.ProfilePolicyDialogContent
import com.lanlania.garlador.mobile.home.HomeDialogHost
import com.lanlania.garlador.mobile.home.HomeFragment
import com.lanlania.garlador.mobile.singlepagesapp.adult.ACLMessageDialogContent
import com.lanlania.garlador.mobile.singlepagesapp.adult.MediaDetailFragment
import com.lanlania.garlador.own_list_mo.adult.userplaylist.UserPlaylistDetailFragment
import com.lanlania.garlador.own_list_mo.adult.userplaylist.UserPlaylistEditDialogContent
import com.lanlania.garlador.search_mo.filter.CaptionText
import composehost.ComposeHelper
import app.lambdas.Dismissible
import helpers.DimenComparator
import helpers.StringHelpers
import theme.EpisodeListComposables

// Composable bodies shared by several screens; kind selects which one runs.
class BaseComposeLambda(@JvmField val target: Any?, @JvmField val kind: Int) : (Any?, Any?, Any?) -> Any? {

    /**
     * The casts are unchecked, so callers must pass the scope or Dismissible, then a Composer,
     * then a Number, in the types the kind expects.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (kind) {
            0 -> {
                val scope = p1 as h_2
                val composer = p2 as Composer
                var changed = (p3 as Number).toInt()
                // Zero under mask 6 means the caller left the scope's bits unset, so the composer
                // is asked and 4 (changed) or 2 (same) is added; e.g. changed 16 with an unchanged
                // scope becomes 18.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(scope)) 4 else 2
                }
                // Skipping needs the bits under 0x13 to equal exactly 18 (2 and 16 set, 1 clear)
                // and a skipping composer; the example value 18 passes, while a plain 2 does not.
                if ((changed and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val fragment = target as BaseFragmentAppCompose
                    fragment.ScreenContent(composer, 0)
                    // A null extraContent or overlayContent composes nothing for that slot; both
                    // run after ScreenContent, in this order.
                    val extraContent = fragment.extraContent.value as ((Any?, Any?, Any?) -> Any?)?
                    composer.M(-1392523451)
                    // Only the scope's bits are forwarded: e.g. changed 20 and 0xe gives 4,
                    // telling the callee the scope changed.
                    extraContent?.invoke(scope, composer, changed and 0xe)
                    composer.E()
                    val overlayContent = fragment.overlayContent.value as ((Any?, Any?, Any?) -> Any?)?
                    overlayContent?.invoke(scope, composer, 0xe and changed)
                }
                Unit
            }
            1 -> {
                val dismissible = p1 as Dismissible
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // The kind-0 test folded into one expression; the adjusted bits decide skipping
                // only and are not kept or passed on.
                if ((((if ((changed and 6) == 0) changed or (if (composer.changed(dismissible)) 4 else 2) else changed) and 0x13) == 18) && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val fragment = target as KidsMediaListFragment
                    // The dismissible and fragment go into ProfilePolicyDialogContent, which is
                    // wrapped by e_2.b under a fixed key and given to showInFragment.
                    ComposeHelper.showInFragment(fragment, null, e_2.b(-895515211, ProfilePolicyDialogContent(dismissible, fragment), composer), composer, 384)
                }
                Unit
            }
            2 -> {
                val dismissible = p1 as Dismissible
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((((if ((changed and 6) == 0) changed or (if (composer.changed(dismissible)) 4 else 2) else changed) and 0x13) == 18) && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val fragment = target as HomeFragment
                    // Unlike kinds 1, 3 and 4, this one goes through showDialogInFragment.
                    ComposeHelper.showDialogInFragment(fragment, true, null, false, e_2.b(1228753242, HomeDialogHost(dismissible, fragment), composer), composer, 24624)
                }
                Unit
            }
            3 -> {
                val dismissible = p1 as Dismissible
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((((if ((changed and 6) == 0) changed or (if (composer.changed(dismissible)) 4 else 2) else changed) and 0x13) == 18) && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val impl: ComposableLambdaImpl = e_2.b(729329323, ACLMessageDialogContent(dismissible), composer)
                    ComposeHelper.showInFragment(target as MediaDetailFragment, null, impl, composer, 384)
                }
                Unit
            }
            4 -> {
                val dismissible = p1 as Dismissible
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((((if ((changed and 6) == 0) changed or (if (composer.changed(dismissible)) 4 else 2) else changed) and 0x13) == 18) && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val fragment = target as UserPlaylistDetailFragment
                    ComposeHelper.showInFragment(fragment, null, e_2.b(-793738517, UserPlaylistEditDialogContent(fragment, dismissible), composer), composer, 384)
                }
                Unit
            }
            5 -> {
                p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // The item scope is never checked with the composer; skipping rests on the
                // caller's bits alone, when masking with 0x11 leaves exactly 16.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // target must be the caption String.
                    CaptionText(target as String, composer, 0)
                }
                Unit
            }
            else -> {
                // Returns a Modifier, not Unit, and has no skip test because a value must come
                // back on every call; p3 is read only for its cast.
                val modifier = p1 as Modifier
                val composer = p2 as Composer
                (p3 as Number).toInt()
                // Two composer.M calls open here and two composer.E calls close them, one after
                // the click lambda is settled and one before returning, so the counts must stay
                // equal.
                composer.M(638217510)
                composer.M(-1940173811)
                val remembered = composer.rememberedValue()
                val empty = Composer.Empty
                // A stored interaction source is reused; an empty slot takes one from
                // StringHelpers.rememberInteractionSource.
                val interactionSource = (if (remembered === empty) StringHelpers.rememberInteractionSource(composer) else remembered) as MutableInteractionSource
                var onClick = D_2.m(composer, -1940171307)
                // On first composition the slot is empty, so ScreenDefaultsProvider(14) is created
                // and stored, and later compositions get that same instance back.
                if (onClick === empty) {
                    onClick = ScreenDefaultsProvider(14)
                    composer.updateRememberedValue(onClick)
                }
                val onClickAction = onClick as () -> Unit
                composer.E()
                // The clickable wraps the incoming modifier, then SizeKt.d and the background are
                // layered over it in that order.
                val clickable = SizeKt.d(1.0f, ClickableKt.b(modifier, interactionSource, null, false, null, onClickAction, 28))
                val color = EpisodeListComposables.backgroundColor
                val background = BackgroundKt.b(clickable, color, Q_2.a)
                // A null target gives shadow elevation 0f; otherwise the DimenComparator's value
                // is used, e.g. 4f.
                val elevation = target as DimenComparator?
                val shadowElevation = if (elevation != null) elevation.value else 0f
                val shadowModifier = ColorTrailModifier(shadowElevation, 10, color)
                // The same background color feeds both the background and the ColorTrailModifier
                // joined here.
                val result = ComposedModifierKt.a(background, InspectableValueKt.a, shadowModifier)
                composer.E()
                result
            }
        }
    }
}
