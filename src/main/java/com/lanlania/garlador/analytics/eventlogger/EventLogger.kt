/*
 * Defines the analytics calls the app makes, from purchases, downloads and searches to sign-up,
 * login and playback. Each logger implements all of them, and the dispatcher forwards every call
 * to each logger in turn.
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

interface EventLogger {

    fun logPurchase(purchaseModel: PurchaseModel)
    fun logout()
    fun logDownload(
        track: DownloadLocalDataModel
    )
    fun signUp(userId: String?)


    fun setUserInfo(userInfo: UserDataModel)

    fun logSearch(term: String?)
    fun logClick(clickDetail: ContentModel)

    fun login(model: UserDataModel?)

    fun logMediaView(model: SingleDataModel)

    fun logPlansView(plansView: PlansViewModel)

    fun logMediaStart(model: SingleDataModel)

    /**
     * progress is the milestone the dispatcher derives from model.percent: 0, 20, 50 or 80, or -1
     * when no new milestone is reached.
     */
    fun logPlaybackProgress(model: ContentPlayedModel, progress: Int)

    fun logContentView(contentView: ContentViewModel)
}
