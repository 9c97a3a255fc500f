/*
 * Launches the plans web page in a web view from the delegation's fragment, with the slider id in
 * the URL path and the discount code in the query.
 */
package com.lanlania.garlador.mobile.slider_mo

import com.lanlania.garlador.common.core.UrlConfig
import com.lanlania.garlador.common_app.model.WebViewStartingPage
import com.lanlania.garlador.common_app.navigation.WebViewIntentFactory
import org.koin.core.context.GlobalContext

class PlansDeepLinkAction(
    private val delegation: SliderActionsDelegation
) : (String, String) -> Unit {
    override fun invoke(voucherDiscountId: String, sliderId: String) {
        // Example: sliderId 42 and code X give the web base URL followed by
        // plans/42/?ag=2&discount-code=X.
        val url = UrlConfig.getWebBaseUrl() +
                "plans/" + sliderId + "/?ag=2&discount-code=" + voucherDiscountId
        val factory = GlobalContext.get().get<WebViewIntentFactory>()
        delegation.fragment.startActivity(
            factory.createIntent(delegation.fragment.requireContext(), url, "", WebViewStartingPage.Plans)
        )
    }
}
