/*
 * Typed reads and plain casts: fetches a serializable strategy extra and a parcelable list of
 * setting models by fixed keys, tests text for BoringLayout fitness, and narrows objects to
 * callback interfaces.
 */
package app.platform;

import android.content.Intent;
import android.os.Bundle;
import android.text.BoringLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.view.accessibility.AccessibilityManager;

import com.lanlania.garlador.common_app.core.MediaPlayerStrategies;
import com.lanlania.garlador.player_common.player_controller.model.MediaPlayerSettingItemModel;

import java.io.Serializable;
import java.util.ArrayList;

public final class MediaExtrasHelper {
    public static Serializable getStrategyExtra(Intent intent) {
        return intent.getSerializableExtra("VIDEO_Play_STRATEGY", MediaPlayerStrategies.class);
    }

    public static ArrayList getSubtitleSettings(Bundle bundle) {
        return bundle.getParcelableArrayList("MEDIA_PLAYER_SUBTITLE_SETTING", MediaPlayerSettingItemModel.class);
    }

    public static BoringLayout.Metrics checkBoring(CharSequence text, TextPaint paint,
                                                    TextDirectionHeuristic direction) {
        // isBoring returns null when the text cannot use a BoringLayout; true is the
        // useFallbackLineSpacing flag, and the null metrics argument makes it allocate a fresh
        // Metrics instead of reusing one.
        return BoringLayout.isBoring(text, paint, direction, true, null);
    }

    public static AccessibilityManager.AccessibilityServicesStateChangeListener asAccessibilityListener(Object listener) {
        // Only a cast: an object of the wrong type throws ClassCastException here, not later at
        // use.
        return (AccessibilityManager.AccessibilityServicesStateChangeListener) listener;
    }

    public static android.window.OnBackInvokedCallback asBackCallback(Object callback) {
        return (android.window.OnBackInvokedCallback) callback;
    }
}
