/*
 * Holds the arguments of one of six composable calls and replays the one chosen by kind when
 * invoke receives a Composer, returning Unit. Four untyped slots, arg0 to arg3, plus the onAction
 * callback carry what the target needs, and each case casts them back in its own order. The four
 * constructors fill the slots in different orders, so the constructor and the kind together decide
 * how the slots are read, and a mismatch fails with ClassCastException in invoke.
 */
package app.ui.callbacks;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.badge.SubscriptionUiStatus;
import app.media.list.LatestLiveItemKt;

import com.garlador.model.media.LatestLiveMediaDataModel;
import com.lanlania.garlador.common_app.appcommon.viewmodels.NotificationBadgeViewModel;
import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass;
import com.lanlania.garlador.common_app.model.WebViewStartingPage;
import com.lanlania.garlador.media_list_mo.MediaListDimens;
import com.lanlania.garlador.mobile.fragments.quareZa.model.QuareZaItemUIModel;
import com.lanlania.garlador.mobile.fragments.quareZa.ui.QuareZaItemConfig;
import com.lanlania.garlador.mobile.fragments.quareZa.ui.QuareZaItemKt;
import com.lanlania.garlador.mobile.home.popup_peruser.FendeLinArgs;
import com.lanlania.garlador.search_mo.filter.ui.SearchBarKt;
import com.lanlania.garlador.usermenu_mo.UserMenuViewModel;
import com.lanlania.garlador.usermenu_mo.usermenuscreen.UserMenuScreenKt;
import com.lanlania.garlador.webview_mo.WebAppInterface;
import com.lanlania.garlador.webview_mo.WebViewViewModel;

import functions.Callback0;
import functions.ComposeFunction2;
import functions.Function1;

import fendelin.FendeLinKt;
import fendelin.FendeLinStyle;

import kotlin.Unit;

public final class ScreenContent implements ComposeFunction2 {
    /**
     * Holds a Modifier for kinds 1 to 3, a Function1 for kind 4, a WebViewViewModel for kind 0 and
     * a UserMenuViewModel for the remaining kinds.
     */
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    /**
     * The one slot with a fixed type; every case passes it on as a Callback0.
     */
    public final Callback0 onAction;
    public final Object arg3;
    public final int changedFlags;
    public final int kind;

    /**
     * Puts the Modifier in arg0, matching kinds 1, 2 and 3, whose cases all read arg0 as a
     * Modifier; kind 3 also reads arg1 as a second Modifier.
     */
    public ScreenContent(int i, int kind, Modifier modifier, Callback0 onAction, Object arg1, Object arg2, Object arg3) {
        this.kind = kind;
        this.arg0 = modifier;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.onAction = onAction;
        this.changedFlags = i;
    }

    /**
     * Fixed to kind 4 and fills the slots out of parameter order: the Function1 lands in arg0, the
     * String in arg1, the second callback in arg2 and the Modifier in arg3.
     */
    public ScreenContent(int i, Modifier modifier, Callback0 callback0, Callback0 callback02, Function1 function1, String str) {
        this.kind = 4;
        this.arg1 = str;
        this.onAction = callback0;
        this.arg0 = function1;
        this.arg2 = callback02;
        this.arg3 = modifier;
        this.changedFlags = i;
    }

    /**
     * Fixed to kind 0, storing the WebViewScreen arguments in the same order that case 0 passes
     * them.
     */
    public ScreenContent(WebViewViewModel webViewViewModel, String str, WebViewStartingPage webViewStartingPage, Callback0 callback0, WebAppInterface webAppInterface, int i) {
        this.kind = 0;
        this.arg0 = webViewViewModel;
        this.arg1 = str;
        this.arg2 = webViewStartingPage;
        this.onAction = callback0;
        this.arg3 = webAppInterface;
        this.changedFlags = i;
    }

    /**
     * Stores its arguments in slot order with onAction third; the default case reads them this
     * way, giving UserMenuScreen two view models, the callback, a window size class and a
     * subscription status.
     */
    public ScreenContent(Object obj, Object obj2, Callback0 onAction, Object obj3, Object obj4, int i, int kind) {
        this.kind = kind;
        this.arg0 = obj;
        this.arg1 = obj2;
        this.onAction = onAction;
        this.arg2 = obj3;
        this.arg3 = obj4;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                ((Integer) obj2).intValue();
                WebViewScreenKt.WebViewScreen((WebViewViewModel) this.arg0, (String) this.arg1, (WebViewStartingPage) this.arg2, (Callback0) this.onAction, (WebAppInterface) this.arg3, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 1:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                FendeLinKt.FendeLinContent((Modifier) this.arg0, (FendeLinArgs) this.arg1, (Callback0) this.onAction, (Callback0) this.arg2, (FendeLinStyle) this.arg3, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 2:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                LatestLiveItemKt.LatestLiveItem((Modifier) this.arg0, (MediaListDimens) this.arg1, (LatestLiveMediaDataModel) this.arg2, (ComposeFunction2) this.arg3, (Callback0) this.onAction, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 3:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).getClass();
                QuareZaItemKt.QuareZaItem((Modifier) this.arg0, (Modifier) this.arg1, (QuareZaItemUIModel) this.arg2, (QuareZaItemConfig) this.arg3, (Callback0) this.onAction, composer3, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 4:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).getClass();
                // SearchBar takes the flags and Composer first and its other arguments in a
                // different order from the slots, so arg3, onAction, arg2, arg0 and arg1 are
                // passed in that sequence.
                SearchBarKt.SearchBar(RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), composer4, (Modifier) this.arg3, (Callback0) this.onAction, (Callback0) this.arg2, (Function1) this.arg0, (String) this.arg1);
                return Unit.INSTANCE;
            default:
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).intValue();
                UserMenuScreenKt.UserMenuScreen((UserMenuViewModel) this.arg0, (NotificationBadgeViewModel) this.arg1, (Callback0) this.onAction, (AppWindowSizeClass) this.arg2, (SubscriptionUiStatus) this.arg3, composer5, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
