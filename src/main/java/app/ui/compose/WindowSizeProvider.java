/*
 * Works as a zero-argument callback whose result is picked by selector. Most branches return at
 * once, while selectors 4, 5 and 6 store into one local and return it after the switch. Results
 * include the output of ColorSchemeSelector.select, an E4_2 built from text styles, a string, a
 * window size class, a main-thread Handler and helper objects. Any selector below 0 or above 8
 * falls through to a new DebounceRequest(0).
 */
package app.ui.compose;

import android.os.Handler;
import android.os.Looper;

import androidx.compose.material3.E4_2;
import androidx.compose.ui.text.G_2;

import app.di.support.SupportBuilder;
import com.lanlania.garlador.common_app.compose.utils.AppWindowHeightSizeClass;
import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass;
import com.lanlania.garlador.common_app.compose.utils.AppWindowWidthSizeClass;
import com.lanlania.garlador.utils.helper.DebounceRequest;
import functions.Callback0;
import kotlin.Unit;
import typography.CommentHeader;
import uitext.UiTextJoiner;

public final class WindowSizeProvider implements Callback0 {

    // Chooses which value invoke() returns.
    public final int selector;

    public WindowSizeProvider(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke() {
        // Holds three unrelated kinds of value, an E4_2, a String or an AppWindowSizeClass, which
        // is why it is typed Object.
        Object materialTypography;
        switch (this.selector) {
            case 0:
                // Selector 0 asks ColorSchemeSelector with both flags false.
                return ColorSchemeSelector.select(false, false);
            case 1:
                return new SupportBuilder(0);
            case 2:
                // Selectors 2, 3 and 7 give Unit.INSTANCE.
                return Unit.INSTANCE;
            case 3:
                return Unit.INSTANCE;
            case 4:
                // Selector 4 reads all fifteen text styles from CommentHeader, display through
                // label, each in large, medium, small order, the same order they are passed below.
                G_2 displayLarge = CommentHeader.displayLarge;
                G_2 displayMedium = CommentHeader.displayMedium;
                G_2 displaySmall = CommentHeader.displaySmall;
                G_2 headlineLarge = CommentHeader.headlineLarge;
                G_2 headlineMedium = CommentHeader.headlineMedium;
                G_2 headlineSmall = CommentHeader.headlineSmall;
                G_2 titleLarge = CommentHeader.titleLarge;
                G_2 titleMedium = CommentHeader.titleMedium;
                G_2 titleSmall = CommentHeader.titleSmall;
                G_2 bodyLarge = CommentHeader.bodyLarge;
                G_2 bodyMedium = CommentHeader.bodyMedium;
                G_2 bodySmall = CommentHeader.bodySmall;
                G_2 labelLarge = CommentHeader.labelLarge;
                G_2 labelMedium = CommentHeader.labelMedium;
                G_2 labelSmall = CommentHeader.labelSmall;
                // The same fifteen styles are passed twice.
                materialTypography = new E4_2(displayLarge, displayMedium, displaySmall,
                    headlineLarge, headlineMedium, headlineSmall,
                    titleLarge, titleMedium, titleSmall,
                    bodyLarge, bodyMedium, bodySmall,
                    labelLarge, labelMedium, labelSmall,
                    displayLarge, displayMedium, displaySmall,
                    headlineLarge, headlineMedium, headlineSmall,
                    titleLarge, titleMedium, titleSmall,
                    bodyLarge, bodyMedium, bodySmall,
                    labelLarge, labelMedium, labelSmall);
                break;
            case 5:
                // Selector 5 picks one of two string resources by the boolean result of Dc.o_2.z:
                // true gives the first id, false the second.
                materialTypography = Dc.o_2.z("myket")
                    ? UiTextJoiner.getString(2132083334)
                    : UiTextJoiner.getString(2132084139);
                break;
            case 6:
                // Selector 6 gives Compact for both width and height.
                materialTypography = new AppWindowSizeClass(AppWindowWidthSizeClass.Compact, AppWindowHeightSizeClass.Compact);
                break;
            case 7:
                return Unit.INSTANCE;
            case 8:
                // Each call creates a new Handler bound to the main looper, so work posted to it
                // runs on the main thread.
                return new Handler(Looper.getMainLooper());
            default:
                return new DebounceRequest(0);
        }
        return materialTypography;
    }
}
