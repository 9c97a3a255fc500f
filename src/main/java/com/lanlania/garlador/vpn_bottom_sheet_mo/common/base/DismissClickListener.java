/*
 * Routes a click to the dismiss method of one of two bottom sheet fragments. An int fixed at
 * construction chooses which, and the stored fragment is cast to the matching type.
 */
package com.lanlania.garlador.vpn_bottom_sheet_mo.common.base;

import android.view.View;

import com.lanlania.garlador.dialog_manager.base.DMBottomSheetFragment;

import com.brivelia.garlador.end_subscription_bottom_sheet_mo.EndSubscriptionBottomSheetFragment;

public final class DismissClickListener implements View.OnClickListener {
    public final int type;
    public final DMBottomSheetFragment fragment;

    public DismissClickListener(DMBottomSheetFragment dMBottomSheetFragment, int i) {
        this.type = i;
        this.fragment = dMBottomSheetFragment;
    }

    @Override
    public final void onClick(View view) {
        // Type 0 needs a BaseStartWithVpnWarningDialog, and any other value needs an
        // EndSubscriptionBottomSheetFragment. A mismatched fragment throws ClassCastException only
        // when the click arrives, and the clicked view is not read.
        switch (this.type) {
            case 0:
                ((BaseStartWithVpnWarningDialog) this.fragment).dismissWarning();
                return;
            default:
                ((EndSubscriptionBottomSheetFragment) this.fragment).dismissSheet();
                return;
        }
    }
}
