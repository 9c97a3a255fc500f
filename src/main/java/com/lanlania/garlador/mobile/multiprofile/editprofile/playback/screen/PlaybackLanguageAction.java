/*
 * Click action that sends one fixed value to the stored callback, chosen by id: a Subtitle2 for
 * "eng-en" at 0, the UserMenuEvent.GiftDestination instance at 1, and a String for every other id.
 */
package com.lanlania.garlador.mobile.multiprofile.editprofile.playback.screen;

import com.lanlania.garlador.usermenu_mo.usermenuscreen.UserMenuEvent;

import functions.Callback0;
import functions.Function1;

import kotlin.Unit;

import app.player.track.Subtitle2;

public final class PlaybackLanguageAction implements Callback0 {
    public final int $id;
    /**
     * Receives values of three unrelated types, so it must accept whatever the id in use sends.
     */
    public final Function1 onRemoveClick;

    public PlaybackLanguageAction(Function1 function1, int id) {

        this.$id = id;
        this.onRemoveClick = function1;
    }

    @Override // functions.Callback0
    public final Object invoke() {
        switch (this.$id) {
            case 0:
                this.onRemoveClick.invoke(new Subtitle2("eng-en"));
                return Unit.INSTANCE;
            case 1:
                this.onRemoveClick.invoke(UserMenuEvent.GiftDestination.Instance);
                return Unit.INSTANCE;
            default:
                this.onRemoveClick.invoke("");
                return Unit.INSTANCE;
        }
    }
}
