/*
 * Holds the arguments of one of four composable calls and replays that call when invoke receives a
 * Composer, returning Unit. The kind decides which target runs and what types arg0, arg1 and arg2
 * are cast back to, so an instance built with a kind that does not match its arguments fails with
 * ClassCastException in invoke. Every target gets the stored modifier and flags derived from
 * changedFlags.
 */
package app.ui.callbacks;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import app.player.badges.PlayerBadgesKt;

import com.lanlania.garlador.media_list_mo.MediaListDimens;
import com.lanlania.garlador.media_list_mo.adult.ui.component.row.AnnouncementRowKt;
import com.lanlania.garlador.mobile.fragments.setting.SettingComposables;
import com.lanlania.garlador.mobile.videoPlayer.ui_visibility.PlayerUiVisibility;

import functions.Callback0;
import functions.ComposeFunction2;
import functions.Function1;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;

public final class ContentLayout implements ComposeFunction2 {
    public final Modifier modifier;
    public final Object arg1;
    public final Function arg2;
    public final Object arg0;
    public final int changedFlags;
    /**
     * Selects the target in invoke: 0 is TopBar, 1 is announcementRow, 2 is SettingsSection and
     * any other value falls to PlayerBadges.
     */
    public final int kind;

    public ContentLayout(WebViewState webViewState, Callback0 callback0, Callback0 callback02, Modifier modifier, int i) {
        this.kind = 0;
        this.arg0 = webViewState;
        this.arg1 = callback0;
        this.arg2 = callback02;
        this.modifier = modifier;
        this.changedFlags = i;
    }

    /**
     * Fixed to kind 2; the String goes to arg0 and the callback to arg1, the reverse of the first
     * constructor, and invoke case 2 reads them back in that order.
     */
    public ContentLayout(Modifier modifier, Callback0 callback0, String str, ComposableLambdaImpl composableLambdaImpl, int i) {
        this.kind = 2;
        this.modifier = modifier;
        this.arg1 = callback0;
        this.arg0 = str;
        this.arg2 = composableLambdaImpl;
        this.changedFlags = i;
    }

    /**
     * Takes the kind from the caller, so the arguments must match what that kind's case casts them
     * to, for example a MediaListDimens, a List and a Function1 for kind 1.
     */
    public ContentLayout(Modifier modifier, Object obj, Object obj2, Function function, int i, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.arg0 = obj;
        this.arg1 = obj2;
        this.arg2 = function;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The Integer argument is only unboxed or checked with getClass, and either throws
        // NullPointerException on null; its value never reaches the target.
        switch (this.kind) {
            case 0:
                ((Integer) obj2).intValue();
                WebViewScreenKt.TopBar((WebViewState) this.arg0, (Callback0) this.arg1, (Callback0) this.arg2, (Modifier) this.modifier, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 1:
                Composer composer1 = (Composer) obj;
                ((Integer) obj2).getClass();
                AnnouncementRowKt.announcementRow((Modifier) this.modifier, (MediaListDimens) this.arg0, (List) this.arg1, (Function1) this.arg2, composer1, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 2:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                SettingComposables.SettingsSection((Modifier) this.modifier, (Callback0) this.arg1, (String) this.arg0, (ComposableLambdaImpl) this.arg2, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                PlayerBadgesKt.PlayerBadges((Modifier) this.modifier, (PlayerUiVisibility) this.arg0, (Callback0) this.arg1, (Callback0) this.arg2, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
