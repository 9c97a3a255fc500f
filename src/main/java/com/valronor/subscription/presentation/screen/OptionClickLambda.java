/*
 * Forwards a click to onSelected with a value chosen by index: the add-gift-code action for 0, the
 * add-new-playlist event for 1, the register destination for 2, and Boolean.TRUE for any other
 * index.
 */
package com.valronor.subscription.presentation.screen;

public final class OptionClickLambda implements functions.Callback0 {
    public final int index;
    public final functions.Function1 onSelected;

    public OptionClickLambda(functions.Function1 onSelected, int index) {
        this.index = index;
        this.onSelected = onSelected;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                ScreenAction.AddGiftCode addGiftCode = ScreenAction.AddGiftCode.INSTANCE;
                this.onSelected.invoke(addGiftCode);
                return kotlin.Unit.INSTANCE;
            case 1:
                com.lanlania.garlador.own_list_mo.common.lists_screen.ListsScreenEvent.AddNewPlaylistClicked addNewPlaylistClicked = com.lanlania.garlador.own_list_mo.common.lists_screen.ListsScreenEvent.AddNewPlaylistClicked.instance;
                this.onSelected.invoke(addNewPlaylistClicked);
                return kotlin.Unit.INSTANCE;
            case 2:
                com.lanlania.garlador.usermenu_mo.usermenuscreen.UserMenuDestination.RegisterDestination registerDestination = com.lanlania.garlador.usermenu_mo.usermenuscreen.UserMenuDestination.RegisterDestination.Instance;
                this.onSelected.invoke(registerDestination);
                return kotlin.Unit.INSTANCE;
            // Unlike the other branches, this one sends a boxed Boolean rather than an action or
            // destination, so the onSelected paired with such an index must accept a Boolean. It
            // receives the shared Boolean.TRUE.
            default:
                Boolean isVisible = Boolean.TRUE;
                this.onSelected.invoke(isVisible);
                return kotlin.Unit.INSTANCE;
        }
    }
}
