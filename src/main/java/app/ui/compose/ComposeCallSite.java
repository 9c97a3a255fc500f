/*
 * Lets one class stand for several composable call sites. The constructor stores three untyped
 * arguments, the changed bits and a selector. invoke uses the selector to cast those arguments to
 * one target's parameter types and calls that target with the composer. Every branch forces the
 * lowest changed bit on before R0_2.a and returns Unit. Arguments that do not match the chosen
 * branch's casts throw ClassCastException only when invoke runs, not at construction.
 */
package app.ui.compose;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.R0_2;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.fragment.app.Fragment;

import app.sydalor.ui.SydaLorSheetContent;
import app.ui.components.Labels;
import evrilin.ComposeHelper;
import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass;
import com.lanlania.garlador.cover_trailer_player.CoverTrailerHelper;
import com.lanlania.garlador.cover_trailer_player.SliderTrailerHelper;
import com.lanlania.garlador.mobile.appdownload.kids.DownloadListKidsViewModel;
import com.lanlania.garlador.mobile.fragments.live_browser.LiveBrowserItems;
import com.lanlania.garlador.mobile.singlepagesapp.kid.MediaDetailKidFragment;
import com.lanlania.garlador.mobile.singlepagesapp.singleLive.ui.SingleLiveStyles;
import com.lanlania.garlador.mobile.singlepagesapp.singleLive.ui.components.SingleLiveComponentsKt;
import com.lanlania.garlador.mobile.singlepagesapp.ui.screen.episodes.DetailEpisodesKidsViewModel;
import com.lanlania.garlador.mobile.slider_mo.screen.SliderScreenKt;
import com.lanlania.garlador.mobile.ui.double_tab_seek.DoubleTapSeekOverlayKt;
import com.lanlania.garlador.mobile.videoPlayer.SeekDirection;
import functions.Callback0;
import functions.ComposeFunction2;
import kotlin.Unit;

public final class ComposeCallSite implements ComposeFunction2 {

    /**
     * The type and meaning of these three fields depend on selector; the casts in invoke define
     * them.
     */
    public final Object firstArg;

    public final Object secondArg;

    public final Object thirdArg;

    public final int changedFlags;

    // Chooses which composable this instance invokes.
    public final int selector;

    /**
     * Nothing here checks selector against the argument types; a mismatch only shows up in invoke.
     */
    public ComposeCallSite(Object firstArg, Object secondArg, Object thirdArg, int changedFlags, int selector) {
        this.selector = selector;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int selector = this.selector;
        androidx.compose.runtime.h_2 composer = (androidx.compose.runtime.h_2) obj;
        // num is only tested for null and its value is never used; each branch's getClass or
        // intValue call throws NullPointerException on null.
        Integer num = (Integer) obj2;
        switch (selector) {
            // Selector 0 sends the fragment, size class and content lambda to
            // ComposeHelper.showInFragment.
            case 0: {
                num.getClass();
                // For example, changedFlags 4 becomes 5 here before R0_2.a.
                int changed = R0_2.a(this.changedFlags | 1);
                ComposableLambdaImpl content = (ComposableLambdaImpl) this.thirdArg;
                ComposeHelper.showInFragment((Fragment) this.firstArg, (AppWindowSizeClass) this.secondArg, content, composer, changed);
                return Unit.INSTANCE;
            }
            // Selector 1 passes the callback, painter and modifier, in that order, to
            // SydaLorSheetContent.IconButton.
            case 1: {
                num.intValue();
                int changed = R0_2.a(this.changedFlags | 1);
                Callback0 callback = (Callback0) this.firstArg;
                Painter painter = (Painter) this.secondArg;
                androidx.compose.ui.h_2 modifier = (androidx.compose.ui.h_2) this.thirdArg;
                SydaLorSheetContent.IconButton(callback, painter, modifier, composer, changed);
                return Unit.INSTANCE;
            }
            // Selector 2 passes a string, a modifier and a font value to Labels.label.
            case 2: {
                num.getClass();
                int changed = R0_2.a(this.changedFlags | 1);
                String str = (String) this.firstArg;
                androidx.compose.ui.h_2 modifier = (androidx.compose.ui.h_2) this.secondArg;
                androidx.compose.ui.text.font.i_2 font = (androidx.compose.ui.text.font.i_2) this.thirdArg;
                Labels.label(str, modifier, font, composer, changed);
                return Unit.INSTANCE;
            }
            // Selector 3 stores a modifier and two strings, but showMediaInfo takes changed and
            // the composer first and those three after.
            case 3: {
                num.getClass();
                int changed = R0_2.a(this.changedFlags | 1);
                androidx.compose.ui.h_2 modifier = (androidx.compose.ui.h_2) this.firstArg;
                String firstText = (String) this.secondArg;
                String secondText = (String) this.thirdArg;
                LiveBrowserItems.showMediaInfo(changed, composer, modifier, firstText, secondText);
                return Unit.INSTANCE;
            }
            // Selector 4 calls a method on the stored fragment itself, passing the two view models
            // held in the other arguments.
            case 4: {
                num.intValue();
                int changed = R0_2.a(this.changedFlags | 1);
                MediaDetailKidFragment mediaDetailKidFragment = (MediaDetailKidFragment) this.firstArg;
                DetailEpisodesKidsViewModel detailEpisodesKidsViewModel = (DetailEpisodesKidsViewModel) this.secondArg;
                DownloadListKidsViewModel downloadListKidsViewModel = (DownloadListKidsViewModel) this.thirdArg;
                mediaDetailKidFragment.getEpisodesLocalDownloadInfosEffect(detailEpisodesKidsViewModel, downloadListKidsViewModel, composer, changed);
                return Unit.INSTANCE;
            }
            // Selector 5 passes the title string, styles and trailer helper to
            // SingleLiveComponentsKt.TitleBar.
            case 5: {
                num.intValue();
                int changed = R0_2.a(this.changedFlags | 1);
                String str = (String) this.firstArg;
                SingleLiveStyles singleLiveStyles = (SingleLiveStyles) this.secondArg;
                CoverTrailerHelper coverTrailerHelper = (CoverTrailerHelper) this.thirdArg;
                SingleLiveComponentsKt.TitleBar(str, singleLiveStyles, coverTrailerHelper, composer, changed);
                return Unit.INSTANCE;
            }
            // Selector 6 passes the pager state, callback and trailer helper to
            // SliderScreenKt.sliderTicker.
            case 6: {
                num.intValue();
                int changed = R0_2.a(this.changedFlags | 1);
                PagerState pagerState = (PagerState) this.firstArg;
                Callback0 callback = (Callback0) this.secondArg;
                SliderTrailerHelper sliderTrailerHelper = (SliderTrailerHelper) this.thirdArg;
                SliderScreenKt.sliderTicker(pagerState, callback, sliderTrailerHelper, composer, changed);
                return Unit.INSTANCE;
            }
            // Any selector outside 0 to 6, including 7 or a negative value, lands here and draws
            // SeekBubble from a modifier, a callback and a seek direction.
            default: {
                num.getClass();
                int changed = R0_2.a(this.changedFlags | 1);
                androidx.compose.ui.h_2 modifier = (androidx.compose.ui.h_2) this.firstArg;
                Callback0 callback = (Callback0) this.secondArg;
                SeekDirection seekDirection = (SeekDirection) this.thirdArg;
                DoubleTapSeekOverlayKt.SeekBubble(modifier, callback, seekDirection, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
