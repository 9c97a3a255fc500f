/*
 * Adds one payment-gateway option to the order-detail screen for each observed Gateway. It builds
 * a styled RadioButton, 100dp wide, and tags it with the gateway id that
 * PaymentGatewayClickListener later reads. It labels the button with the gateway name and loads
 * the logo from the static base URL into its top drawable with Coil. It also launches a coroutine
 * in the view lifecycle scope for each gateway, and the first button added is selected.
 */
package com.valronor.subscription.presentation.ui;

import android.content.Context;
import android.text.TextUtils;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.util.TypedValueCompat;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.Observer;

import com.garlador.repository.subscription2.model.Gateway;
import com.lanlania.garlador.common.core.UrlConfig;
import com.lanlania.garlador.common.utils.ImageLoadTarget;
import com.lanlania.garlador.common.utils.ImageLoaderHelper;

import coil.Coil;
import coil.request.ImageRequest;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import com.valronor.subscription.databinding.OrderDetailBinding;

public final class GatewayObserver implements Observer {
    public final OrderDetailFragment fragment;

    public GatewayObserver(OrderDetailFragment orderDetailFragment) {
        this.fragment = orderDetailFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        Gateway gateway = (Gateway) obj;
        OrderDetailFragment orderDetailFragment = this.fragment;
        OrderDetailBinding orderDetailBinding = orderDetailFragment.getBinding();
        if (orderDetailBinding != null) {
            // Created even for a null gateway, which then adds a bare, untagged button that the
            // pay click ignores when it is checked.
            RadioButton radioButton = new RadioButton(orderDetailFragment.getContext());
            if (gateway != null) {
                int dimensionPixelSize = radioButton.getContext().getResources().getDimensionPixelSize(2131166656);
                int dimensionPixelSize2 = radioButton.getContext().getResources().getDimensionPixelSize(2131166660);
                // -2 is WRAP_CONTENT for the height; the width is 100dp converted with the display
                // metrics, for example 300 px at density 3.
                RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams((int) TypedValueCompat.dpToPx(100, radioButton.getResources().getDisplayMetrics()), -2);
                // The first dimension sets the left and bottom margins, and the second sets all
                // four paddings.
                layoutParams.leftMargin = dimensionPixelSize;
                layoutParams.bottomMargin = dimensionPixelSize;
                radioButton.setLayoutParams(layoutParams);
                // The scope belongs to the view lifecycle, so the launched block is cancelled when
                // the fragment's view is destroyed.
                LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(orderDetailFragment.getViewLifecycleOwner());
                if (lifecycleScope != null) {
                    // One coroutine is launched for each gateway observed.
                    BuildersKt.launch(lifecycleScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new GatewayShownBlock(orderDetailFragment, orderDetailBinding, null));
                }
                radioButton.setBackgroundResource(2131232039);
                radioButton.setPadding(dimensionPixelSize2, dimensionPixelSize2, dimensionPixelSize2, dimensionPixelSize2);
                radioButton.setTextAlignment(4);
                // With the radio indicator removed, the button shows only its background, icon and
                // text.
                radioButton.setButtonDrawable(null);
                // A placeholder top icon given by resource id, which onImageLoaded replaces when
                // the logo arrives.
                radioButton.setCompoundDrawablesWithIntrinsicBounds(0, 2131231245, 0, 0);
                // PaymentGatewayClickListener casts this tag to String, so the gateway id must be
                // a String.
                radioButton.setTag(gateway.getGatewayId());
                radioButton.setText(gateway.getGatewayName());
                radioButton.setTextColor(orderDetailFragment.requireContext().getColor(2131099684));
                // Two fixed lines with an end ellipsis give every button the same height whatever
                // the name's length.
                radioButton.setMaxLines(2);
                radioButton.setLines(2);
                radioButton.setEllipsize(TextUtils.TruncateAt.END);
                radioButton.setTextSize(12.0f);
                radioButton.setTypeface(ResourcesCompat.getFont(radioButton.getContext(), 2131296258));
                Context context = radioButton.getContext();
                // The concatenation can be neither null nor empty, so of the checks below only the
                // context test can fail.
                final String imageUrl = UrlConfig.INSTANCE.staticBase() + "/" + gateway.getImageUrl();
                // Called when Coil delivers the image; it replaces only the top drawable.
                final kotlin.jvm.functions.Function1<android.graphics.drawable.Drawable, Unit> onImageLoaded = drawable -> {
                    radioButton.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                    return Unit.INSTANCE;
                };
                // Load the gateway logo and hand it to the button once ready.
                if (imageUrl != null && imageUrl.length() != 0 && context != null) {
                    ImageRequest.Builder requestBuilder = new ImageRequest.Builder(context);
                    // The helper applies the URL and its headers to the builder before the target
                    // is set and the request is built.
                    ImageLoaderHelper.INSTANCE.setUrlWithHeaders(requestBuilder, imageUrl);
                    requestBuilder.target(new ImageLoadTarget(onImageLoaded));
                    ImageRequest request = requestBuilder.build();
                    Coil.imageLoader(context).enqueue(request);
                }
            }
            RadioGroup radioGroup = orderDetailBinding.gatewayGroup;
            radioGroup.addView(radioButton);
            // Select the first gateway by default.
            if (radioGroup.getChildCount() == 1) {
                radioGroup.check(radioGroup.getChildAt(0).getId());
            }
        }
    }
}
