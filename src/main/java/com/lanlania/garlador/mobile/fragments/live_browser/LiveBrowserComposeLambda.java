/*
 * Holds the arguments for one of two composable calls and replays them when invoked: kind 0 draws
 * a media item through LiveBrowserItems.showMediaItem, and kind 1 shows
 * MessageDialogKt.ShowMessageDialog. The constructor used fixes kind, and invoke casts the shared
 * Object fields back to that kind's types.
 */
package com.lanlania.garlador.mobile.fragments.live_browser;

import androidx.compose.runtime.R0_2;

import app.dialog.MessageDialogKt;

import dc.p_2;

import kotlin.q_2;

import models.ItemModel;

public final class LiveBrowserComposeLambda implements p_2 {
    public final Object text;
    public final androidx.compose.ui.h_2 modifier;
    /**
     * Holds LiveBrowserStyles for kind 0 or the message callback for kind 1; text and action are
     * shared across the kinds in the same way.
     */
    public final Object content;
    public final kotlin.b_2 action;
    public final long size;
    public final String label; public final int changedFlags;
    public final int kind;

    public LiveBrowserComposeLambda(androidx.compose.ui.h_2 modifier, ItemModel model, LiveBrowserStyles styles, long size, String label, dc.l_2 onClick, int changedFlags) {
        kind = 0;
        this.modifier = modifier; this.text = model; this.content=styles; this.size = size; this.label = label; this.action = onClick; this.changedFlags = changedFlags;
    }

    public LiveBrowserComposeLambda(androidx.compose.ui.h_2 modifier, long size, String label, String text, dc.a_2 message, dc.a_2 onDismiss, int changedFlags){
        kind = 1;
        this.modifier = modifier; this.size = size; this.label = label; this.text = text; this.content=message; this.action = onDismiss; this.changedFlags = changedFlags;
    }
    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0:
                ((Integer) p2).getClass();
                // The Integer cast above only checks p2 and throws on null or another type; its
                // value is unused. changedFlags gets its low bit set before R0_2.a, so 6 becomes
                // 7.
                int i = R0_2.a(changedFlags | 1);
                LiveBrowserItems.showMediaItem(modifier, (ItemModel) text, (LiveBrowserStyles) content, size, label, (dc.l_2) action, (androidx.compose.runtime.h_2) p1, i);
                return q_2.a;
            default:
                ((Integer) p2).getClass();
                i = R0_2.a(changedFlags | 1);
                MessageDialogKt.ShowMessageDialog(modifier, size, label, (String) text, (dc.a_2) content, (dc.a_2) action, (androidx.compose.runtime.h_2) p1, i);
                return q_2.a;
        }
    }
}
