/*
 * Packs three unrelated callbacks into one Function1 object whose branch is picked by id. Each
 * branch casts the stored context, the stored vm and the invoke argument to the types it needs. A
 * mismatched type throws ClassCastException. Branches 0 and 1 return Unit, and the ad-break branch
 * returns a Boolean predicate result.
 */
package com.lanlania.garlador.mobile.singlepagesapp.kid

import ad.AdBreak
import android.content.Intent
import com.valronor.subscription.presentation.viewmodel.SubscriptionViewModel
import com.lanlania.garlador.common_app.extension.showErrorToast
import com.lanlania.garlador.mobile.kids.KidsActivity
import com.lanlania.garlador.mobile.mainActivity.MainActivity
import com.lanlania.garlador.mobile.subscription2.SubscriptionActivity
import com.lanlania.garlador.player_common.ad_helper.AdHelper
import app.model.comment.CountryUiModel
import app.lambdas.Dismissible

// id picks the callback: 0 selects a country, 1 handles a subscription result, any other value filters ad breaks.
class KidActionHandler(
    private val context: Any?,
    private val id: Int,
    private val vm: Any?,
) : Function1<Any?, Any?> {
    /**
     * The parameter named context is the invoke argument and shadows the constructor field, so the
     * stored value is reached as this.context.
     */
    override fun invoke(context: Any?): Any? {
        when (id) {
            0 -> {
                val country = context as CountryUiModel
                with(this.context as MediaDetailKidFragment) {
                    // Passes the picked country's code to the comment view model, then vm is
                    // dismissed as a Dismissible.
                    commentViewModel.onCountrySelected(country.code)
                    (vm as Dismissible<*>).dismiss()
                }
                return Unit
            }

            1 -> {
                // Only an exact true counts as success; false and null both take the error path.
                context as Boolean?
                with(this.context as SubscriptionActivity) {
                    if (context == true) {
                        finish()

                        var mainIntent = Intent(this, MainActivity::class.java)
                        // A kid profile switches the relaunched screen from MainActivity to
                        // KidsActivity.
                        if ((vm as SubscriptionViewModel).profileRepository.isKidProfile()) {
                            mainIntent = Intent(this, KidsActivity::class.java)
                        }
                        // The new activity receives the action "restart".
                        mainIntent.action = "restart"
                        startActivity(mainIntent)
                        return Unit
                    } else {
                        // Failure shows a toast built from a string resource.
                        val errorMessage = getString(2132083301)
                        showErrorToast(errorMessage)
                        return Unit
                    }
                }
            }

            else -> {
                val adBreak = context as AdBreak
                // With no current id, a break matches when it is a preroll or when AdHelper has
                // already fetched its tagUrl. For example, currentId "a" matches only a break
                // whose id is "a".
                val currentId = this.context as String?
                return if (currentId == null) {
                    adBreak.isPreroll || (vm as AdHelper).fetchedTagUrls.contains(adBreak.tagUrl)
                } else {
                    adBreak.id == currentId
                }
            }
        }
    }

}
