/*
 * Reads the language list stored under a fixed key as setting models; an absent key gives null.
 */
package app.platform;

import android.os.Bundle;

import com.lanlania.garlador.player_common.player_controller.model.MediaPlayerSettingItemModel;

import java.util.ArrayList;

public final class MediaLanguageHelper {
    public static ArrayList getLanguageList(Bundle bundle) {
        return bundle.getParcelableArrayList("MEDIA_PLAYER_LANGUAGE_LIST", MediaPlayerSettingItemModel.class);
    }
}
