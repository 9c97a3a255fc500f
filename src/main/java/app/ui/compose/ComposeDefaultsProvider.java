/*
 * Works as a zero-argument callback that returns a default value chosen by selector each time
 * invoke is called. Most branches build a new object per call, so a caller that needs one shared
 * instance must keep the first result. Selectors 0 to 9 each have their own branch; every other
 * value falls through to the Gson branch.
 */
package app.ui.compose;

import androidx.compose.material3.G4_2;
import androidx.compose.material3.P_2;
import androidx.compose.runtime.o1_2;

import com.google.gson.GsonBuilder;
import com.lanlania.garlador.analytics.model.PurchaseModelDeserializer;
import com.lanlania.garlador.utils.helper.DebounceRequest;
import countdown.TimerHolder;
import functions.Callback0;
import kotlin.Unit;
import com.lanlania.garlador.common_app.compose.theme.ShapeFactory;
import dimens.DimenComparator;
import purchase.PurchaseModel;

import java.util.HashSet;

public final class ComposeDefaultsProvider implements Callback0 {

    // Chooses which value invoke() returns.
    public final int selector;

    public ComposeDefaultsProvider(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke() {
        Object result;
        switch (this.selector) {
            case 0:
                // The first two arguments both get 12 and the last two get 0.
                float radius = 12;
                result = ShapeFactory.rounded(radius, radius, 0, 0);
                break;
            case 1:
                result = new DimenComparator(48);
                break;
            case 2:
                int initValue = G4_2.a;
                result = P_2.a;
                break;
            case 3:
                result = new androidx.compose.material3.pulltorefresh.o_2();
                break;
            case 4:
                o1_2 compositionLocal = androidx.compose.runtime.tooling.f_2.a;
                // Selector 4 yields null, so callers must accept a null result.
                result = null;
                break;
            case 5:
                result = Unit.INSTANCE;
                break;
            case 6:
                result = new DebounceRequest(0);
                break;
            case 7:
                result = "Header";
                break;
            case 8:
                result = new TimerHolder();
                break;
            case 9:
                result = new HashSet();
                break;
            default:
                // Selector 10 and above, or any negative value, builds a new Gson that decodes
                // PurchaseModel through PurchaseModelDeserializer. The adapter must be registered
                // before create for it to take effect.
                GsonBuilder gsonBuilder = new GsonBuilder();
                gsonBuilder.registerTypeAdapter(PurchaseModel.class, new PurchaseModelDeserializer());
                result = gsonBuilder.create();
                break;
        }
        return result;
    }
}
