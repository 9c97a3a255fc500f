/*
 * Replays one of six composables, each taking a modifier plus three values, by casting the stored
 * first, second and third to the types the chosen kind expects. Two constructors fill the same
 * fields: the first takes third as a_2 and puts flags and kind up front, while the second accepts
 * any object for third. invoke computes the flags once, before the switch, then forwards the
 * stored values with the composer and those flags.
 */
package app.compose.screens;

import androidx.compose.foundation.layout.W_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.garlador.model.media.MediaChannelDataModel;
import com.lanlania.garlador.common_app.compose.customUI.number_picker.NumberPickerState;
import com.lanlania.garlador.media_list_mo.MediaRowConfig;
import com.lanlania.garlador.media_list_mo.adult.ui.component.row.MediaRowComposables;
import com.lanlania.garlador.mobile.multiprofile.editprofile.advanced.screen.TimePickerDialogs;
import com.lanlania.garlador.story.StoryActionListener;
import com.lanlania.garlador.story.model.ImmutableHighlightUiModel;
import com.lanlania.garlador.story.ui.HighlightScreenPadding;
import com.lanlania.garlador.story.ui.highlight_screen.HighlightScreenKt;

import app.compose.menu.MenuDimens;
import app.compose.menu.MenuLayouts;
import app.playlist.PlaylistItemUiModel;
import app.ui.callbacks.WebViewScreenKt;
import app.ui.callbacks.WebViewState;

import dc.a_2;
import dc.l_2;
import dc.p_2;

import kotlin.Unit;

/**
 * Restart lambda for composables taking a modifier and three further arguments.
 *
 * {@code kind 0}: {@code MenuComposables.menuItem}.
 * {@code kind 1}: {@code WebViewScreenKt.WebViewTopBar}.
 * {@code kind 2}: {@code MenuLayouts.OptionsMenu}.
 * {@code kind 3}: {@code MediaRowComposables.renderMediaRow}.
 * {@code kind 4}: {@code TimePickerDialogs.NumberPickers}.
 * Other kinds: {@code HighlightScreenKt.highlightScreen}.
 */
public final class ComposeSlotLambda implements p_2 {

    /**
     * Picks the target in invoke; values above 4 or below 0 all reach highlightScreen.
     */
    public final int kind;
    /** kind 0: W_2. kind 1: String. kind 2: MenuDimens. kind 3: MediaChannelDataModel. kind 4: NumberPickerState. Otherwise StoryActionListener. */
    public final Object first;
    /** kind 0: PlayerControlButton. kind 1: WebViewState. kind 2: PlaylistItemUiModel. kind 3: MediaRowConfig. kind 4: NumberPickerState. Otherwise HighlightScreenPadding. */
    public final Object second;
    /** kind 0: Function1. kind 1: Function0. kind 2: Function1. kind 3: Function0. kind 4: Function1. Otherwise ImmutableHighlightUiModel. */
    public final Object third;
    /**
     * Its position in the forwarded call follows each target's signature: first for most targets,
     * but after third for WebViewTopBar and renderMediaRow.
     */
    public final Modifier modifier;
    /**
     * Flags of the first call; bit 0 is set and updateChangedFlags applied on each replay.
     */
    public final int changed;

    /**
     * Because third is typed a_2 here, this constructor matches the kinds whose branch casts third
     * to a_2, namely 1 and 3.
     */
    public ComposeSlotLambda(int changed, int kind, Modifier modifier, a_2 third,
                             Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.modifier = modifier;
        this.changed = changed;
    }

    /**
     * Accepts any object for third, which kinds 0, 2 and 4 (cast to l_2) and the default (cast to
     * ImmutableHighlightUiModel) rely on.
     */
    public ComposeSlotLambda(Modifier modifier, Object first, Object second,
                             Object third, int changed, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changed = changed;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public Object invoke(Object composer, Object changed) {
        Composer composer_ = (Composer) composer;
        ((Integer) changed).intValue();
        // Computed before the switch, so every branch forwards the same value and a new branch
        // needs no flag handling of its own.
        int ch = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        switch (kind) {
            case 0:
                MenuComposables.menuItem(modifier, (W_2) first,
                        (PlayerControlButton) second, (l_2) third, composer_, ch);
                return Unit.INSTANCE;
            case 1:
                WebViewScreenKt.WebViewTopBar((String) first, (WebViewState) second,
                        (a_2) third, modifier, composer_, ch);
                return Unit.INSTANCE;
            case 2:
                MenuLayouts.OptionsMenu(modifier, (MenuDimens) first,
                        (PlaylistItemUiModel) second, (l_2) third, composer_, ch);
                return Unit.INSTANCE;
            case 3:
                MediaRowComposables.renderMediaRow((MediaChannelDataModel) first,
                        (MediaRowConfig) second, (a_2) third, modifier, composer_, ch);
                return Unit.INSTANCE;
            case 4:
                // Both pickers come from the stored fields and pass in the same order, first then
                // second.
                TimePickerDialogs.NumberPickers(modifier, (NumberPickerState) first,
                        (NumberPickerState) second, (l_2) third, composer_, ch);
                return Unit.INSTANCE;
            default:
                HighlightScreenKt.highlightScreen(modifier, (StoryActionListener) first,
                        (HighlightScreenPadding) second, (ImmutableHighlightUiModel) third, composer_, ch);
                return Unit.INSTANCE;
        }
    }
}
