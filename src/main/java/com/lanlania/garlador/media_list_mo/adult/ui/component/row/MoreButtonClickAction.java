/*
 * Builds a SelectedMediaItem for a section's more button and passes it to onClick, with the click
 * type depending on kind.
 */
package com.lanlania.garlador.media_list_mo.adult.ui.component.row;

import com.lanlania.garlador.common.constant.MediaClickType;
import dc.a_2;
import dc.l_2;
import app.mediarow.SelectedMediaItem;

public final class MoreButtonClickAction implements a_2 {

    public final int kind; // 0 = more page, otherwise live more page

    public final l_2 onClick;

    public final long sectionId;

    public MoreButtonClickAction(int kind, long sectionId, l_2 onClick) {
        this.kind = kind;
        this.onClick = onClick;
        this.sectionId = sectionId;
    }

    @Override
    public final Object invoke() {
        MediaClickType clickType;
        SelectedMediaItem selectedItem;
        // Any kind other than 0 falls to default, so a value of 2 also produces a LiveMorePage
        // click.
        switch (kind) {
            case 0: {
                clickType = MediaClickType.MorePage;
                long sectionId = this.sectionId;
                // The section id fills both of the first two slots; the remaining fields stay null
                // apart from the click type.
                selectedItem = new SelectedMediaItem(sectionId, sectionId, null, null, null, clickType, null, 92);
                onClick.invoke(selectedItem);
                return kotlin.q_2.a;
            }
            default: {
                clickType = MediaClickType.LiveMorePage;
                long sectionId = this.sectionId;
                // Same values as the MorePage branch; only the click type differs.
                selectedItem = new SelectedMediaItem(sectionId, sectionId, null, null, null, clickType, null, 92);
                onClick.invoke(selectedItem);
                return kotlin.q_2.a;
            }
        }
    }
}
