/*
 * Runs one of several unrelated actions picked by the integer value, treating reference and data
 * as whatever types that branch casts them to. Codes 0 to 12 have their own branches, and any
 * other code falls to a conditional call at the end. Code 0 yields a Long, code 3 a list and every
 * other branch Unit. Nothing is kept between calls beyond the three fields, and a field of the
 * wrong class fails with ClassCastException when it is used.
 */
package app.media.download

import androidx.compose.runtime.O0_2
import androidx.compose.runtime.T0_2
import androidx.compose.runtime.U0_2
import androidx.compose.runtime.W0_2
import androidx.compose.runtime.i0_2
import androidx.compose.runtime.i_2
import androidx.compose.runtime.n0
import androidx.compose.runtime.tooling.d_2
import androidx.compose.runtime.tooling.h_2
import androidx.fragment.app.l_2
import androidx.navigation.o_2
import app.di.ModuleLambda
import app.di.ServiceLocator
import app.di.contracts.ActivityNavigator2
import app.di.events.SuggestionItem
import app.download.state.MediaDetailUiModel
import app.episode.model.EpisodeUiModel
import app.lambdas.Dismissible
import app.mediarow.SelectedMediaItem
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.garlador.model.enums.MediaDetailType
import com.garlador.model.media.NextEpisode
import com.garlador.model.media.enums.MediaRowType
import com.garlador.model.media.local.DownloadLocalDataModel
import com.lanlania.garlador.common.constant.MediaAction
import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass
import com.lanlania.garlador.common_app.compose.utils.dialog.resolveDialogType
import com.lanlania.garlador.common_app.interfaces.VpnGeneralArgs
import com.lanlania.garlador.common_app.util.PlayButtonStateMapper
import com.lanlania.garlador.media_list_mo.adult.MediaListDelegation
import com.lanlania.garlador.media_list_mo.kid.KidsMediaListFragment
import com.lanlania.garlador.mobile.singlepagesapp.kid.MediaDetailKidFragment
import com.lanlania.garlador.mobile.slider_mo.SliderUpdateAction
import com.lanlania.garlador.search_mo.filter.FilterCategoryUiState
import com.lanlania.garlador.vpn_bottom_sheet_mo.screen.VpnPlayWarningArgs
import okhttp3.Request
import ui.detailinfo.MediaEvent
import unnamed.MediaLocalRepositoryImpl

/**
 * Callback whose work is chosen by [value], acting on [reference] and [data].
 */
