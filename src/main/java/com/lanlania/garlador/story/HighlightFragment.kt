/*
 * Shows a pager of story highlights in a Compose fragment. initData copies the navigation
 * arguments into HighlightViewModel and starts the first load. Content then draws a top bar, a
 * gesture guide, the pager and a loading indicator, each from its own view-model flag. The
 * fragment implements StoryActionListener, so the pager's callbacks come back here and turn into
 * view-model changes, share intents or navigation, chosen by the story's reference type and by
 * kids mode. Event flows collected in bindEvents close the screen, open or dismiss the two
 * playlist dialogs and show toasts, while lifecycle methods set the drawer panel state, the
 * keep-screen-on flag and playback state.
 */
package com.lanlania.garlador.story

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import callbacks.FragmentLifecycleListener
import androidx.compose.material3.Text
import com.garlador.model.enums.MediaDetailType
import com.lanlania.garlador.common.constant.DialogKeyConstants
import com.lanlania.garlador.common_app.appcommon.viewmodels.MenuDrawerViewModel
import com.lanlania.garlador.common_app.compose.utils.dialog.createDialogType
import com.lanlania.garlador.common_app.compose.utils.dialog.lazyDialogController
import com.lanlania.garlador.common_app.compose.theme.ApplicationTheme
import com.lanlania.garlador.common_app.core.base.BaseFragmentAppCompose
import com.lanlania.garlador.common_app.extension.openDeepLink
import com.lanlania.garlador.common_app.extension.showErrorToast
import com.lanlania.garlador.common_app.model.PanelState
import com.lanlania.garlador.common_app.navigation.WebViewIntentFactory
import com.lanlania.garlador.story.logic.HighlightViewModel
import com.lanlania.garlador.story.logic.ScrollToHighlight
import com.lanlania.garlador.story.model.AddStoryToPlaylistArguments
import com.lanlania.garlador.story.model.HighlightDetailState
import com.lanlania.garlador.story.model.StoryDialogAction
import com.lanlania.garlador.story.model.StoryReferenceType
import com.lanlania.garlador.story.model.StoryUiModel
import com.lanlania.garlador.story.ui.HighlightPagerScreen
import com.lanlania.garlador.story.ui.highlight_screen.HighlightTopBar
import com.lanlania.garlador.story.ui.highlight_screen.LoadingAnimation
import com.lanlania.garlador.utils.extension.collectLatestLifeCycle
import com.lanlania.garlador.utils.pagination.PagingConfig
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.update
import app.di.contracts.NavControllerNavigator
import app.di.contracts.ScreenNavigator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import zb.StringResources
import zb.asString
import zb.resolve

class HighlightFragment : BaseFragmentAppCompose(), StoryActionListener {

  /**
   * Activity-scoped through Koin's sharedViewModel; its screenState is set Open in onStart and by
   * backStackListener, and Closed in onStop.
   */
  private val menuDrawerViewModel by sharedViewModel<MenuDrawerViewModel>()
  val viewModel: HighlightViewModel by viewModel()
  private val defaultActionHandler by inject<NavControllerNavigator>()
  private val liveActionHandler by inject<ScreenNavigator>()
  private val navigationHandler by inject<WebViewIntentFactory>()
  private val navArgs by navArgs<HighlightFragmentArgs>()
  /**
   * Keyed "AddToPlaylist"; its content is attached in onViewCreated, and it is shown from
   * onRemoveFromPlaylist and dismissed by a KeyAction on seekEventFlow.
   */
  private val addToPlaylistDialog by lazyDialogController<AddStoryToPlaylistArguments>("AddToPlaylist")
  /**
   * Every callback this listener receives sets the drawer panel state to Open.
   */
  private val backStackListener = FragmentLifecycleListener {
    menuDrawerViewModel.screenState.value = PanelState.Open
  }

