/*
 * Packs sixteen unrelated one-argument callbacks into one class, with switchId picking the branch
 * and target holding what that branch acts on. Branches cast both target and p1 to the types they
 * expect, so a mismatched pair fails with a ClassCastException. Most branches return Unit. Branch
 * 0 returns a Boolean, 11 returns a modified copy of its argument, and 15 returns a String. Any id
 * outside 0 to 15 takes the final branch.
 */
package app.di.support

import android.content.Context
import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.n0
import androidx.compose.ui.graphics.D_2
import androidx.compose.ui.layout.a0_2
import androidx.compose.ui.semantics.SemanticsProperties
import app.compose.util.ComposeHelper
import app.geometry.PackedIntSize
import app.logging2.CompositeLogger
import app.player.model.PlayingMediaInfo
import app.prefs.SharedPreferenceWriter
import app.util2.CompatUtils
import com.garlador.model.media.PlayDetailDataModel
import com.garlador.repository.account.model.CheckPasswordDataModel
import com.garlador.repository.account.model.DeActivePinCodeRequest
import com.lanlania.garlador.common.constant.AuthenticationRequestReason
import com.lanlania.garlador.common_app.compose.customUI.number_picker.NumberPickerState
import com.lanlania.garlador.common_app.compose.utils.MultiAnchorSheetState
import com.lanlania.garlador.common_app.extension.showComposeErrorToast
import com.lanlania.garlador.mobile.category_mo.detail.CategoryDetailFragment
import com.lanlania.garlador.mobile.multiprofile.checkPassword.CheckPasswordFragment
import com.lanlania.garlador.mobile.multiprofile.checkPassword.auth_option.AuthenticationOptionsFragment
import com.lanlania.garlador.mobile.subscription2.SubscriptionActivity
import com.lanlania.garlador.mobile.videoPlayer.model.MovieType
import com.lanlania.garlador.own_list_mo.kid.userplaylist.KidsUserPlaylistDetailFragment
import com.lanlania.garlador.splash_mo.SplashActivity
import tc.W_2

/**
 * One-argument function whose behaviour is chosen by [switchId];
 * [target] is the value captured for the chosen branch.
 */
