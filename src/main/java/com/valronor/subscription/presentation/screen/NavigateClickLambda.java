/*
 * Maps a no-argument click to one call of onSelected with a shared singleton picked by index: show
 * subscription status for 0, close the related-movie view for 1, the about-app destination for 2,
 * and the account destination for any other index.
 */
package com.valronor.subscription.presentation.screen;

public final class NavigateClickLambda implements functions.Callback0 {
    public final int index;
    public final functions.Function1 onSelected;

    public NavigateClickLambda(functions.Function1 onSelected, int index) {
        this.index = index;
        this.onSelected = onSelected;
    }

    @Override
    public final Object invoke() {
        // No branch builds a new object. Each passes an existing INSTANCE or Instance, so repeated
        // clicks hand the same object to onSelected. An index of 5 or -1 reaches the default
        // account branch.
        switch (index) {
            case 0:
                ScreenAction.DisplaySubscriptionStatus displaySubscriptionStatus = ScreenAction.DisplaySubscriptionStatus.INSTANCE;
                this.onSelected.invoke(displaySubscriptionStatus);
                return kotlin.Unit.INSTANCE;
            case 1:
                com.lanlania.garlador.mobile.fragments.relatedMovie.screen.RelatedMovieAction.Close close = com.lanlania.garlador.mobile.fragments.relatedMovie.screen.RelatedMovieAction.Close.INSTANCE;
                this.onSelected.invoke(close);
                return kotlin.Unit.INSTANCE;
            case 2:
                com.lanlania.garlador.usermenu_mo.usermenuscreen.UserMenuDestination.AboutAppDestination aboutAppDestination = com.lanlania.garlador.usermenu_mo.usermenuscreen.UserMenuDestination.AboutAppDestination.Instance;
                this.onSelected.invoke(aboutAppDestination);
                return kotlin.Unit.INSTANCE;
            default:
                com.lanlania.garlador.usermenu_mo.usermenuscreen.UserMenuDestination.AccountDestination accountDestination = com.lanlania.garlador.usermenu_mo.usermenuscreen.UserMenuDestination.AccountDestination.Instance;
                this.onSelected.invoke(accountDestination);
                return kotlin.Unit.INSTANCE;
        }
    }
}
