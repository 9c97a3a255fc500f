package com.valronor.subscription.presentation.ui;

import android.content.Context;
import android.text.TextUtils;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.Observer;

import com.garlador.repository.subscription2.model.Gateway;
import com.lanlania.garlador.common.core.UrlConfig;
import com.lanlania.garlador.common.utils.ImageLoadTarget;
import com.lanlania.garlador.common.utils.ImageLoaderHelper;

import app.adapters.StringJoiner;
import app.pages.StringResources;
import com.valronor.subscription.databinding.OrderDetailBinding;

/**
 * Adds one radio button for each emitted gateway. Buttons add up across emissions, and none are
 * removed here.
 */
public final class GatewayObserver implements Observer {
    public final OrderDetailFragment fragment;

    public GatewayObserver(OrderDetailFragment orderDetailFragment) {
        this.fragment = orderDetailFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        Gateway gateway = (Gateway) obj;
        OrderDetailFragment orderDetailFragment = this.fragment;
        OrderDetailBinding orderDetailBinding = orderDetailFragment.binding;
        if (orderDetailBinding != null) {
            // A null gateway still adds a plain button with no tag. Only the styling, tag and
            // image depend on the gateway.
            RadioButton radioButton = new RadioButton(orderDetailFragment.O());
            if (gateway != null) {
                int dimensionPixelSize = radioButton.getContext().getResources().getDimensionPixelSize(2131166656);
                int dimensionPixelSize2 = radioButton.getContext().getResources().getDimensionPixelSize(2131166660);
                // Fixed width of 100 dp. The height is wrap_content (-2).
                RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(StringResources.dpToPx(100), -2);
                layoutParams.leftMargin = dimensionPixelSize;
                layoutParams.bottomMargin = dimensionPixelSize;
                radioButton.setLayoutParams(layoutParams);
                LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(orderDetailFragment.V());
                if (lifecycleScope != null) {
                    // A new coroutine is launched in this lifecycle scope for every non-null
                    // gateway.
                    kotlinx.coroutines.g_2.b(lifecycleScope, null, null, new OrderDetailFragment$subscribeViews$3$1$1$1$2(orderDetailFragment, orderDetailBinding, null), 3);
                }
                radioButton.setBackgroundResource(2131232039);
                radioButton.setPadding(dimensionPixelSize2, dimensionPixelSize2, dimensionPixelSize2, dimensionPixelSize2);
                radioButton.setTextAlignment(4);
                // Removes the default radio circle. The gateway icon is drawn above the text
                // instead.
                radioButton.setButtonDrawable(null);
                radioButton.setCompoundDrawablesWithIntrinsicBounds(0, 2131231245, 0, 0);
                // The pay button reads this tag back as the payment gateway id.
                radioButton.setTag(gateway.getGatewayId());
                radioButton.setText(gateway.getGatewayName());
                radioButton.setTextColor(orderDetailFragment.z0().getColor(2131099684));
                // Exactly two lines are reserved, so every button has the same height. Longer
                // names end with an ellipsis.
                radioButton.setMaxLines(2);
                radioButton.setLines(2);
                radioButton.setEllipsize(TextUtils.TruncateAt.END);
                radioButton.setTextSize(12.0f);
                radioButton.setTypeface(j0.f_2.b(radioButton.getContext(), 2131296258));
                Context context = radioButton.getContext();
                final String imageUrl = StringJoiner.concat(UrlConfig.getStaticBaseUrl(), "/", gateway.getImageUrl());
                final androidx.compose.material3.h_2 onImageLoaded = new androidx.compose.material3.h_2(radioButton, 5);
                // Load the gateway logo and hand it to the button once ready.
                if (imageUrl != null && imageUrl.length() != 0 && context != null) {
                    coil.request.g_2.a_2 requestBuilder = new coil.request.g_2.a_2(context);
                    ImageLoaderHelper.INSTANCE.setImageUrl(requestBuilder, imageUrl);
                    // The loaded image reaches the button through onImageLoaded, not through an
                    // ImageView.
                    requestBuilder.e = new ImageLoadTarget(onImageLoaded);
                    coil.request.g_2 request = requestBuilder.a();
                    coil.a_2.a(context).b(request);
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