class SwitchLambda(
    val target: Any?,
    val switchId: Int,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        return when (switchId) {
            0 -> {
                val registry = (target as RegistryHolder).registry
                // With no registry, every value counts as saveable.
                registry?.canBeSaved(p1) ?: true
            }
            1 -> {
                val animatedFloat = (p1 as androidx.compose.animation.core.e_2).e.value as Number
                val elevation = animatedFloat.toFloat()
                (target as androidx.compose.material3.o_2).b()
                Unit
            }
            2 -> {
                val receiver = p1 as androidx.compose.ui.semantics.u_2
                // The captured string is applied through s_2.k, then 0.0f is stored under
                // SemanticsProperties.r on the same receiver.
                androidx.compose.ui.semantics.s_2.k(receiver, target as String)
                receiver.a(SemanticsProperties.r, 0.0f)
                Unit
            }
            3 -> {
                // The captured value is passed with both integer arguments set to 0.
                a0_2.a_2.f(p1 as a0_2.a_2, target as a0_2, 0, 0)
                Unit
            }
            4 -> {
                val state = p1 as Animatable<*, *>
                val numberPickerState = target as NumberPickerState
                // The animation's current value is copied into the picker's offset, so the picker
                // follows the animation.
                numberPickerState.setOffset((state.e() as Number).toFloat())
                Unit
            }
            5 -> {
                val animatedFloat = p1 as D_2
                val multiAnchorSheetState = target as MultiAnchorSheetState

                // The copy runs the other way from branch 4: the sheet's offset is pushed into the
                // animated value.
                animatedFloat.f(multiAnchorSheetState.offsetValue.floatValue)
                Unit
            }
            6 -> {
                val s = p1 as String
                (target as CategoryDetailFragment).viewModel.errorMessage.value = false
                Unit
            }
            7 -> {
                val model = p1 as CheckPasswordDataModel?
                if (model != null) {
                    val fragment = target as CheckPasswordFragment
                    // A null sign timeout becomes 0 and a null sign becomes an empty string before
                    // updateSign is called.
                    fragment.profileViewModelLazy.value.updateSign(model.signTimeOutInSecond ?: 0L, model.sign ?: "")

                    // Five reasons take the shared handleRequestReason path, ForgetProfileLock
                    // deactivates the PIN with the fresh sign, and any other reason does nothing.
                    when (fragment.getNavArgs().reason) {
                        AuthenticationRequestReason.EditProfileSetting,
                        AuthenticationRequestReason.AddNewProfile,
                        AuthenticationRequestReason.ActivateProfileLock,
                        AuthenticationRequestReason.DeactivateProfileLock,
                        AuthenticationRequestReason.DeleteProfile ->
                            fragment.handleRequestReason()

                        AuthenticationRequestReason.ForgetProfileLock -> {
                            // If the profile is null, profileId?.toString() yields the text "null"
                            // as the id.
                            fragment.getViewModel().deActivePinCode(
                                fragment.profileViewModelLazy.value.profile?.profileId
                                    .toString(),
                                DeActivePinCodeRequest("", model.sign),
                            )
                        }

                        else -> Unit
                    }
                }
                Unit
            }
            8 -> {
                val message = p1 as String
                ComposeHelper.showErrorSnackbar(target as AuthenticationOptionsFragment, message)
                Unit
            }
            9 -> {
                val coordinates = p1 as androidx.compose.ui.layout.o_2
                // The raw value from coordinates.a() is wrapped as a PackedIntSize and stored into
                // the captured state.
                val size = PackedIntSize(coordinates.a())
                (target as n0).value = size
                Unit
            }
            10 -> {
                val loading = p1 as Boolean?
                (target as SubscriptionActivity).isLoading.value = loading ?: false
                Unit
            }
            11 -> {
                val mediaInfo = p1 as PlayingMediaInfo

                val mainInfo = target as PlayDetailDataModel
                // A missing media or type becomes an empty string before matching. Any string
                // matching no listed type maps to MovieType.NONE.
                val mediaType = mainInfo.media?.type ?: ""
                val movieType: MovieType = when (mediaType) {
                    MovieType.ALL.type -> MovieType.ALL
                    // Purchasable movies are grouped with plain movies.
                    MovieType.MOVIE.type, MovieType.PURCHASABLE_MOVIE.type -> MovieType.MOVIE
                    MovieType.LIVE.type -> MovieType.LIVE
                    MovieType.Channel.type -> MovieType.Channel
                    MovieType.EPISODE.type -> MovieType.EPISODE
                    MovieType.SERIES.type -> MovieType.SERIES
                    MovieType.STATIC_PAGE.type -> MovieType.STATIC_PAGE
                    else -> MovieType.NONE
                }

                // Only movieType differs in the returned copy. For example, a type equal to
                // MovieType.PURCHASABLE_MOVIE.type yields a copy marked MOVIE.
                mediaInfo.copy(movieType = movieType)
            }
            12 -> {
                val message = p1 as String?
                if (message != null) {
                    (target as KidsUserPlaylistDetailFragment).M()?.let { activity ->
                        activity.showComposeErrorToast(message)
                    }
                }
                Unit
            }
            13 -> {
                val scope = p1 as androidx.compose.foundation.text.h_2
                (target as androidx.compose.ui.focus.m_2).u(false)
                Unit
            }
            14 -> {
                val activity = target as SplashActivity
                val result = p1 as Boolean?
                if (result != null) {
                    if (result) {
                        val vpnState = CompatUtils.initialized
                        // The same state is written under both the initial and the current key, so
                        // the two agree right after this step.
                        SharedPreferenceWriter.writeBoolean(
                            activity.getSharedPreferences(
                                "GarladorPref",
                                Context.MODE_PRIVATE
                            ), "deviceInitialVpnState", vpnState
                        )
                        SharedPreferenceWriter.writeBoolean(
                            activity.getSharedPreferences(
                                "GarladorPref",
                                Context.MODE_PRIVATE
                            ), "deviceCurrentVpnState", vpnState
                        )

                        // Lazily created shared logger instance.
                        val logger = CompositeLogger.instance ?: synchronized(CompositeLogger::class.java) {
                            // Checking again inside the lock keeps a thread that waited from
                            // creating a second logger.
                            CompositeLogger.instance ?: CompositeLogger().also { CompositeLogger.instance = it }
                        }
                        logger.logProcess("SplashViewModel:device initial vpn state is : $vpnState")
                    } else {
                        activity.getViewModel().updateFlag(true)
                    }
                }
                Unit
            }
            15 -> {
                val entry = p1 as Map.Entry<*, *>
                (target as kotlin.collections.d_2<*, *>).let { map ->
                    val keyText = if (entry.key === map) "(this Map)" else entry.key.toString()
                    val valueText =
                        if (entry.value === map) "(this Map)" else entry.value.toString()
                    "$keyText=$valueText"
                }
            }
            else -> {
                val builder = p1 as rc.a_2
                // Any switchId other than 0 to 15, including a negative one, copies a from the
                // captured value into the builder's b.
                builder.b = (target as W_2).a
                Unit
            }
        }
    }
}
