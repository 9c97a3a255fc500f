/*
 * Supplies one of three results depending on kind, and owner is cast differently in each branch.
 * Kind 0 builds a CategoryListDelegation for a HomeFragment. Kind 1 calls refreshPage(true) on
 * that fragment. Any other kind reads a number from the n1_2 owner's getValue.
 */
package com.lanlania.garlador.mobile.home;

import androidx.compose.runtime.n1_2;

import com.lanlania.garlador.mobile.category_mo.CategoryListDelegation;

public final class HomeFragmentSupplier implements dc.a_2 {
    public final int kind;
    public final Object owner;

    public HomeFragmentSupplier(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    HomeFragment fragment;
                    // All four callback objects wrap the same fragment. The delegation receives
                    // that fragment plus the four callbacks.
                    HomeFragment$categoryListDelegation$2$1 postGroupClick = new HomeFragment$categoryListDelegation$2$1(fragment = (HomeFragment) owner);
                    HomeFragment$categoryListDelegation$2$2 itemClick = new HomeFragment$categoryListDelegation$2$2(fragment);
                    HomeFragment$categoryListDelegation$2$3 kidsVpnAllowed = new HomeFragment$categoryListDelegation$2$3(fragment);
                    HomeFragment$categoryListDelegation$2$4 kidsVpnDenied = new HomeFragment$categoryListDelegation$2$4(fragment);
                    return new CategoryListDelegation(fragment, postGroupClick, itemClick, kidsVpnDenied, kidsVpnAllowed);
                }
            case 1:
                ((HomeFragment) owner).refreshPage(true);
                return kotlin.Unit.INSTANCE;
            default:
                // The value is accepted as any Number and narrowed with intValue, so a stored Long
                // of 4294967297 yields 1. The int is boxed as the Object result.
                return ((Number) ((n1_2) owner).getValue()).intValue();
        }
    }
}
