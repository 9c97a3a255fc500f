/*
 * Lazily builds the delegation that shows the discount-or-gift-code dialog for a
 * MediaDetailFragment. It wires in a gift-code callback and a home callback, and both hold the
 * same fragment.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult;

import com.lanlania.garlador.mobile.home.HomeCallbackLambda;
import com.lanlania.garlador.pardis_bottom_sheet_mo.delegation.DiscountOrGiftCodeDialogDelegation;

import functions.Callback0;

public final class GiftCodeDialogDelegationFactory implements Callback0 {
    public final MediaDetailFragment fragment;

    public GiftCodeDialogDelegationFactory(MediaDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        MediaDetailFragment fragment = this.fragment;
        MediaDetailGiftCodeCallback giftCodeCallback = new MediaDetailGiftCodeCallback(fragment);
        HomeCallbackLambda homeCallback = new HomeCallbackLambda(fragment, 1);
        // Each invoke creates a new delegation and new callbacks, tagged with the "PardisGiftCode"
        // string; nothing is cached between calls.
        return new DiscountOrGiftCodeDialogDelegation("PardisGiftCode", fragment, giftCodeCallback, homeCallback);
    }
}
