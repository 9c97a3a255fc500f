package com.lanlania.garlador.mobile.slider_mo

import Dc.o_2
import com.lanlania.garlador.common.core.UrlConfig
import com.lanlania.garlador.common_app.model.WebViewStartingPage
import com.lanlania.garlador.common_app.navigation.WebViewIntentFactory
import dc.p_2

/**
 * Builds the plans web URL; for sliderId "12" and voucherDiscountId "X" it ends in
 * "plans/12/?ag=2&discount-code=X", with both values inserted as given.
 */
class PlansDeepLinkAction(
    private val delegation: SliderActionsDelegation
) : p_2<String, String, Unit> {
    override fun invoke(voucherDiscountId: String, sliderId: String) {
        val url = UrlConfig.getWebBaseUrl() +
                "plans/" + sliderId + "/?ag=2&discount-code=" + voucherDiscountId
        val factory = o_2.l().a.b.a(null, null, WebViewIntentFactory::class) as WebViewIntentFactory
        delegation.fragment.F0(
            factory.createIntent(delegation.fragment.O(), url, "", WebViewStartingPage.Plans)
        )
    }
}
