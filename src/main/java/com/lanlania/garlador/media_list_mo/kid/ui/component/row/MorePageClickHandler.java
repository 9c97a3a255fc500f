/*
 * No-argument callback whose meaning depends on the selector. Selector 0 reports a MorePage click
 * for the stored id, and any other selector tells whether a supplier's current id equals it. The
 * callback is typed only as a Function and cast per branch, so it must take one argument for
 * selector 0 and none otherwise.
 */
package com.lanlania.garlador.media_list_mo.kid.ui.component.row;

import com.lanlania.garlador.common.constant.MediaClickType;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import app.mediarow.SelectedMediaItem;

public final class MorePageClickHandler implements kotlin.jvm.functions.Function0 {
    public final int selector;
    public final kotlin.Function callback;
    public final long value;

    public MorePageClickHandler(kotlin.Function callback, long value, int selector) {
        this.selector = selector;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                MediaClickType mediaClickType = MediaClickType.MorePage;
                long id = this.value;
                ((Function1) this.callback).invoke(new SelectedMediaItem(id, id, null, null, null, mediaClickType, null));
                return Unit.INSTANCE;
            default:
                Long selectedId = (Long) ((Function0) this.callback).invoke();
                // A null id from the supplier gives false, not a NullPointerException. For
                // example, value 12 matches only a Long 12.
                return Boolean.valueOf(selectedId != null && selectedId.longValue() == this.value);
        }
    }
}