class DispatchingAction(
   val reference: Any?,
   val value: Int,
   val data: Any?,
) : () -> Any? {
   /**
    * Function-type casts cannot be checked at run time, so a lambda with the wrong parameter type
    * fails only when it is called.
    */
   @Suppress("UNCHECKED_CAST")
   override fun invoke(): Any? {
      return when (value) {
         // Same HEAD request as ContentLengthRepository.fetchContentLength, with the URL in
         // reference and the repository in data, but executed directly on the calling thread
         // without executeAsync.
         0 -> {
            val request = Request.Builder().url(reference as String).head().build()
            val response = FirebasePerfOkHttpClient.execute((data as ContentLengthRepository).client.newCall(request))
            // isSuccessful covers codes 200 to 299, and any other code throws
            // IllegalStateException with this message.
            check(response.isSuccessful) { "Remote file request was not successful" }
            response.header("content-length")!!.toLong()
         }

         1 -> {
            (reference as MediaLocalRepositoryImpl).downloadDao.insert(data as DownloadLocalDataModel)
            Unit
         }

         2 -> {
            val movable = data as i0_2
            (reference as i_2).f0(movable.a, movable.g, movable.b)
            Unit
         }

         // Searches the composition reached from reference for data, then returns the list a_2.c
         // gives at the hit followed by composition.h0(); it gives an empty list when
         // composition.C is false or nothing matches.
         3 -> {
            val composition: i_2 = (reference as d_2).a
            if (!composition.C) {
               emptyList<Any?>()
            } else {
               val table: U0_2 = composition.c
               val reader: T0_2 = table.g()
               var location: h_2? = null
               try {
                  var group = 0
                  // Groups are scanned in index order, with each group's node checked before its
                  // slots, and the first hit ends the search.
                  search@ while (group < table.c) {
                     if (reader.l(group)) {
                        val node = reader.n(group)
                        // A hit is data itself or an O0_2 whose field a is data, compared by
                        // identity rather than equals.
                        if (node === data || (node as? O0_2)?.a === data) {
                           location = h_2(group, null)
                           break@search
                        }
                     }
                     val groups = reader.b
                     // Each group takes five ints in groups, the fifth being its data anchor; for
                     // group 3, next is 4, so the end is groups[24], and with an end of 10 and a
                     // slotStart of 7, slotCount is 3.
                     val slotStart = W0_2.c(group, groups)
                     val next = group + 1
                     // slots of a group end at the data anchor of the next group, or at the end of the slots
                     val slotCount = (if (next < reader.c) groups[next * 5 + 4] else reader.e) - slotStart
                     for (slot in 0 until slotCount) {
                        val slotValue = reader.h(group, slot)
                        if (slotValue === data || (slotValue as? O0_2)?.a === data) {
                           location = h_2(group, slot)
                           break@search
                        }
                     }
                     group++
                  }
               } finally {
                  // reader.c() sits in finally, so it runs whether the search ends by break, by
                  // running out of groups, or by an exception.
                  reader.c()
               }

               if (location != null) {
                  val found = if (!composition.C) {
                     emptyList<Any?>()
                  } else {
                     val locationReader: T0_2 = table.g()
                     try {
                        androidx.compose.runtime.tooling.a_2.c(locationReader, location.a, location.b)
                     } finally {
                        locationReader.c()
                     }
                  }
                  (found as Collection<*>) + (composition.h0() as Iterable<*>)
               } else {
                  emptyList<Any?>()
               }
            }
         }

         // Chooses a detail type from the item's mediaType string and rowType, then passes its
         // name with mediaId to the list view model.
         4 -> {
            val item = reference as SelectedMediaItem
            val type: MediaDetailType
            // Series and Episode both give Episode; any other type gives Live in a Channel row and
            // Movie elsewhere, so a "Movie" item in a Channel row becomes Live.
            if (item.mediaType != "Series" && item.mediaType != "Episode") {
               if (item.rowType == MediaRowType.Channel) {
                  type = MediaDetailType.Live
               } else {
                  type = MediaDetailType.Movie
               }
            } else {
               type = MediaDetailType.Episode
            }

            (data as MediaListDelegation).viewModel.setMediaDetailType(item.mediaId, type.name)
            Unit
         }

         5 -> {
            (reference as KidsMediaListFragment).shuffleMovieDialog.show(
               resolveDialogType(data as AppWindowSizeClass, false, ModuleLambda(5), 5),
               null,
            )
            Unit
         }

         // Handles a play request for the next episode by the play button action in the fragment's
         // current state, which must be a MediaDetailUiModel; an episode with no id does nothing.
         6 -> {
            val fragment = reference as MediaDetailKidFragment
            val action: MediaAction? =
               (fragment.viewModel.loadingState.state.value as MediaDetailUiModel).playButtonModel.action
            val episodeId: Long? = (data as NextEpisode).episodeId
            if (episodeId != null) {
               // branch number of the play button's action
               val branch = if (action == null) -1 else MediaDetailKidFragment.SwitchMaps.mediaAction[action.ordinal]

               // A null action maps to -1, and any branch number outside 1 to 4 matches no case,
               // so the request is ignored.
               when (branch) {
                  1 -> {
                     val launcher: l_2? = fragment.activityResultLauncher
                     // Without a launcher nothing opens; otherwise the detail intent for episodeId
                     // comes from the navigator resolved in the service locator's root scope.
                     if (launcher != null) {
                        launcher.a(
                           (ServiceLocator.of(fragment).rootScope.resolve(null, null, ActivityNavigator2::class) as ActivityNavigator2)
                              .createDetailIntent(fragment.M(), episodeId, -1L),
                        )
                     }
                  }

                  2 -> {
                     // Shows the VPN play warning for the episode, typed as Series, with the VPN
                     // message.
                     fragment.vpnPlayWarningDialog.show(
                        resolveDialogType(fragment.stateHandler, false, null, 7),
                        VpnPlayWarningArgs(episodeId, MediaDetailType.Series, PlayButtonStateMapper.vpnMessage),
                     )
                  }

                  // Branches 3 and 4 share the general warning dialog: 3 joins the ACL and VPN
                  // messages with a space, and 4 shows the ACL message alone.
                  3 -> {
                     fragment.vpnWarningDialog.show(
                        resolveDialogType(fragment.stateHandler, false, null, 7),
                        VpnGeneralArgs("${PlayButtonStateMapper.aclMessage} ${PlayButtonStateMapper.vpnMessage}"),
                     )
                  }

                  4 -> {
                     fragment.vpnWarningDialog.show(
                        resolveDialogType(fragment.stateHandler, false, null, 7),
                        VpnGeneralArgs(PlayButtonStateMapper.aclMessage),
                     )
                  }
               }
            }
            Unit
         }

         7 -> {
            (reference as (MediaEvent) -> Unit).invoke(data as MediaEvent)
            Unit
         }

         8 -> {
            (reference as (EpisodeUiModel) -> Unit).invoke(data as EpisodeUiModel)
            Unit
         }

         // reference runs before data, so if reference throws, data is never called.
         9 -> {
            (reference as () -> Any?).invoke()
            (data as () -> Any?).invoke()
            Unit
         }

         // Runs the SliderUpdateAction read from reference before dismissing data.
         10 -> {
            ((reference as o_2).c as SliderUpdateAction).invoke()
            (data as Dismissible<*>).dismiss()
            Unit
         }

         11 -> {
            (reference as (FilterCategoryUiState.CheckList) -> Unit).invoke(data as FilterCategoryUiState.CheckList)
            Unit
         }

         12 -> {
            (reference as (SuggestionItem) -> Unit).invoke(data as SuggestionItem)
            Unit
         }

         else -> {
            // Reads data's value as a Boolean and calls reference only when it is true; a
            // non-Boolean value throws ClassCastException.
            if ((data as n0<*>).value as Boolean) {
               (reference as () -> Any?).invoke()
            }
            Unit
         }
      }
   }
}
