/*
 * Adapts a one-argument callback into a no-argument function by supplying a constant that kind
 * picks when it is invoked, so the holder can call it without knowing the value. The callback's
 * own result is dropped and Unit is returned.
 */
package app.compose.menu;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import com.lanlania.garlador.mobile.fragments.subtitle_settings.SubtitleSettingsAction;
import com.lanlania.garlador.own_list_mo.model.lists.PlaylistMenuActionType;

import kotlin.Unit;

// Passes a fixed value to the wrapped callback; kind selects the value.
public final class CallbackLambda implements Function0 {
    public final int kind;
    public final Function1 callback;

    public CallbackLambda(Function1 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // kind 0 sends the Rename action type, kind 1 the subtitle-language-click singleton, and
        // every other kind sends Boolean.TRUE, so the wrapped callback must accept whichever type
        // its kind supplies.
        switch (this.kind) {
            case 0:
                PlaylistMenuActionType playlistMenuActionType = PlaylistMenuActionType.Rename;
                this.callback.invoke(playlistMenuActionType);
                return Unit.INSTANCE;
            case 1:
                SubtitleSettingsAction.OnSubtitleLanguageClick playerLang = SubtitleSettingsAction.OnSubtitleLanguageClick.INSTANCE;
                this.callback.invoke(playerLang);
                return Unit.INSTANCE;
            default:
                Boolean bool = Boolean.TRUE;
                this.callback.invoke(bool);
                return Unit.INSTANCE;
        }
    }
}
