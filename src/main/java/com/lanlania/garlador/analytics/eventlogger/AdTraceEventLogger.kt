/*
 * Sends one AdTrace event, on sign-up, with the user id as a callback parameter; every other call
 * of the logger contract does nothing here. The dispatcher adds this logger only when the AdTrace
 * tracker status is enabled in settings. Because it reports no user-id tracking, the dispatcher
 * never hands it an id through setUserId.
 */
package com.lanlania.garlador.analytics.eventlogger

import com.lanlania.garlador.analytics.model.ContentModel
import com.lanlania.garlador.analytics.model.ContentPlayedModel
import com.lanlania.garlador.analytics.model.ContentViewModel
import com.lanlania.garlador.analytics.model.PlansViewModel
import com.lanlania.garlador.analytics.model.PurchaseModel
import com.garlador.model.media.SingleDataModel
import com.garlador.model.media.local.DownloadLocalDataModel
import com.garlador.model.user.UserDataModel
import io.adtrace.sdk.AdTrace
import io.adtrace.sdk.AdTraceEvent

class AdTraceEventLogger: UserIdEventLogger {
    override fun logPurchase(purchaseModel: PurchaseModel) {}

    override fun logout() {
    }

    override fun logDownload(track: DownloadLocalDataModel) {}

    override fun signUp(userId: String?) {
        // A null id sends no event at all; the token passed to AdTraceEvent is used as written.
        userId?.let {userId->
            val event = AdTraceEvent("ADTRACE_EVENT_TOKEN")
            event.addCallbackParameter("userId",userId)
            AdTrace.trackEvent(event)
        }
    }

    override fun setUserInfo(userInfo: UserDataModel) {}

    override fun logSearch(term: String?) {}

    override fun logClick(clickDetail: ContentModel) {}

    override fun logMediaView(model: SingleDataModel) {}

    override fun logPlansView(plansView: PlansViewModel) {}

    override fun logMediaStart(model: SingleDataModel) {}

    override fun logPlaybackProgress(model: ContentPlayedModel, progress: Int) {}

    override fun logContentView(contentView: ContentViewModel) {}

    override fun login(model: UserDataModel?) {
    }

    override fun isUserIdTracked(): Boolean {
        return false
    }

    override fun setUserId(userId: String) {}
}
