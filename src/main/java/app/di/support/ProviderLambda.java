/*
 * Zero-argument lambda that returns a value chosen by its kind: fixed constants, library values, a
 * string resource picked by app name, or new instances of helper types. One instance always takes
 * the same branch, so a single class serves many small providers.
 */
package app.di.support;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.material3.G4_2;
import androidx.compose.material3.InteractiveComponentSizeKt;
import androidx.compose.material3.W_2;
import androidx.compose.runtime.o1_2;

import app.navigation.helpers.PlatformHelper;
import com.lanlania.garlador.mobile.videoPlayer.webSocket.EventHandlerConnection;
import com.lanlania.garlador.search_mo.ui.SearchContentType;
import com.lanlania.garlador.utils.helper.DebounceRequest;
import countdown.TimerHolder;
import countdown.TimerState;
import functions.Lambda0;
import uitext.UiTextJoiner;

import kotlin.Unit;
import kotlin.text.CharDirectionality;

public final class ProviderLambda implements Lambda0 {
    /**
     * Fixed at construction; 0 to 14 pick specific branches and any other value, including
     * negatives, returns a new TimerState.
     */
    public final int kind;

    public ProviderLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                o1_2 compositionLocal = RegistryLocals.localRegistry;
                return null;
            case 1:
                androidx.compose.ui.layout.j_2 layoutValue = InteractiveComponentSizeKt.a;
                return Boolean.TRUE;
            case 2:
                int i = G4_2.a;
                return W_2.a;
            case 3:
                o1_2 toolingLocal = androidx.compose.runtime.tooling.e_2.a;
                return null;
            case 4:
                return androidx.lifecycle.compose.u_2.a();
            case 5:
                // Picks one of two string resource ids depending on whether PlatformHelper reports
                // that the current app name matches the checked literal.
                return PlatformHelper.isCurrentAppName("myket") ? UiTextJoiner.fromResource((int) 2132083141) : UiTextJoiner.fromResource((int) 2132083385);
            case 6:
                // Kinds 6, 10, 11 and the default create a new object on every call, so callers
                // that keep the result get separate instances; the other kinds return constants,
                // null or the result of a library call.
                return new DebounceRequest(0);
            case 7:
                return Unit.INSTANCE;
            case 8:
                return PaddingKt.b(2, 24, 0.0f);
            case 9:
                return Unit.INSTANCE;
            case 10:
                return new TimerHolder();
            case 11:
                return new EventHandlerConnection();
            case 12:
                return SearchContentType.AgeRestrictionHint;
            case 13:
                return Unit.INSTANCE;
            case 14:
                return CharDirectionality.b();
            default:
                return new TimerState();
        }
    }
}
