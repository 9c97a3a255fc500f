package com.lanlania.garlador.media_list_mo.kid

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import com.lanlania.garlador.mobile.slider_mo.screen.SliderScreenKt
import dialogs.DialogScope
import util.ComposeHelper

// Mode 0 renders the slider list item, any other mode the dialog content
class KidsSliderContent(
    private val fragment: KidsMediaListFragment,
    private val mode: Int
) : (Any?, Any?, Any?) -> Any {
    /**
     * Mode 0 expects (LazyItemScope, Composer, Int flags). Other modes expect (DialogScope,
     * Composer, Int flags). Other argument types make the casts throw.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        if (mode == 0) {
            p1 as LazyItemScope
            val composer = p2 as Composer
            val changed = (p3 as Number).toInt()
            // Flags and 17 equal to 16 means no input changed. The item is skipped only if the
            // composer also allows skipping.
            if (changed and 17 == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else with(fragment) {
                val automatic = kidViewModel().sliderState.pagerState
                val sliderPagesState = kidViewModel().sliderState.pages

                composer.startReplaceGroup(1549013609)
                // Each slider callback is created once under its group key and reused on
                // recomposition, so SliderScreen receives the same lambda instances.
                var onPauseSliderChange = composer.rememberedValue()
                if (onPauseSliderChange === Composer.Empty) {
                    onPauseSliderChange = `KidsMediaListFragment$KidMediaListScreen$3$1$1$1$1$1`(kidViewModel().sliderState)
                    composer.updateRememberedValue(onPauseSliderChange)
                }
                composer.endReplaceGroup()

                composer.startReplaceGroup(1549017314)
                var onAutoScrollPageChange = composer.rememberedValue()
                if (onAutoScrollPageChange === Composer.Empty) {
                    onAutoScrollPageChange = androidx.compose.runtime.snapshots.x_2(this, 1)
                    composer.updateRememberedValue(onAutoScrollPageChange)
                }

                var onNavigateToSliderPage = androidx.compose.animation.D_2.m(composer, 1549031445)
                if (onNavigateToSliderPage === Composer.Empty) {
                    onNavigateToSliderPage = `KidsMediaListFragment$KidMediaListScreen$3$1$1$1$3$1`(sliderActionsDelegation())
                    composer.updateRememberedValue(onNavigateToSliderPage)
                }
                composer.endReplaceGroup()

                val delegation = sliderActionsDelegation()
                composer.startReplaceGroup(1549036024)
                // Only the show-view callback is keyed on the delegation instance, so it alone is
                // rebuilt when sliderActionsDelegation returns a different object.
                val delegationChanged = composer.changedInstance(delegation)
                var onSliderShowView = composer.rememberedValue()
                if (delegationChanged || onSliderShowView === Composer.Empty) {
                    onSliderShowView = `KidsMediaListFragment$KidMediaListScreen$3$1$1$1$4$1`(delegation)
                    composer.updateRememberedValue(onSliderShowView)
                }
                composer.endReplaceGroup()

                composer.startReplaceGroup(1549038556)
                var onSliderHideView = composer.rememberedValue()
                if (onSliderHideView === Composer.Empty) {
                    onSliderHideView = `KidsMediaListFragment$KidMediaListScreen$3$1$1$1$5$1`(sliderActionsDelegation())
                    composer.updateRememberedValue(onSliderHideView)
                }
                composer.endReplaceGroup()

                composer.startReplaceGroup(1549043263)
                var onCommentInputShown = composer.rememberedValue()
                if (onCommentInputShown === Composer.Empty) {
                    onCommentInputShown = KidsSliderAction(this, 1)
                    composer.updateRememberedValue(onCommentInputShown)
                }
                composer.endReplaceGroup()

                SliderScreenKt.SliderScreen(
                    null,
                    automatic,
                    sliderPagesState,
                    onPauseSliderChange as Function1<*, *>,
                    onAutoScrollPageChange as Function2<*, *, *>,
                    onNavigateToSliderPage as Function1<*, *>,
                    onSliderShowView as Function1<*, *>,
                    onSliderHideView as Function0<*>,
                    onCommentInputShown as Function0<*>,
                    64,
                    composer,
                    113470464
                )
            }
        } else {
            val scope = p1 as DialogScope<*>
            val composer = p2 as Composer
            val changed = (p3 as Number).toInt()
            // When the caller left the scope bits clear (changed and 6 is 0), they are filled from
            // composer.changed(scope): 4 if changed, 2 if not. Example: changed 16 with an
            // unchanged scope gives dirty 18, which matches the skip test below.
            val dirty = if (changed and 6 == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed
            if (dirty and 19 == 18 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val content = androidx.compose.runtime.internal.e_2.b(1231587264, EpisodeLambda(scope, 0), composer)
                ComposeHelper.appContent(fragment, true, null, false, content, composer, 24624)
            }
        }
        // Both modes return Unit, whatever was drawn.
        return Unit
    }
}
