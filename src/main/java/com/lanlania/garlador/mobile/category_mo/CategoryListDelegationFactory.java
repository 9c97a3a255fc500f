/*
 * Builds a new CategoryListDelegation for a fragment, wiring in four callback objects that each
 * hold that same fragment.
 */
package com.lanlania.garlador.mobile.category_mo;

import functions.Callback0;

public final class CategoryListDelegationFactory implements Callback0 {
    public final CategoryFragment this$0;

    public CategoryListDelegationFactory(CategoryFragment categoryFragment) {
        this.this$0 = categoryFragment;
    }

    @Override
    public final Object invoke() {
        CategoryFragment categoryFragment = this.this$0;
        CategoryFragment$categoryListDelegation$2$1 categoryFragment$categoryListDelegation$2$1 = new CategoryFragment$categoryListDelegation$2$1(categoryFragment);
        CategoryFragment$categoryListDelegation$2$2 categoryFragment$categoryListDelegation$2$2 = new CategoryFragment$categoryListDelegation$2$2(this.this$0);
        CategoryFragment$categoryListDelegation$2$3 categoryFragment$categoryListDelegation$2$3 = new CategoryFragment$categoryListDelegation$2$3(this.this$0);
        // The argument order is fragment, then $3, $1, $4 and $2, not numeric order, and
        // reordering would put callbacks in the wrong slots. Each invoke creates fresh callbacks
        // and a fresh delegation, and nothing here reuses an earlier result.
        return new CategoryListDelegation(categoryFragment, categoryFragment$categoryListDelegation$2$3, categoryFragment$categoryListDelegation$2$1, new CategoryFragment$categoryListDelegation$2$4(this.this$0), categoryFragment$categoryListDelegation$2$2);
    }
}
