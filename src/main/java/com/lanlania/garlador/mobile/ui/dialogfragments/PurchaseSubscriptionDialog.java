/*
 * Offers subscriptions for purchase in the PurchaseDialog sheet, each shown as formatted price
 * text and tagged with its product code. A payment tap starts a credit or online purchase request
 * with the chosen subscription's product code. Online success goes to PurchaseResultHandler, and
 * either error callback dismisses the sheet and reports the message through
 * PurchaseResultListener. The list comes from newInstance or, after recreation, from the saved
 * "LIST" entry. Because resumed is set in onCreate and cleared in onPause, any resume after a
 * pause dismisses the sheet and asks MainActivity to refresh subscriptions.
 */
package com.lanlania.garlador.mobile.ui.dialogfragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;

import butterknife.BindView;

import com.lanlania.garlador.common.domain.models.SubscriptionModel;
import com.lanlania.garlador.common.repository.api.a.CreditPurchaseRequest;
import com.lanlania.garlador.common.repository.api.a.OnlinePurchaseRequest;
import com.lanlania.garlador.common.repository.api.b.CreditPurchaseCallbacks;
import com.lanlania.garlador.common.repository.api.b.OnlinePurchaseCallbacks;
import com.lanlania.garlador.common.repository.api.e.PurchaseResultHandler;
import com.lanlania.garlador.common.repository.api.models.PurchaseProductModel;
import com.lanlania.garlador.mobile.R;
import com.lanlania.garlador.mobile.b.ListUtils;
import com.lanlania.garlador.mobile.b.PriceFormatter;
import com.lanlania.garlador.mobile.ui.activities.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class PurchaseSubscriptionDialog extends PurchaseDialog
        implements
        CreditPurchaseCallbacks.Listener,
        OnlinePurchaseCallbacks.Listener {

    /**
     * Filled by newInstance, and replaced by the saved list when the fragment is recreated.
     */
    private ArrayList<SubscriptionModel> subscriptions = new ArrayList<>();
    private CreditPurchaseRequest creditPresenter;
    private OnlinePurchaseRequest onlinePresenter;
    private boolean resumed;
    private SubscriptionModel selectedSubscription;
    /**
     * Held only in memory, not in the arguments, so it is null after recreation, and payByCredit
     * then returns without doing anything.
     */
    private PurchaseResultListener listener;

    /**
     * These redeclare the base class's button fields; both bindings assign the same views, so the
     * enable calls here and in the base class affect the same buttons.
     */
    @BindView(R.id.credit_payment)
    AppCompatButton mCreditPayment;

    @BindView(R.id.online_payment)
    AppCompatButton mOnlinePayment;

    public static PurchaseSubscriptionDialog newInstance(List<SubscriptionModel> subscriptions,
                                         String title,
                                         PurchaseResultListener listener) {
        PurchaseSubscriptionDialog dialog = new PurchaseSubscriptionDialog();

        Bundle bundle = new Bundle();
        bundle.putString("TITLE", title);
        dialog.setArguments(bundle);

        // Copies the elements into this dialog's own list, so later changes to the caller's list
        // do not show up here.
        dialog.subscriptions.addAll(subscriptions);
        dialog.listener = listener;
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both requests use the class's simple name as their tag, which the base onStop cancels
        // by.
        creditPresenter = new CreditPurchaseRequest(getContext(), this, getClass().getSimpleName());
        onlinePresenter = new OnlinePurchaseRequest(getContext(), this, getClass().getSimpleName());

        if (savedInstanceState != null) {
            // A recreated instance never went through newInstance, so its list is taken from the
            // bundle saved by the base class.
            this.subscriptions = savedInstanceState.getParcelableArrayList("LIST");
        }

        // True before the first onResume, so the first resume leaves the sheet open.
        resumed = true;
    }

    @Override
    protected final void payByCredit(int checkedId) {
        if (listener == null) {
            return;
        }
        showLoading();
        // checkedId is an index: id 2 selects subscriptions.get(2). One radio button is always
        // checked once the list is built.
        selectedSubscription = getSubscription(checkedId);
        creditPresenter.pay(selectedSubscription.getProductCode());
    }

    @Override
    protected final void payOnline(int checkedId) {
        showLoading();
        // Unlike the credit path, no listener check happens before the request starts.
        onlinePresenter.pay(getSubscription(checkedId).getProductCode());
    }

    @Override
    protected final void showLoading() {
        super.showLoading();
        // The base call already disabled these views; the calls here go to this class's fields for
        // the same buttons.
        mCreditPayment.setEnabled(false);
        mOnlinePayment.setEnabled(false);
    }

    @Override
    protected final void hideLoading() {
        super.hideLoading();
        mCreditPayment.setEnabled(true);
        mOnlinePayment.setEnabled(true);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Cancels both requests directly, in addition to the tag-based cancel in onStop.
        closeAll(creditPresenter, onlinePresenter);
        super.onDismiss(dialog);
    }

    @Override
    protected final int getCount() {
        // Allows for a null list, since a restored bundle may lack the "LIST" entry.
        return subscriptions == null ? 0 : subscriptions.size();
    }

    @Override
    protected final boolean isEmpty() {
        return ListUtils.isEmpty(subscriptions);
    }

    @Override
    protected final CharSequence getItemTitle(int index) {
        final SubscriptionModel subscription = subscriptions.get(index);
        // The radio label is the price text built from the whole model.
        return PriceFormatter.format(getContext(), subscription);
    }

    private SubscriptionModel getSubscription(int checkedId) {
        return subscriptions.get(checkedId);
    }

    @Override
    protected final Object getItemTag(int index) {
        // Each button's tag is its subscription's product code.
        return subscriptions.get(index).getProductCode();
    }

    @Override
    protected final Bundle addStateExtras(Bundle outState) {
        // No extra state beyond what the base class saves.
        return outState;
    }

    @Override
    public final void onError(String errorMessage, int errorCode, int callType) {
        dismiss();
        listener.onFailure(errorMessage);
    }

    @Override
    protected final ArrayList<? extends Parcelable> getItems() {
        return subscriptions;
    }

    @Override
    public final void onSuccess(PurchaseProductModel purchaseProductModel) {
        // Re-enables the controls before handing the purchase result to PurchaseResultHandler.
        hideLoading();
        PurchaseResultHandler.handle(getContext(), purchaseProductModel);
    }

    @Override
    public final void onError(boolean purchaseOnlineDisabled, String errMessage) {
        dismiss();
        listener.onFailure(errMessage);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared so the next onResume counts as a return from elsewhere.
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();

        // After a pause, for example while another screen was in front, the sheet closes and
        // MainActivity is started with the "refresh_subscription_action" action.
        if (!resumed) {
            dismiss();
            final Intent intent = new Intent("refresh_subscription_action");
            intent.setClass(getContext(), MainActivity.class);
            getContext().startActivity(intent);
        }
    }

    /**
     * Only failures are reported through this listener; successful online purchases go to
     * PurchaseResultHandler.
     */
    public interface PurchaseResultListener {
        void onFailure(String errMessage);
    }
}
