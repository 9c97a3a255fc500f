/*
 * Turns content clicks into viewDetail events for the recommendation tracker and ignores every
 * other call. A click is first normalised in place, rewriting tag types, empty strings and the URL
 * path. Then, when it carries a media id, it is handed to the tracker on a background coroutine.
 * The tracker and personalization checker come from the global Koin context on the first such
 * send.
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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext
import recommendation.PersonalizationChecker
import recommendation.RecommendTracker

class RecommendAnalyticsEventLogger : UserIdEventLogger, KoinComponent {

    override fun isUserIdTracked(): Boolean = false


    override fun logPurchase(purchaseModel: PurchaseModel) {}

    override fun logout() {
    }

    override fun logDownload(track: DownloadLocalDataModel) {}

    override fun signUp(userId: String?) {
    }

    override fun setUserInfo(userInfo: UserDataModel) {}

    override fun logSearch(term: String?) {}

    override fun logClick(clickDetail: ContentModel) {
        // A CategoryTag click is sent as type Tags, keyed by its tag item id.
        if (clickDetail.payloadType == "CategoryTag") {
            clickDetail.payloadType = "Tags"
            clickDetail.payloadKey = clickDetail.tagItemId.toString()
        }
        // An empty key or type becomes null, and reaches the tracker as the text "null" because
        // toString on a null value returns that.
        if (clickDetail.payloadKey.isNullOrEmpty()) {
            clickDetail.payloadKey = null
        }
        if (clickDetail.payloadType.isNullOrEmpty()) {
            clickDetail.payloadType = null
        }
        // Any path containing Index becomes "/", and a longer path loses one trailing slash. For
        // example, "/movies/" becomes "/movies", while "/" itself stays.
        if (clickDetail.urlPath.isNullOrEmpty()) {
            clickDetail.urlPath = null
        } else {
            if (clickDetail.urlPath?.contains("Index") == true) {
                clickDetail.urlPath = "/"
            } else if ((clickDetail.urlPath?.length ?: 0) > 1) {
                if (clickDetail.urlPath?.last() == '/') {
                    clickDetail.urlPath = clickDetail.urlPath?.dropLast(1)
                }
            }
        }
        // A null media id ends the click here with nothing sent.
        val mediaIdInformation = clickDetail.mediaId?.toLong()
        mediaIdInformation?.let {
            // Each click launches in a fresh scope on the Default dispatcher and returns at once;
            // a missing guid or recommendId is sent as "0".
            CoroutineScope(Dispatchers.Default).launch {
                recommendTracker.value.handle(
                    userId = clickDetail.guid ?: "0",
                    personalizationEnabled = personalizationEnabled.value.isEnabled(),
                    viewType = 1,
                    itemAction = "viewDetail",
                    itemId = it,
                    positionId = clickDetail.recommendId ?: "0",
                    cycleId = 0,
                    itemSource = clickDetail.urlPath.toString(),
                    slug = clickDetail.payloadType.toString(),
                    title = clickDetail.payloadKey.toString(),
                )
            }
        }
    }

    /**
     * Lazy, so Koin is consulted inside the coroutine on the first tracked click.
     */
    private val recommendTracker: Lazy<RecommendTracker> = lazy {
        getKoin().get<RecommendTracker>()
    }
    private val personalizationEnabled: Lazy<PersonalizationChecker> = lazy {
        getKoin().get<PersonalizationChecker>()
    }

    override fun getKoin(): Koin {
        return GlobalContext.get()
    }


    override fun login(model: UserDataModel?) {
    }

    override fun setUserId(userId: String) {}

    override fun logMediaView(model: SingleDataModel) {}

    override fun logPlansView(plansView: PlansViewModel) {}

    override fun logMediaStart(model: SingleDataModel) {}

    override fun logPlaybackProgress(model: ContentPlayedModel, progress: Int) {}

    override fun logContentView(contentView: ContentViewModel) {}
}
