package com.lanlania.garlador.analytics.eventlogger

import analytics.ContentModel
import analytics.ContentPlayedModel
import analytics.ContentViewModel
import analytics.PlansViewModel
import analytics.PurchaseModel
import com.garlador.model.media.SingleDataModel
import com.garlador.model.media.local.DownloadLocalDataModel
import com.garlador.model.user.UserDataModel
import di.DependencyGraph
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.Koin
import org.koin.core.KoinComponent
import recommendation.PersonalizationChecker
import app.callbacks.RequestHandler

/**
 * Only logClick does any work. It sends a viewDetail action to the recommendation request handler.
 */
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

    /**
     * Normalizes the caller's ContentModel in place, so the caller sees the changed type, title
     * and itemSource.
     */
    override fun logClick(clickDetail: ContentModel) {
        if (clickDetail.type == "CategoryTag") {
            clickDetail.type = "Tags"
            clickDetail.title = clickDetail.tag.toString()
        }
        // Empty strings become null. Later toString() calls then send the text "null" rather than
        // an empty value.
        if (clickDetail.title.isNullOrEmpty()) {
            clickDetail.title = null
        }
        if (clickDetail.type.isNullOrEmpty()) {
            clickDetail.type = null
        }
        if (clickDetail.itemSource.isNullOrEmpty()) {
            clickDetail.itemSource = null
        } else {
            // Any source containing "Index" becomes "/". Otherwise one trailing slash is removed
            // when longer than one char, e.g. "/movies/" becomes "/movies", while "/" is kept.
            if (clickDetail.itemSource?.contains("Index") == true) {
                clickDetail.itemSource = "/"
            } else if ((clickDetail.itemSource?.length ?: 0) > 1) {
                if (clickDetail.itemSource?.last() == '/') {
                    clickDetail.itemSource = clickDetail.itemSource?.dropLast(1)
                }
            }
        }
        val mediaIdInformation = clickDetail.mediaId?.toLong()
        // Without a mediaId no request is sent.
        mediaIdInformation?.let {
            // Fire-and-forget on a new scope that nothing cancels. Missing userId and positionId
            // are sent as "0".
            CoroutineScope(Dispatchers.Default).launch {
                recommendTracker.value.handle(
                    userId = clickDetail.userId ?: "0",
                    personalizationEnabled = personalizationEnabled.value.isEnabled(),
                    viewType = 1,
                    itemAction = "viewDetail",
                    itemId = it,
                    positionId = clickDetail.positionId ?: "0",
                    cycleId = 0,
                    itemSource = clickDetail.itemSource.toString(),
                    slug = clickDetail.type.toString(),
                    title = clickDetail.title.toString(),
                )
            }
        }
    }

    /**
     * Both dependencies are resolved from Koin on first click, inside the coroutine.
     */
    private val recommendTracker: Lazy<RequestHandler> = lazy {
        getKoin().get<RequestHandler>()
    }
    private val personalizationEnabled: Lazy<PersonalizationChecker> = lazy {
        getKoin().get<PersonalizationChecker>()
    }

    override fun getKoin(): Koin {
        return DependencyGraph.application().koin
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
