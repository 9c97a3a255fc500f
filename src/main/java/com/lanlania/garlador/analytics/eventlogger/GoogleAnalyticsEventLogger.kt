/*
 * Reports sign-up, login, logout, content views and content plays to Firebase Analytics and
 * ignores the other calls. Each reporting method first needs the application context from
 * BaseApplication, and when it is null the call sends nothing. Sign-up and login also set the
 * Firebase user id, and logout clears it. Playback reads the stored play id from the analytics
 * settings to decide whether to log.
 */
package com.lanlania.garlador.analytics.eventlogger

import com.lanlania.garlador.analytics.model.ContentModel
import com.lanlania.garlador.analytics.model.ContentPlayedModel
import com.lanlania.garlador.analytics.model.ContentViewModel
import com.lanlania.garlador.analytics.model.PlansViewModel
import com.lanlania.garlador.analytics.model.PurchaseModel
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.garlador.model.media.SingleDataModel
import com.garlador.model.media.local.DownloadLocalDataModel
import com.garlador.model.user.UserDataModel
import com.lanlania.garlador.common.core.BaseApplication
import com.lanlania.garlador.common.interfaces.AnalyticsPreferenceManager
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext

class GoogleAnalyticsEventLogger: UserIdEventLogger, KoinComponent {

    /**
     * Resolved through the global Koin context only when playback is first logged.
     */
    private  val settingsLazy = lazy {
        getKoin().get<AnalyticsPreferenceManager>()
    }
    private val settings by settingsLazy
    override fun logPurchase(purchaseModel: PurchaseModel) {}

    override fun logout() {
        BaseApplication.appContext?.applicationContext?.let {
            FirebaseAnalytics.getInstance(it).apply {
                // Passing null clears the user id Firebase attaches to later events.
                setUserId(null)
            logEvent("logout", null)
            }
        }
    }

    override fun logDownload(track: DownloadLocalDataModel) {}

    override fun signUp(userId: String?) {
        BaseApplication.appContext?.applicationContext?.let {
            val analytics = FirebaseAnalytics.getInstance(it.applicationContext)
            // A null userId is passed through both as the user id and as the user_id parameter.
            analytics.setUserId(userId)
            val params = Bundle()
            params.putString("user_id",userId)
            analytics.logEvent("sign_up",params)
        }
    }

    override fun setUserInfo(userInfo: UserDataModel) {}

    override fun logSearch(term: String?) {}

    override fun logClick(clickDetail: ContentModel) {}

    override fun logMediaView(model: SingleDataModel) {}

    override fun logPlansView(plansView: PlansViewModel) {}

    override fun logMediaStart(model: SingleDataModel) {}

    override fun logPlaybackProgress(model: ContentPlayedModel, progress: Int) {
        // Logs ContentPlayed whenever the stored play id differs from this mediaId, whatever the
        // milestone, so a call with progress -1 still sends an event. The item id is the media id
        // as text.
        if (settings.getPlay() != model.mediaId) {
            BaseApplication.appContext?.applicationContext?.let {
                val analytics = FirebaseAnalytics.getInstance(it.applicationContext)
                val bundle = Bundle()
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, model.mediaId.toString())
                analytics.logEvent("ContentPlayed", bundle)
            }
        }
    }

    override fun logContentView(contentView: ContentViewModel) {
        BaseApplication.appContext?.applicationContext?.let {
            val analytics = FirebaseAnalytics.getInstance(it.applicationContext)
            val bundle = Bundle()
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, contentView.mediaId.toString())
            analytics.logEvent("content_View", bundle)
        }
    }

    override fun login(model: UserDataModel?) {
        BaseApplication.appContext?.applicationContext?.let {
            val analytics = FirebaseAnalytics.getInstance(it.applicationContext)
            // A null model sets a null user id and sends login with a null user_id.
            val userId=model?.guid
            analytics.setUserId(userId)
            val bundle = Bundle()
            bundle.putString("user_id", model?.guid)
            analytics.logEvent("login", bundle)
        }

    }

    /**
     * False keeps the dispatcher from calling setUserId here; ids reach Firebase only through
     * signUp, login and logout.
     */
    override fun isUserIdTracked(): Boolean {
        return false
    }

    override fun setUserId(userId: String) {}

    override fun getKoin(): Koin {
        return GlobalContext.get()
    }

}
