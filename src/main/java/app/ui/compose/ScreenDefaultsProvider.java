/*
 * Works as a zero-argument callback that returns a default value picked by selector on each
 * invoke. Selectors 1, 2, 5, 11 and 13, and any value outside 0 to 13, all give Unit.INSTANCE, so
 * those branches differ only in the number used to reach them. The other branches give a shape, a
 * boolean, a UUID, a value from h1_2.i or a newly built helper object.
 */
package app.ui.compose;

import androidx.compose.material3.E0_2;
import androidx.compose.runtime.h1_2;
import androidx.compose.runtime.o1_2;

import app.subscriptionui.PlanBadgeStyler;
import com.lanlania.garlador.mobile.multiprofile.editprofile.advanced.AdvancedSettingsChangeTracker;
import com.lanlania.garlador.search_mo.ui.SearchContentType;
import com.lanlania.garlador.utils.helper.DebounceRequest;
import functions.Callback0;
import kotlin.Unit;
import com.lanlania.garlador.common_app.compose.theme.ShapeFactory;

import java.util.HashSet;
import java.util.UUID;

public final class ScreenDefaultsProvider implements Callback0 {

    // Chooses which value invoke() returns.
    public final int selector;

    public ScreenDefaultsProvider(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke() {
        Object result;
        switch (this.selector) {
            case 0:
                result = ShapeFactory.rounded(12);
                break;
            case 1:
                result = Unit.INSTANCE;
                break;
            case 2:
                result = Unit.INSTANCE;
                break;
            case 3:
                o1_2 compositionLocal = E0_2.a;
                // Selector 3 always answers false.
                result = Boolean.FALSE;
                break;
            case 4:
                // Each call draws a new random UUID, so a caller that wants a stable id must keep
                // the first result.
                result = UUID.randomUUID();
                break;
            case 5:
                result = Unit.INSTANCE;
                break;
            case 6:
                result = new PlanBadgeStyler();
                break;
            case 7:
                // Selector 7 returns Boolean.TRUE wrapped through h1_2.i rather than directly,
                // unlike selector 3.
                result = h1_2.i(Boolean.TRUE);
                break;
            case 8:
                // Selectors 8 to 10 each build a new object on every call.
                result = new AdvancedSettingsChangeTracker();
                break;
            case 9:
                result = new DebounceRequest(0);
                break;
            case 10:
                result = new HashSet();
                break;
            case 11:
                result = Unit.INSTANCE;
                break;
            case 12:
                result = SearchContentType.Suggestion;
                break;
            case 13:
                result = Unit.INSTANCE;
                break;
            default:
                result = Unit.INSTANCE;
                break;
        }
        return result;
    }
}
