/*
 * Turns a no-argument click into one call of onSelected with a fixed value chosen by index: the
 * login action for 0, a newly built subtitle track for 1, the logout destination for 2, and the
 * buy-subscription destination for any other index.
 */
package com.valronor.subscription.presentation.screen;

public final class ItemClickLambda implements functions.Callback0 {
    public final int index;
    public final functions.Function1 onSelected;

    public ItemClickLambda(functions.Function1 onSelected, int index) {
        this.index = index;
        this.onSelected = onSelected;
    }

    @Override
    public final Object invoke() {
        // Each branch returns Unit after exactly one call. An index of 3, 42 or -1 falls to the
        // default branch, so the index must match the kind of value this onSelected expects to
        // receive.
        switch (index) {
            case 0:
                ScreenAction.Login login = ScreenAction.Login.INSTANCE;
                this.onSelected.invoke(login);
                return kotlin.Unit.INSTANCE;
            case 1:
                app.player.track.Subtitle2 subtitle2 = new app.player.track.Subtitle2("per-fa");
                this.onSelected.invoke(subtitle2);
                return kotlin.Unit.INSTANCE;
            case 2:
                com.lanlania.garlador.usermenu_mo.usermenuscreen.UserMenuDestination.LogoutDestination logoutDestination = com.lanlania.garlador.usermenu_mo.usermenuscreen.UserMenuDestination.LogoutDestination.Instance;
                this.onSelected.invoke(logoutDestination);
                return kotlin.Unit.INSTANCE;
            default:
                com.lanlania.garlador.usermenu_mo.usermenuscreen.UserMenuDestination.BuySubscriptionDestination buySubscriptionDestination = com.lanlania.garlador.usermenu_mo.usermenuscreen.UserMenuDestination.BuySubscriptionDestination.Instance;
                this.onSelected.invoke(buySubscriptionDestination);
                return kotlin.Unit.INSTANCE;
        }
    }
}
