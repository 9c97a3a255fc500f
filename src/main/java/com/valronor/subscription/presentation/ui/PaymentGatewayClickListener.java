/*
 * Starts payment from the order-detail screen. It reads the gateway id tagged on the checked radio
 * button and builds a query string from the pending message, the order number and that id. It
 * publishes the query on the view model's paymentQuery. It then logs a purchase event built from
 * the first order item, the discount code, the order id and the after-discount total. A missing
 * button, tag, order number or message ends the click with nothing done.
 */
package com.valronor.subscription.presentation.ui;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.garlador.repository.subscription2.StoreNameResolver;
import com.garlador.repository.subscription2.model.SubscriptionOrderResponse;
import com.garlador.repository.user.model.order.PreOrderItemDataModel;
import com.valronor.subscription.presentation.viewmodel.SubscriptionViewModel;
import com.lanlania.garlador.analytics.eventlogger.EventLoggerImpl;

import java.util.List;

import com.lanlania.garlador.analytics.model.PurchaseModel;
import kotlin.collections.CollectionsKt;
import com.valronor.subscription.databinding.OrderDetailBinding;

public final class PaymentGatewayClickListener implements View.OnClickListener {
    public final OrderDetailBinding binding;
    public final OrderDetailFragment fragment;

    public PaymentGatewayClickListener(OrderDetailBinding orderDetailBinding, OrderDetailFragment orderDetailFragment) {
        this.binding = orderDetailBinding;
        this.fragment = orderDetailFragment;
    }

    @Override
    public final void onClick(View view) {
        List<PreOrderItemDataModel> items;
        OrderDetailBinding orderDetailBinding = this.binding;
        OrderDetailFragment orderDetailFragment = this.fragment;
        RadioGroup radioGroup = orderDetailBinding.gatewayGroup;
        // With nothing checked the id is -1, findViewById returns null, and the click ends.
        RadioButton radioButton = (RadioButton) radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());
        if (radioButton != null) {
            Object tag = radioButton.getTag();
            if (tag != null) {
                // The order number and the meta both come from the fragment's pending values; a
                // null in either stops the payment.
                String orderNo = orderDetailFragment.getPendingTitle();
                if (orderNo != null) {
                    String meta = orderDetailFragment.getPendingMessage();
                    if (meta != null) {
                        SubscriptionViewModel viewModel = orderDetailFragment.getViewModel();
                        // The cast relies on GatewayObserver having set the gateway id as a String
                        // tag.
                        String paymentId = (String) tag;
                        StringBuilder sb = new StringBuilder("?meta=");
                        sb.append(meta);
                        sb.append("&orderNo=");
                        sb.append(orderNo);
                        // For meta m1, order 42 and gateway 7 this gives
                        // ?meta=m1&orderNo=42&OnlinePaymentGatewayId=7&AppId=AndroidClient, and
                        // the values are appended without URL encoding.
                        sb.append("&OnlinePaymentGatewayId=").append(paymentId).append("&AppId=AndroidClient");
                        // The query is published before the event is logged.
                        viewModel.getPaymentQuery().setValue(sb.toString());
                        SubscriptionOrderResponse value = viewModel.getOrderDetailState().getValue();
                        // Only the first order item is used; a null state, a null list or an empty
                        // list all give null.
                        PreOrderItemDataModel preOrderItemDataModel = (value == null || (items = value.getItems()) == null) ? null : (PreOrderItemDataModel) CollectionsKt.getOrNull(items, 0);
                        // Lazily create the shared event logger.
                        EventLoggerImpl eventLogger = EventLoggerImpl.instance;
                        if (eventLogger == null) {
                            // The second read inside the lock stops two threads that both saw null
                            // from creating two loggers.
                            synchronized (EventLoggerImpl.class) {
                                eventLogger = EventLoggerImpl.instance;
                                if (eventLogger == null) {
                                    eventLogger = new EventLoggerImpl();
                                    EventLoggerImpl.instance = eventLogger;
                                }
                            }
                        }
                        String discountCode = viewModel.getDiscountCode();
                        String startDate = preOrderItemDataModel != null ? preOrderItemDataModel.getStartDate() : null;
                        // Boxed so the event can carry null when there is no item.
                        Float grossAmount = preOrderItemDataModel != null ? Float.valueOf(preOrderItemDataModel.getGrossAmount()) : null;
                        Float netAmount = preOrderItemDataModel != null ? Float.valueOf(preOrderItemDataModel.getNetAmount()) : null;
                        String description = preOrderItemDataModel != null ? preOrderItemDataModel.getDescription() : null;
                        String storeName = StoreNameResolver.resolveStoreName();
                        String productType = preOrderItemDataModel != null ? preOrderItemDataModel.getProductType() : null;
                        String orderId = viewModel.getOrderId();
                        // The discount total comes from the after-discount state, not from the
                        // order-detail state that supplied the item.
                        SubscriptionOrderResponse value2 = viewModel.getAfterDiscountOrderState().getValue();
                        // Both Boolean fields are fixed to FALSE and two fields stay null; the
                        // argument order follows the PurchaseModel constructor.
                        eventLogger.logPurchase(new PurchaseModel(discountCode, startDate, grossAmount, description, null, null, storeName, Boolean.FALSE, productType, orderNo, Boolean.FALSE, orderId, value2 != null ? value2.getTotalDiscount() : null, netAmount, "AndroidClient"));
                    }
                }
            }
        }
    }
}
