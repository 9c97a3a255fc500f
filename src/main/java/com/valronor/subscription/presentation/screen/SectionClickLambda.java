/*
 * Sends onSelected one of three singleton values depending on index: the remove-gift-code action
 * for 0, the new-list playlist choice for 1, and the login destination for any other index.
 */
package com.valronor.subscription.presentation.screen;

public final class SectionClickLambda implements functions.Callback0 {
    public final int index;
    public final functions.Function1 onSelected;

    public SectionClickLambda(functions.Function1 onSelected, int index) {
        this.index = index;
        this.onSelected = onSelected;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                ScreenAction.RemoveGiftCode removeGiftCode = ScreenAction.RemoveGiftCode.INSTANCE;
                this.onSelected.invoke(removeGiftCode);
                return kotlin.Unit.INSTANCE;
            case 1:
                app.playlist.PlaylistChoice.NewList newList = app.playlist.PlaylistChoice.NewList.INSTANCE;
                this.onSelected.invoke(newList);
                return kotlin.Unit.INSTANCE;
            // Covers index 2 and every other value, including negatives, since only 0 and 1 have
            // their own cases.
            default:
                com.lanlania.garlador.usermenu_mo.usermenuscreen.UserMenuDestination.LoginDestination loginDestination = com.lanlania.garlador.usermenu_mo.usermenuscreen.UserMenuDestination.LoginDestination.Instance;
                this.onSelected.invoke(loginDestination);
                return kotlin.Unit.INSTANCE;
        }
    }
}
