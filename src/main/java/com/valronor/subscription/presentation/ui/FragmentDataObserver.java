/*
 * Serves as a LiveData observer for two fragments, selected by classId. Selector 0 renders an
 * order response into the order-detail rows for discount, amount and combined tax. Any other
 * selector writes a string into the kids series title. Both branches do nothing when the
 * fragment's binding is null, and their casts assume the fragment type matches the selector.
 */
package com.valronor.subscription.presentation.ui;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.garlador.repository.subscription2.model.SubscriptionOrderResponse;
import com.garlador.repository.subscription2.model.Vat;
import com.lanlania.garlador.core.base.BaseBindingFragment;
import com.lanlania.garlador.mobile.kids.series.KidsSeriesFragment;

import com.lanlania.garlador.mobile.databinding.FragmentKidsSeriesBinding;
import pricing.BorderKt;
import registry.ModuleRegistry;
import com.valronor.subscription.databinding.OrderDetailBinding;

public final class FragmentDataObserver implements Observer {
    /**
     * With 0, the fragment must be OrderDetailFragment and values SubscriptionOrderResponse;
     * otherwise KidsSeriesFragment and String.
     */
    public final int classId;
    public final BaseBindingFragment fragment;

    public FragmentDataObserver(BaseBindingFragment baseBindingFragment, int i) {
        this.classId = i;
        this.fragment = baseBindingFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.classId) {
            case 0:
                SubscriptionOrderResponse subscriptionOrderResponse = (SubscriptionOrderResponse) obj;
                OrderDetailFragment orderDetailFragment = (OrderDetailFragment) this.fragment;
                OrderDetailBinding orderDetailBinding = orderDetailFragment.binding;
                if (orderDetailBinding != null) {
                    Number totalDiscount;
                    // A null response or null discount sets the text to null and clears the old
                    // value; otherwise the float goes through formatPrice and then formatText.
                    orderDetailBinding.discountText.setText(subscriptionOrderResponse != null && (totalDiscount = subscriptionOrderResponse.getTotalDiscount()) != null ? ModuleRegistry.formatText(BorderKt.formatPrice(totalDiscount.floatValue())) : null);
                    Number amount;
                    String formattedAmount;
                    // The amount uses formatAmount rather than formatPrice, and a null result from
                    // it also clears the field.
                    orderDetailBinding.amountText.setText((subscriptionOrderResponse != null && (amount = subscriptionOrderResponse.getAmount()) != null && (formattedAmount = BorderKt.formatAmount(amount.floatValue())) != null) ? ModuleRegistry.formatText(formattedAmount) : null);
                    // Shown only when both the tax and the municipality tax are known.
                    String vatText = null;
                    if (subscriptionOrderResponse != null) {
                        Vat vat = subscriptionOrderResponse.getVat();
                        if (vat != null) {
                            Number tax = vat.getTax();
                            if (tax != null) {
                                float taxValue = tax.floatValue();
                                // getVat() is read a second time, so the two tax parts come from
                                // separate calls.
                                Vat vat2 = subscriptionOrderResponse.getVat();
                                if (vat2 != null) {
                                    Number municipalityTax = vat2.getMunicipalityTax();
                                    if (municipalityTax != null) {
                                        // For a tax of 9.0 and a municipality tax of 1.0, the row
                                        // shows formatText(formatPrice(10.0)).
                                        vatText = ModuleRegistry.formatText(BorderKt.formatPrice(municipalityTax.floatValue() + taxValue));
                                    }
                                }
                            }
                        }
                    }
                    // Set on every update, so a response that lacks either tax blanks any tax
                    // shown before.
                    orderDetailBinding.taxText.setText(vatText);
                }
                break;
            default:
                String it = (String) obj;
                // The cast requires a KidsSeriesFragment for every selector other than 0.
                FragmentKidsSeriesBinding fragmentKidsSeriesBinding = ((KidsSeriesFragment) this.fragment).binding;
                if (fragmentKidsSeriesBinding != null) {
                    TextView textView = fragmentKidsSeriesBinding.titleText;
                    // The title view may itself be null in this binding, and the update is then
                    // skipped.
                    if (textView != null) {
                        textView.setText(it);
                    }
                }
                break;
        }
    }
}