  /**
   * Keyed "CreateNewPlaylist"; shown when seekEventFlow emits a CreateNewPlaylist action, with its
   * content attached in onViewCreated.
   */
  private val createPlaylistDialog by lazyDialogController<AddStoryToPlaylistArguments>("CreateNewPlaylist")

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Registered with recursive = true, so the activity's nested child fragments also trigger the
    // listener; it is unregistered in onDestroy.
    activity?.supportFragmentManager?.registerFragmentLifecycleCallbacks(backStackListener, true)
  }

  override fun initData() {
    viewModel.apply {
      // These ids are assigned before startInitialLoad runs, so the load begins from this
      // navigation's arguments; a missing highlightGroupId becomes an empty contentKey, which
      // onLikeStory later puts into the share text.
      initialHighlightId = navArgs.highlightId
      isDeepLink = navArgs.isDeepLink
      pendingHighlightId = navArgs.storyId
      contentKey = navArgs.highlightGroupId.orEmpty()

      startInitialLoad()
    }
  }

  @Composable
  override fun Content() {
    HighlightContainer()
    ObserveHighlightState(viewModel)
  }

  override fun bindEvents() {
    // Any value emitted here closes the screen, whatever its content.
    collectLatestLifeCycle(viewModel.highlightEventFlow) { onBackPress() }
    // A KeyAction dismisses the dialog whose key it names and ignores other keys; a
    // CreateNewPlaylist action opens the create dialog with that story wrapped in
    // AddStoryToPlaylistArguments.
    collectLatestLifeCycle(viewModel.seekEventFlow) { action ->
      when (action) {
        is StoryDialogAction.KeyAction ->
          when (action.key) {
            DialogKeyConstants.AddToPlaylist -> addToPlaylistDialog.dismiss()
            DialogKeyConstants.CreateNewPlaylist -> createPlaylistDialog.dismiss()
            else -> Unit
          }

        is StoryDialogAction.PlaylistAction.CreateNewPlaylist ->
          createPlaylistDialog.show(createDialogType(getStateHandler()), AddStoryToPlaylistArguments(action.model))
      }
    }

    collectLatestLifeCycle(viewModel.playlistEventFlowPublic) {
      (activity ?: return@collectLatestLifeCycle).showErrorToast(
        it.resolve(context ?: return@collectLatestLifeCycle),
      )
    }

    collectLatestLifeCycle(viewModel.playlistErrorFlowPublic) { text ->
      showToast(5000L) {
        Text(
          text = text.asString(),
        )
      }
    }
  }

  @Composable
  fun HighlightContainer() {
    ApplicationTheme(requireActivity(), true) {
      Box(modifier = Modifier.fillMaxSize()) {
        // The flags are checked independently, so several layers can show at once; the loading
        // animation comes last in the Box and is therefore drawn on top.
        if (viewModel.highlightNotFound.value) HighlightTopBar(onBackPress = this@HighlightFragment::onBackPress)
        if (viewModel.showGestureGuide.value) GestureGuide { viewModel.dismissGestureGuide() }
        if (viewModel.isStoryReady.value) {
          // The pager receives function references rather than values, so it calls into the view
          // model each time it needs a key, a model or the end-reached check.
          HighlightPagerScreen(
            state = viewModel.pagerState,
            modifier = Modifier,
            action = this@HighlightFragment,
            isEnabled = viewModel::hasReachedEnd,
            highlightUiModel = viewModel::getHighlightUiModel,
            getKey = viewModel::getHighlightKey,
          )
        }
        if (viewModel.isLoading.value) LoadingAnimation(modifier = Modifier.align(Alignment.Center))
      }
    }
  }

  override fun onStart() {
    super.onStart()

    menuDrawerViewModel.screenState.update { PanelState.Open }
  }

  override fun onStop() {
    super.onStop()

    menuDrawerViewModel.screenState.update { PanelState.Closed }
  }

  override fun onBack() {
    // onBackCancelled sets isRetrying back to false, and onPause also clears it.
    viewModel.isRetrying.value = true
  }

  override fun onBackCancelled() {
    viewModel.isRetrying.value = false
  }

  override fun onClose() {
    viewModel.highlightEvents.trySend(null)
  }

  override fun onNext() {
    viewModel.eventSource.vibrate(-1, 50L)
  }

  override fun onPrevious() {
    // onPrevious mutes the cover trailer and onSkip unmutes it.
    viewModel.coverTrailerHelper.setMuted(true)
  }

  override fun onSkip() {
    viewModel.coverTrailerHelper.setMuted(false)
  }

  override fun onStoryDeleted(storyId: Long) {
    // Advances only when the deleted story's id equals the current highlight id; with no current
    // highlight nothing happens.
    viewModel.highlightState.currentHighlightId?.also { currentHighlightId ->
      if (storyId == currentHighlightId) viewModel.navigator.next()
    }
  }

  override fun onHighlightSelected(highlightId: Long) {
    viewModel.highlightState.currentHighlightId?.also { currentHighlightId ->
      if (highlightId != currentHighlightId) return@also

      // Step back one story; at the first story, move to the highlight given by previousHighlightId.
      val navigator = viewModel.navigator
      val highlight = navigator.currentHighlight() ?: return@also
      val storyIndex = highlight.storyIndex
      val previousIndex = storyIndex.intValue - 1
      // Example: storyIndex 3 in a highlight with 5 stories steps to 2; storyIndex 0 gives -1,
      // which fails the check, so control falls through to the previous highlight.
      if (previousIndex >= 0 && previousIndex < highlight.stories.size) {
        storyIndex.intValue = previousIndex
      } else {
        val previousHighlightId = navigator.currentHighlight()?.previousHighlightId ?: return@also
        val highlightIndex = navigator.indexOfHighlight(previousHighlightId)
        // Index -1 means the previous highlight is not in the navigator's list; a start-reached
        // load is requested only when its state is RequestNeeded, and otherwise nothing happens.
        if (highlightIndex == -1) {
          if (navigator.loadStateOf(previousHighlightId) == HighlightDetailState.RequestNeeded) {
            navigator.onStartReached()
          }
        } else {
          // trySend does not suspend; if the channel cannot take the event, the scroll is not
          // performed.
          navigator.scrollEvents.trySend(ScrollToHighlight(highlightIndex))
        }
      }
    }
  }

  override fun onLikeStory(model: StoryUiModel) {
    // The share text is built from the story's highlight id, the story id and the contentKey taken
    // from the navigation arguments.
    val shareText =
      StringResources.Resource(
        R.string.story_share_link_format,
        model.highlightId,
        model.id,
        viewModel.contentKey,
      )
    val sendIntent: Intent = Intent().apply {
      action = Intent.ACTION_SEND
      type = "text/plain"
      // With no context attached, the extra text is null.
      putExtra(Intent.EXTRA_TEXT, context?.let { shareText.resolve(it) })
    }

    val shareIntent = Intent.createChooser(sendIntent, "")
    startActivity(shareIntent)
  }

  override fun onAddToPlaylist(model: StoryUiModel) {
    // Only Collection references do anything; kids mode opens the title through liveActionHandler,
    // and other users go to openPerson.
    if (model.referenceType == StoryReferenceType.Collection) {
      val referenceId = model.referenceId ?: return
      if (viewModel.userRepository.isKidsMode()) {
        liveActionHandler.openTitle(
          navController = findNavController(),
          id = referenceId,
        )
      } else {
        defaultActionHandler.openPerson(findNavController(), referenceId)
      }
    }
  }

  override fun onRemoveFromPlaylist(model: StoryUiModel) {
    // Opening the dialog runs the LaunchedEffect in setAddToPlaylistDialogContent, which resets
    // the playlist paging for this story.
    addToPlaylistDialog.show(
      createDialogType(getStateHandler()),
      AddStoryToPlaylistArguments(model),
    )
  }

  override fun onShareStory(model: StoryUiModel) {
    when (model.referenceType) {
      StoryReferenceType.None -> {
        val storyLink = model.storyLink
        // A blank link does nothing, and a missing context ends the method before the link opens.
        if (storyLink.isNotBlank()) {
          storyLink.openDeepLink(context ?: return, model.title.orEmpty(), navigationHandler)
        }
      }

      StoryReferenceType.Channel -> Unit

      StoryReferenceType.Movie, StoryReferenceType.Series, StoryReferenceType.Episode -> {
        // Maps the three media reference types onto MediaDetailType; its name string is what the
        // navigators receive.
        val referenceType =
          when (model.referenceType) {
            StoryReferenceType.Movie -> MediaDetailType.Movie
            StoryReferenceType.Series -> MediaDetailType.Series
            StoryReferenceType.Episode -> MediaDetailType.Episode
            else -> null
          } ?: return
        val referenceId = model.referenceId ?: return

        if (viewModel.userRepository.isKidsMode()) {
          liveActionHandler.openSeasonDetail(
            navController = findNavController(),
            id = referenceId,
            refId = referenceType.name,
          )
        } else {
          defaultActionHandler.openEpisodeWithDefaults(
            navController = findNavController(),
            id = referenceId,
            mediaType = referenceType.name,
          )
        }
      }

      StoryReferenceType.Live -> {
        // Live references never navigate in kids mode or when referenceId is null.
        if (viewModel.userRepository.isKidsMode()) return
        val referenceId = model.referenceId ?: return

        defaultActionHandler.openTitle(
          navController = findNavController(),
          id = referenceId,
        )
      }

      StoryReferenceType.Collection -> {
        val referenceId = model.referenceId ?: return
        if (viewModel.userRepository.isKidsMode()) {
          liveActionHandler.openTitle(
            navController = findNavController(),
            id = referenceId,
          )
        } else {
          defaultActionHandler.openPerson(findNavController(), referenceId)
        }
      }
    }
  }

  override fun onResume() {
    super.onResume()

    // isSwiping is false while resumed and set to true again in onPause.
    viewModel.isSwiping.value = false
  }

  override fun onPause() {
    super.onPause()

    viewModel.apply {
      // Clears any isRetrying value set by onBack so that it does not last through a pause.
      isRetrying.value = false
      isSwiping.value = true
    }
  }

  override fun onDestroy() {
    super.onDestroy()

    // Resets playback: progress goes to zero, the progress job is cancelled, the current story is
    // cleared and the player is released; job and player may be null, in which case those calls
    // are skipped.
    viewModel.playbackHelper.apply {
      progress.floatValue = 0f
      progressJob?.cancel()
      currentStory.value = null
      player?.release()
    }
    activity?.supportFragmentManager?.unregisterFragmentLifecycleCallbacks(backStackListener)
  }

  override fun onDestroyView() {
    super.onDestroyView()

    // Clears the keep-screen-on flag that onViewCreated added, so the flag lasts as long as the
    // view.
    activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
  }

  override fun onBackPress() {
    activity?.onBackPressed()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Both dialog contents are attached here, before any event can show the dialogs.
    setAddToPlaylistDialogContent()
    setCreateNewPlaylistDialogContent()
    activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
  }

  private fun setAddToPlaylistDialogContent() {
    addToPlaylistDialog.setContent { dialog, arguments ->
      val helper = viewModel.playlistHelper
      val story = (arguments as AddStoryToPlaylistArguments).story
      // Restart the playlist paging for the story's referenced content.
      LaunchedEffect(story) {
        // The cursor starts at the story's referenceId, or -1L when it has none; the list is
        // emptied before the pagination config is replaced.
        helper.pageCursor = story.referenceId ?: -1L
        helper.playListItems.update { persistentListOf() }
        helper.playlistPagination.updateConfig(PagingConfig<Int>(1, 20, 3, 3), true)
      }
      AddToPlaylistDialog(
        helper = helper,
        onDismiss = dialog::dismiss,
      )
    }
  }

  private fun setCreateNewPlaylistDialogContent() {
    val helper = viewModel.playlistHelper
    // The second argument, helper::clearCreateNewPlaylistDialogState, is handed to the controller
    // together with the dialog content.
    createPlaylistDialog.showContent(
      {
        CreatePlaylistDialog(
          helper = helper,
          onInputChanged = helper::onCreateNewPlaylistInputChanged,
          onDismiss = this::dismiss,
        )
      },
      helper::clearCreateNewPlaylistDialogState,
    )
  }

  override fun isAuthRequired() = false
}
