/*
 * Purchase dialog variant that lists credit products and buys the selected one online through a
 * CreditRequest. The request is created in onCreate with this dialog as its callback and the
 * class's simple name as its tag. payOnline shows loading and sends the checked radio view's tag.
 * The success and error callbacks hide loading and then either pass the result to ProductPurchaser
 * or show the message; onDismiss closes the request.
 */
package com.lanlania.garlador.mobile.ui.dialogfragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.view.View;

import com.lanlania.garlador.common.domain.models.CreditModel;
import com.lanlania.garlador.common.repository.api.requests.CreditRequest;
import com.lanlania.garlador.common.repository.api.base.CreditContract;
import com.lanlania.garlador.common.repository.api.purchase.ProductPurchaser;
import com.lanlania.garlador.common.repository.api.models.PurchaseProductModel;
import com.lanlania.garlador.mobile.utils.ListUtils;
import com.lanlania.garlador.mobile.utils.ToastUtils;

import java.util.ArrayList;

public class PurchaseCreditDialog extends PurchaseDialog implements CreditContract.Callback {

    private CreditRequest request;

    private ArrayList<CreditModel> credits = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        request = new CreditRequest(getContext(), this, getClass().getSimpleName());

        // Restores the list saved under "LIST"; it can come back null, which getCount handles and
        // ListUtils.isEmpty receives.
        if (savedInstanceState != null) {
            credits = savedInstanceState.getParcelableArrayList("LIST");
        }
    }

    @Override protected int getCount() {
        return credits == null ? 0 : credits.size();
    }

    @Override protected boolean isEmpty() {
        return ListUtils.isEmpty(credits);
    }

    @Override protected void payByCredit(int checkedRadioButtonId) {

    }

    @Override protected void payOnline(int checkedRadioButtonId) {
        showLoading();
        // With no checked view, an empty code is sent instead of failing.
        View checkedView = mRadioGroup.findViewById(getCheckedId());
        request.requestCredit(checkedView != null ?
                String.valueOf(checkedView.getTag()) : "");
    }

    @Override protected CharSequence getItemTitle(int position) {
        return credits.get(position).getName();
    }

    @Override protected ArrayList<? extends Parcelable> getItems() {
        return credits;
    }

    @Override protected Object getItemTag(int position) {
        // The product code becomes the item's tag, so it is what payOnline reads back from the
        // checked view.
        return credits.get(position).getProductCode();
    }

    @Override public void onPurchaseSuccess(PurchaseProductModel model) {
        hideLoading();
        ProductPurchaser.purchase(getContext(), model);
    }

    @Override public void onPurchaseError(String message, int errorId, int code) {
        hideLoading();
        ToastUtils.show(getContext(), message);
    }

    @Override protected Bundle addStateExtras(Bundle bundle) {
        return bundle;
    }

    @Override public void onDismiss(DialogInterface dialog) {
        // The request is closed before the base dismissal runs.
        closeAll(request);
        super.onDismiss(dialog);
    }
}
