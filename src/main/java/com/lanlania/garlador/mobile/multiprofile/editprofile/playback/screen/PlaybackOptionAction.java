/*
 * Click action that passes one fixed value to the stored callback, chosen by id: a Subtitle2 for
 * "none" at 0, the ListsScreenEvent.CreatePlaylistClicked instance at 1, and Boolean false for any
 * other id.
 */
package com.lanlania.garlador.mobile.multiprofile.editprofile.playback.screen;

import com.lanlania.garlador.own_list_mo.common.lists_screen.ListsScreenEvent;

import functions.Callback0;
import functions.Function1;

import kotlin.Unit;

import app.player.track.Subtitle2;

public final class PlaybackOptionAction implements Callback0 {
    public final int $id;
    public final Function1 onRemoveClick;

    public PlaybackOptionAction(Function1 function1, int id) {
        this.$id = id;
        this.onRemoveClick = function1;
    }

    @Override
    public final Object invoke() {
        switch (this.$id) {
            case 0:
                this.onRemoveClick.invoke(new Subtitle2("none"));
                return Unit.INSTANCE;
            case 1:
                this.onRemoveClick.invoke(ListsScreenEvent.CreatePlaylistClicked.instance);
                return Unit.INSTANCE;
            default:
                // Every id other than 0 and 1 reaches this branch, negative ones included.
                this.onRemoveClick.invoke(false);
                return Unit.INSTANCE;
        }
    }
}
