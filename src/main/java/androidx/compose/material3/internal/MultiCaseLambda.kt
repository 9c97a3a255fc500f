/*
 * Bundles unrelated one-argument callbacks into one function class, where kind selects a branch,
 * arg1 and arg2 hold captured values, and the invoke argument is the per-call input. Every branch
 * casts its operands unchecked, so a kind paired with the wrong captured types throws
 * ClassCastException only when invoked. Any kind outside 0 to 8 runs the final branch. Kind 1
 * returns the result of Transformations.b, kind 3 returns the effect result it builds, and the
 * others return Unit.
 */
package androidx.compose.material3.internal

import android.content.Context
import android.content.IntentFilter
import android.os.Build
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.S3_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.snapshots.k_2
import androidx.compose.ui.focus.m_2
import androidx.compose.ui.graphics.K_2
import androidx.compose.ui.graphics.L_2
import androidx.fragment.app.r_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Transformations
import androidx.work.impl.model.h_2
import app.model2.BlackListSearchUiModel
import com.valronor.subscription.presentation.ui.ComposeCallback
import com.valronor.subscription.presentation.ui.SubscriptionListFragmentCompose
import com.lanlania.garlador.common.constant.MediaAction
import com.lanlania.garlador.common_app.compose.common.LifecycleObserverEffectResult
import com.lanlania.garlador.common_app.compose.common.LifecycleStateObserver
import com.lanlania.garlador.mobile.appcomment.countries.CountriesItemContentTypeDefault
import com.lanlania.garlador.mobile.appcomment.countries.CountriesItemKeyLambda
import com.lanlania.garlador.mobile.appcomment.countries.CountriesItemLambda
import com.lanlania.garlador.mobile.multiprofile.checkPassword.SMSBroadcastReceiver
import com.lanlania.garlador.mobile.multiprofile.editprofile.advanced.AdvancedSettingsViewModel
import com.lanlania.garlador.mobile.slider_mo.SliderPageItemUIModel
import com.lanlania.garlador.own_list_mo.adult.lists.ListsFragment
import com.brivelia.garlador.update_application.BulletItemLambda
import com.brivelia.garlador.update_application.UpdateApplicationComposables
import com.brivelia.garlador.update_application.UpdateDialogTextStyles
import compat.ReceiverCompat
import enumentries.EnumEntryList
import ir.bridavio.poolakey.callback.PurchaseCallback
import mapping.MapFunction
import app.compose.screens.ActionLambda

@Suppress("UNCHECKED_CAST")
internal class MultiCaseLambda(
    val arg1: Any,
    val kind: Int,
    val arg2: Any
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> {
            // Kind 0 expects a draw scope as value and passes it to L_2.b together with arg1 and
            // the value read from arg2.
            val scope = value as androidx.compose.ui.graphics.drawscope.d_2
            val packed = (arg2 as S3_2.a).a()
            L_2.b(scope, arg1 as K_2, packed)
            Unit
        }
        1 -> {
            // Kind 1 returns what Transformations.b gives for the mediator in arg1, the mapping in
            // arg2 and the incoming value.
            Transformations.b(arg1 as MediatorLiveData<Any?>, arg2 as MapFunction, value)
        }
        2 -> {
            (value as PurchaseCallback).apply {
                val activity = arg2 as r_2
                val host = arg1 as SubscriptionListFragmentCompose
                e = ComposeCallback(host, 0, activity)
                a = h_2(host, 1)
                b = ActionLambda(host, 2, activity)
                c = k_2(host, 1, activity)
            }
            Unit
        }
        3 -> {
            // Kind 3 ignores value, attaches a LifecycleStateObserver built on the state in arg2
            // to the owner in arg1, and returns a result object holding both.
            val observer = LifecycleStateObserver(arg2 as MutableState<Lifecycle.Event>)
            val owner = arg1 as LifecycleOwner
            owner.lifecycle.addObserver(observer)
            LifecycleObserverEffectResult(owner, observer)
        }
        4 -> {
            val scope = value as LazyListScope
            val defaultContentType = CountriesItemContentTypeDefault
            val list: List<Any?> = arg1 as EnumEntryList
            // Kind 4 adds one lazy item per entry of arg1, with no keys and content types from
            // CountriesItemKeyLambda, so for 5 entries items is called once with a count of 5.
            val total = list.size
            val contentType = CountriesItemKeyLambda(defaultContentType, list)
            val onItem = arg2 as (Any?) -> Any?
            val itemContent = CountriesItemLambda(list, onItem)
            scope.items(
                total,
                null,
                contentType,
                ComposableLambdaImpl(-632812321, itemContent, true),
            )
            Unit
        }
        5 -> {
            @Suppress("UNUSED_VARIABLE")
            val initToken = SMSBroadcastReceiver.initToken
            // Kind 5 ignores value and registers the receiver in arg1 on the context in arg2 for
            // the SMS_RETRIEVED action.
            val receiver = arg1 as SMSBroadcastReceiver
            val filter = IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED")
            val c = arg2 as Context
            // Registrations with a flags argument exist only from API 26. Every path requires the
            // sender to hold the SMS Retriever send permission and uses a null handler, which
            // delivers on the main thread.
            val senderPermission = "com.google.android.gms.auth.api.phone.permission.SEND"
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                c.registerReceiver(receiver, filter, senderPermission, null, 2)
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                c.registerReceiver(receiver, filter, senderPermission, null, 2)
            } else {
                c.registerReceiver(receiver, filter, senderPermission, null)
            }
            Unit
        }
        6 -> {
            val item = value as BlackListSearchUiModel
            (arg1 as m_2).u(false)
            (arg2 as AdvancedSettingsViewModel).addToBlackList(item)
            Unit
        }
        7 -> {
            // Kind 7 forwards the media action together with the slide model captured in arg2.
            val action = value as MediaAction
            (arg1 as (SliderPageItemUIModel, MediaAction) -> Unit)
                .invoke(arg2 as SliderPageItemUIModel, action)
            Unit
        }
        8 -> {
            val newName = value as String
            (arg1 as ListsFragment).viewModel.renameList(arg2 as String, newName)
            Unit
        }
        else -> {
            // Any other kind adds three items in this order: the leading item, the bullet block
            // built from the text and styles in arg1 and arg2, then the trailing item. The list
            // shows them in that same order.
            val scope = value as LazyListScope
            scope.item(content = UpdateApplicationComposables.leadingItem)
            val bullets = BulletItemLambda(arg1 as String, arg2 as UpdateDialogTextStyles)
            scope.item(content = ComposableLambdaImpl(-1564093665, bullets, true))
            scope.item(content = UpdateApplicationComposables.trailingItem)
            Unit
        }
    }
}
