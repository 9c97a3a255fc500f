/*
 * Tracks the lifecycle state and time spent of activities, fragments and named custom screens, and
 * turns each parsed in-app message into a flow that emits when its conditions hold, then displays
 * it. Activity and fragment callbacks call the onCreated to onDestroyed handlers, which maintain
 * screenTrackerMap. A clock coroutine adds elapsed time to each resumed screen, and to the session
 * total while the process is resumed. processMessages cancels earlier collection and builds one
 * flow per message. Raised events pass through a channel into eventsFlow, which gates messages
 * that have custom-event terms.
 */
package sdk.main.core

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.View
import androidx.annotation.Keep
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import ir.beltetra.android.sdk.prefs.CampaignDataPrefs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import sdk.main.core.ext.MapStateFlow
import sdk.main.core.ext.nowMs
import sdk.main.core.ext.refreshWith
import sdk.main.core.inappmessaging.model.message.EventModel
import sdk.main.core.inappmessaging.model.message.IAMMessage
import sdk.main.core.inappmessaging.model.message.accepts
import sdk.main.core.inappmessaging.model.message.doesScreenCompliesTo

/**
 * Registered both as activity lifecycle callbacks and as an event listener, so screen state and
 * raised events arrive through the overrides near the end of the class.
 */
internal class ModuleIAMFlows(
    private val iamModule: ModuleIAM
) : Application.ActivityLifecycleCallbacks , ModuleEvents.InTrackEventListener {

    /**
     * Holds per-message screen view counts: onResumed increments them and generateMessageFlow
     * compares them against activityViews.
     */
    val campaignDataPrefs = CampaignDataPrefs()

    /**
     * Entries are added only by onCreated and removed only by onDestroyed; the other handlers
     * change existing entries only, so a screen whose creation was not seen is ignored until it is
     * created again.
     */
    val screenTrackerMap: MapStateFlow<ScreenUnion, ScreenData> = MapStateFlow(HashMap())

    /**
     * Unlimited buffer. trySend never suspends the event caller, and its result is not checked.
     */
    private val eventsChannel = Channel<EventModel>(Channel.UNLIMITED)
    /**
     * A channel flow can be collected only once, so shareIn turns that single collection into a
     * shared stream. With replay 0, message flows see only events raised while they are
     * collecting.
     */
    private val eventsFlow: SharedFlow<EventModel> = eventsChannel
        .consumeAsFlow()
        .shareIn(
            scope = getIAMScope(),
            replay = 0,
            started = kotlinx.coroutines.flow.SharingStarted.Eagerly
        )

    /**
     * Replaced on every processMessages call. The isInitialized check there protects the first
     * call.
     */
    private lateinit var collectScope : CoroutineScope

    /**
     * Both lists are replaced on each processMessages call, in the same order as the parsed
     * messages.
     */
    private var messagesFlows: List<Flow<IAMMessage>> = mutableListOf()
    private var messagesFlowsJobs: List<Job> = mutableListOf()

    /**
     * Keeps one monitor per activity, so registration happens once and unregistration is given the
     * same instance.
     */
    private val activityToFragmentStateMonitorMap = HashMap<FragmentActivity, FragmentStateMonitor>()
    /**
     * Routes fragment callbacks to the handlers the activity callbacks use, so fragments share
     * screenTrackerMap with activities.
     */
    inner class FragmentStateMonitor : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
            if (!activityAndFragmentAutoTracking) return

            val screen = f.screenUnion
            onPaused(screen)
        }

        override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
            if (!activityAndFragmentAutoTracking) return

            val screen = f.screenUnion
            onResumed(screen)
        }

        override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
            if (!activityAndFragmentAutoTracking) return

            val screen = f.screenUnion
            onStarted(screen)
        }

        override fun onFragmentStopped(fm: FragmentManager, f: Fragment) {
            if (!activityAndFragmentAutoTracking) return

            val screen = f.screenUnion
            onStopped(screen)
        }

        // A fragment's entry is created with its view and removed in onFragmentViewDestroyed. A
        // fragment that never creates a view has no entry, so its start and resume calls change
        // nothing.
        override fun onFragmentViewCreated(
            fm: FragmentManager,
            f: Fragment,
            v: View,
            savedInstanceState: Bundle?
        ) {
            if (!activityAndFragmentAutoTracking) return

            val screen = f.screenUnion
            onCreated(screen)
        }

        override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
            if (!activityAndFragmentAutoTracking) return

            val screen = f.screenUnion
            onDestroyed(screen)
        }
    }

    /**
     * Both onActivityCreated and onActivityStarted call this, and the containsKey guard keeps
     * callbacks from being registered twice. The true argument also reports nested child
     * fragments.
     */
    private fun ensureFragmentStateMonitor(screen: FragmentActivity) {
        if (!activityToFragmentStateMonitorMap.containsKey(screen)) {
            val fragmentStateMonitor = FragmentStateMonitor()
            activityToFragmentStateMonitorMap[screen] = fragmentStateMonitor
            screen.supportFragmentManager.registerFragmentLifecycleCallbacks(fragmentStateMonitor, true)
        }
    }

    /**
     * If no monitor was registered for this activity, remove returns null and nothing is
     * unregistered.
     */
    private fun removeFragmentStateMonitor(screen: FragmentActivity) {
        activityToFragmentStateMonitorMap.remove(screen)?.let { fragmentStateMonitor ->
            screen.supportFragmentManager.unregisterFragmentLifecycleCallbacks(fragmentStateMonitor)
        }
    }

    /**
     * Milliseconds counted only while the process lifecycle is resumed. The clock observer
     * advances it, and message conditions compare it with timeSpentOnApp.
     */
    val sessionTotalTime = MutableStateFlow(0L)
    var sessionTotalTimeLastTimeCheck = nowMs

    /**
     * On each clock tick, every resumed screen gains the time since its lastTimeCheck.
     * lastTimeCheck moves forward for every screen, so paused time is never counted later.
     * Example: lastTimeCheck 1000 and tick 1500 adds 500 if resumed, and nothing if paused, and
     * lastTimeCheck becomes 1500 either way.
     */
    @Keep
    val clockObserver = getIAMScope().launch(Dispatchers.Main) {
        getClock().collectLatest { timeMs ->
            screenTrackerMap.forEach {
                val value = it.value
                if (value.state.isAtLeast(Lifecycle.State.RESUMED)) {
                    value.timeSpentOn += (timeMs - value.lastTimeCheck)
                }
                value.lastTimeCheck = timeMs
            }

            val parentActivityLifecycleState = ProcessLifecycleOwner.get().lifecycle.currentState

            // Same rule for the session: a total of 2000, last check at 10000 and a tick at 10300
            // give 2300. The check time is updated even while the process is not resumed.
            if (parentActivityLifecycleState.isAtLeast(Lifecycle.State.RESUMED)) {
                sessionTotalTime.value =
                    timeMs -
                            sessionTotalTimeLastTimeCheck +
                            sessionTotalTime.value
            }

            sessionTotalTimeLastTimeCheck = timeMs
        }
    }


    private fun getParsedMessages(): Map<String, IAMMessage> {
        return iamModule.parsedMessages
    }


    /**
     * With conditions, the refreshed tracker map keeps the resumed screens with a non-null
     * filledItem that match activityNames and activityData; an absent condition accepts every
     * screen. Those screens must then meet the view count, time on screen and time in app
     * thresholds. When no conditions are set, the message is emitted once. Each result passes
     * through an end-date, show-count and already-shown check.
     */
    private fun generateMessageFlow(message: IAMMessage) : Flow<IAMMessage> {
        val whenAndWhereConditions = message.whenAndWhereConditions
        var initFlow =
            if (whenAndWhereConditions != null) {
                screenTrackerMap.refreshWith(getClock())
                    .map { trackerMap ->
                        val filtered = trackerMap
                            .filter { pair ->
                                pair.key?.filledItem.let { b ->
                                    if (b != null && pair.value.state.isAtLeast(Lifecycle.State.RESUMED)) {
                                        true
                                    } else {
                                        false
                                    }
                                } && (
                                        whenAndWhereConditions.activityNames?.let {
                                            it.doesScreenCompliesTo(pair.key)
                                        } ?: true
                                        ) && (
                                        whenAndWhereConditions.activityData?.let { activityData ->
                                            activityData.accepts(pair.value.screenData)
                                        } ?: true
                                        )
                            }
                        filtered
                    }
                    .map { filteredSelectedData ->
                        filteredSelectedData.mapNotNull {
                            // The count is kept per message rather than per screen. onResumed
                            // raises it when any tracked screen resumes.
                            val scrTImesViewed = it.key?.let { _ -> campaignDataPrefs.screenViewCount(message) } ?: 0
                            val whenAndWhereConditions = whenAndWhereConditions
                            it.takeIf { entry ->
                                entry.value.let { scrData ->
                                    whenAndWhereConditions.activityViews
                                        .accepts(scrTImesViewed) && (scrData.timeSpentOn >= whenAndWhereConditions.timeSpentOnActivity && sessionTotalTime.value >= whenAndWhereConditions.timeSpentOnApp)
                                }
                            }
                        }
                    }
                    .filter { it.isNotEmpty() }
                    .distinctUntilChangedBy {
                        // Emits again only when the list of matching entries changes by equals,
                        // not on every clock tick that leaves the same screens matching.
                        arrayListOf(it, message.id)
                    }
                    .map { message }
                    .run { var mappedFlow = this@run
                        whenAndWhereConditions.customEvent?.let {
                            if (it.terms?.isNotEmpty() == true) {
                                // combine waits until both the filtered events and the screen
                                // conditions have emitted once. After that, every new matching
                                // event re-emits the message while the latest screen result
                                // stands.
                                mappedFlow = combine(
                                    eventsFlow
                                        .filter { eventModel ->
                                            it
                                                .accepts(eventModel)
                                        },
                                    mappedFlow
                                ) { _, msg ->
                                    msg
                                }
                            }
                        }
                        mappedFlow
                    }
            } else {
                // A state flow emits its current value to each collector, so a message without
                // conditions is offered as soon as collection starts.
                MutableStateFlow(message)
            }

        // These checks run when each value arrives, so an id added to shownMessageIds blocks later
        // emissions of that message. A message with an end date also needs that date in the
        // future, and every message needs a showCount above zero.
        return object : Flow<IAMMessage> {
            override suspend fun collect(collector: FlowCollector<IAMMessage>) {
                initFlow.collect {
                    if (it.endDate != null) {
                        if (it.endDate?.time!! > nowMs && it.showCount > 0) {
                            if (!shownMessageIds.contains(it.id)) {
                                collector.emit(it)
                            }
                        }
                    } else {
                        if (it.showCount > 0) {
                            if (!shownMessageIds.contains(it.id)) {
                                collector.emit(it)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Clock invalidation is started only when there are parsed messages. Old jobs and their scope
     * are cancelled before new flows are built, so no message is collected twice.
     */
    fun processMessages() {
        CoreInternal.sharedInstance()?.L?.i("[ModuleIAMFlows] start processing messages ${getParsedMessages()}")

        if (getParsedMessages().isEmpty()) {
            stopClockInvalidation()
        } else {
            startClockInvalidation()
        }

        messagesFlowsJobs.forEach { it.cancel() }

        if (::collectScope.isInitialized) {
            collectScope.cancel()
        }
        // SupervisorJob keeps one failing collector from cancelling the collectors of the other
        // messages.
        collectScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

        messagesFlows = getParsedMessages().map {
            generateMessageFlow(it.value)
        }.toMutableList()

        messagesFlowsJobs = messagesFlows.map { flow ->
            collectScope.launch (Dispatchers.Main){
                // collectLatest cancels a display that is still suspended when the same flow emits
                // again.
                flow.collectLatest { message ->
                    CoreInternal.sharedInstance()?.L?.i("[ModuleIAMFlows] GoingToShow $message")
                    try {
                        iamModule.displayProperMessage(message)
                        // The id is recorded only after a successful display; a null id is stored
                        // as the text "null".
                        shownMessageIds.add(message.id ?: "null")
                        CoreInternal.sharedInstance()?.L?.i("[ModuleIAMFlows] shownMessageIds ${shownMessageIds.toString()}")
                    } catch (e: Exception) {
                        // On failure, a system event reports the id and reason. The message is
                        // then removed from the parsed map and the map is stored, so the next
                        // processMessages call builds no flow for it.
                        CoreInternal.sharedInstance().events().recordSystemEvent(
                            "IN_APP_VIEW_FAILED",
                            hashMapOf<String, Any?>(
                                "id" to (message.id ?: ""),
                                "reason" to (e.message ?: "")
                            )
                        )
                        CoreInternal.sharedInstance()?.L?.e("[ModuleIAMFlows] displayProperMessage Error $e")
                        iamModule.parsedMessages.remove(message.id)
                        iamModule.storeMessages()
                    }
                }
            }
        }
    }

    /**
     * Moves a resumed screen back to STARTED, so the clock stops adding time to it.
     */
    internal fun onPaused(component: ScreenUnion) {
        val st = screenTrackerMap[component]
        st?.state = Lifecycle.State.STARTED
        CoreInternal.sharedInstance()?.L?.d("[ModuleIAMFlows] onPaused ${component.screenTitle}")
    }

    /**
     * Replaces any existing entry, which resets its accumulated time and screenData.
     */
    internal fun onCreated(component: ScreenUnion) {
        screenTrackerMap[component] = ScreenData(
            state = Lifecycle.State.CREATED
        )
        CoreInternal.sharedInstance()?.L?.d("[ModuleIAMFlows] onCreated ${component.screenTitle}")
    }

    internal fun onDestroyed(component: ScreenUnion) {
        screenTrackerMap.remove(component)
        CoreInternal.sharedInstance()?.L?.d("[ModuleIAMFlows] onDestroyed ${component.screenTitle}")
    }

    /**
     * lastTimeCheck is reset first so time from before the resume is not counted. The view count
     * of every parsed message is then increased, whatever screen resumed.
     */
    internal fun onResumed(component: ScreenUnion) {
        screenTrackerMap[component]?.let {
            it.lastTimeCheck = nowMs
            it.state = Lifecycle.State.RESUMED
            getParsedMessages().forEach { it ->
                campaignDataPrefs.increaseScreenViewCount(it.value)
            }
        }

        CoreInternal.sharedInstance()?.L?.d("[ModuleIAMFlows] onResumed ${component.screenTitle}")
    }

    /**
     * Acts only on screens already tracked.
     */
    internal fun onStarted(component: ScreenUnion) {
        screenTrackerMap[component]?.let {
            it.state = Lifecycle.State.STARTED
        }

        CoreInternal.sharedInstance()?.L?.d("[ModuleIAMFlows] onStarted ${component.screenTitle}")
    }

    /**
     * STOPPED maps to CREATED because the entry remains until onDestroyed.
     */
    internal fun onStopped(component: ScreenUnion) {
        screenTrackerMap[component]?.let {
            it.state = Lifecycle.State.CREATED
        }
        CoreInternal.sharedInstance()?.L?.d("[ModuleIAMFlows] onStopped ${component.screenTitle}")
    }

    /**
     * Changes only screens already tracked; null clears the stored data.
     */
    private fun updateScreenData(
        screen: ScreenUnion,
        screenData: Map<String, Any?>?
    ) {
        val screenTracker = screenTrackerMap[screen]
        screenTracker?.screenData = screenData
        CoreInternal.sharedInstance()?.L?.d("[ModuleIAMFlows] updateScreenData ${screen.screenTitle}")
    }

    fun customNavigatedTo(customScreen: String) {
        customNavigatedTo(customScreen, null)
    }

    /**
     * Only one named screen stays tracked: every other named screen is taken through pause, stop
     * and destroy. The target is then advanced only as far as needed, so a screen already resumed
     * is not counted as viewed again. The keys are copied to an array first because onDestroyed
     * removes entries during the loop.
     */
    fun customNavigatedTo(customScreen: String, screenData: Map<String, Any?>?) {
        val screen = customScreen.screenUnion
        CoreInternal.sharedInstance()?.L?.d("[ModuleIAMFlows] custom navigation to ${screen}")
        // up to now , if there are any other namedScreens displayed. remove them.
        screenTrackerMap.keys.toTypedArray().forEach { union ->
            if (union?.trackingScreenType == TrackingScreenType.NamedScreen && union != screen) {
                onPaused(union)
                onStopped(union)
                onDestroyed(union)
            }
        }
        if (screenTrackerMap[screen] == null) {
            onCreated(screen)
        }
        // Comparing with false skips a missing entry, but the step above has just created one.
        if (screenTrackerMap[screen]?.state?.isAtLeast(Lifecycle.State.STARTED) == false) {
            onStarted(screen)
        }
        if (screenTrackerMap[screen]?.state?.isAtLeast(Lifecycle.State.RESUMED) == false) {
            onResumed(screen)
        }
        updateScreenData(screen, screenData)
    }

    fun updateScreenData(
        activity: Activity,
        screenData: Map<String, Any?>?
    ) = updateScreenData(activity.screenUnion, screenData)

    fun updateScreenData(
        fragment: Fragment,
        screenData: Map<String, Any?>?
    ) = updateScreenData(fragment.screenUnion, screenData)

    fun updateScreenData(
        customScreen: String,
        screenData: Map<String, Any?>?
    ) = updateScreenData(customScreen.screenUnion, screenData)

    /**
     * Kept in memory for the life of this object and never cleared here. It is not reset by
     * processMessages.
     */
    private var shownMessageIds : MutableList<String> = mutableListOf()

    /**
     * Every activity callback returns at once when auto tracking is off. While it is on, creation
     * adds the entry and attaches the fragment monitor.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (!activityAndFragmentAutoTracking) return

        onCreated(activity.screenUnion)
        (activity as? FragmentActivity)?.also { fragmentActivity ->
            ensureFragmentStateMonitor(fragmentActivity)
        }
    }

    /**
     * Registers the fragment monitor here too, if the created callback did not register it.
     */
    override fun onActivityStarted(activity: Activity) {
        if (!activityAndFragmentAutoTracking) return
    
        onStarted(activity.screenUnion)
        (activity as? FragmentActivity)?.also { fragmentActivity ->
            ensureFragmentStateMonitor(fragmentActivity)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        if (!activityAndFragmentAutoTracking) return
        onResumed(activity.screenUnion)
    }

    override fun onActivityPaused(activity: Activity) {
        if (!activityAndFragmentAutoTracking) return

        onPaused(activity.screenUnion)
    }

    override fun onActivityStopped(activity: Activity) {
        if (!activityAndFragmentAutoTracking) return
        onStopped(activity.screenUnion)
    }

    /**
     * Returns without doing anything whether or not tracking is on.
     */
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        if (!activityAndFragmentAutoTracking) return
    }

    /**
     * Removes the entry, then unregisters the fragment monitor so the map does not keep the
     * destroyed activity.
     */
    override fun onActivityDestroyed(activity: Activity) {
        if (!activityAndFragmentAutoTracking) return
        onDestroyed(activity.screenUnion)
        (activity as? FragmentActivity)?.also { fragmentActivity ->
            removeFragmentStateMonitor(fragmentActivity)
        }
    }

    /**
     * Only key, segmentation (an empty map when null) and userDetails reach the EventModel; the
     * remaining parameters are not used. The channel is unlimited, so trySend does not block the
     * caller.
     */
    override fun onEventRaised(
        key: String,
        segmentation: Map<String, Any?>?,
        userDetails: UserDetails?,
        instant: UtilsTime.Instant,
        processedSegmentation: Boolean,
        isSystemEvent : Boolean
    ) {
        try {
            val eventModel = EventModel(
                key,
                segmentation ?: HashMap(),
                userDetails
            )
            eventsChannel.trySend(eventModel)
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

}
