/*
 * Runs one of three actions, chosen by kind, against a target whose type depends on kind. A target
 * of the wrong type throws ClassCastException.
 */
package com.lanlania.garlador.own_list_mo.common.lists_screen;

import android.view.View;

import com.lanlania.garlador.utils.pagination.PagingConfig;

import countdown.TimerState;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class ListsScreenAction implements Function0 {
    public final int kind;
    public final Object target;
    public final boolean enabled;

    public ListsScreenAction(int kind, Object target, boolean enabled) {
        this.kind = kind;
        this.target = target;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke() {
        // kind selects the action: 0 reloads the playlists, 1 hides the view, otherwise checks the timer
        switch (kind) {
            case 0:
                // The fixed config is pushed to the playlist pagination together with the enabled
                // flag.
                PagingConfig pagingConfig = new PagingConfig<>(1, 20, 0, 3);
                ((ListsBaseViewModel) this.target).getPlaylistPagination().updateConfig(pagingConfig, this.enabled);
                return Unit.INSTANCE;
            case 1:
                // 8 and 4 are View.GONE and View.INVISIBLE. When enabled is true the view is
                // removed from layout; otherwise it only stops being drawn.
                int i = this.enabled ? 8 : 4;
                ((View) target).setVisibility(i);
                return Unit.INSTANCE;
            default:
                // Days 0 with enabled true gives TRUE. Days 2, or enabled false, gives FALSE.
                return Boolean.valueOf(((TimerState) target).getDays().getLongValue() == 0L && this.enabled);
        }
    }
}
