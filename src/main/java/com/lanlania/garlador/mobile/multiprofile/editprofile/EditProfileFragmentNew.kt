/*
 * Runs the profile-editing screen. It wires the bound views to handlers, sends name, age,
 * watch-time, lock and avatar changes to EditProfileViewModel, and writes loaded profile data back
 * into the views. Loading starts in subscribeViews: each age-range list from the shared view model
 * rebuilds the seek bar's ages and max, and only then asks for the profile, so profile progress is
 * matched against the new ages. Blacklist edits are kept in three local lists (current items,
 * additions, removals), where an add cancels a pending removal and a removal cancels a pending
 * add. onSaveClick sends both id lists with the rest of the profile, and results from other
 * screens arrive through fragment result listeners registered in initView.
 */
package com.lanlania.garlador.mobile.multiprofile.editprofile

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.SeekBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navOptions
import androidx.recyclerview.widget.LinearLayoutManager

import com.microsoft.clarity.et.a
import com.microsoft.clarity.et.c
import com.microsoft.clarity.lo.l
import com.microsoft.clarity.ol.a
import com.microsoft.clarity.ol.b
import com.microsoft.clarity.pl.d
import com.microsoft.clarity.tk.h
import com.microsoft.clarity.xi.e
import com.microsoft.clarity.xi.q
import com.lanlania.garlador.common.constant.AuthenticationRequestReason
import com.lanlania.garlador.common.utils.ImageLoaderHelper
import com.lanlania.garlador.core.base.BaseBindingFragment
import com.lanlania.garlador.mobile.multiprofile.MultiProfileSharedViewModel
import com.lanlania.garlador.mobile.multiprofile.editprofile.ageRange.AgeRangeBottomSheetFragment
import com.lanlania.garlador.userkeeper.UserDataKeeper
import com.lanlania.garlador.utils.extension.convertToTime
import com.lanlania.garlador.utils.extension.localizeDigits

import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class EditProfileFragmentNew : BaseBindingFragment<l>() {


    /**
     * Koin creates this view model for this fragment, while sharedViewModel comes from the hosting
     * activity's scope, so selectedProfile, lockCode and editProfileMode are shared with the other
     * multi-profile screens.
     */
    private val viewModel: EditProfileViewModel by viewModel()
    private val sharedViewModel: MultiProfileSharedViewModel by sharedViewModel()

    private val errorLayout by com.microsoft.clarity.mo.a()
    private val errorMessageTxt by com.microsoft.clarity.mo.b()
    /**
     * Nullable, so every use falls back: a() ?: -1L is passed wherever a profile id is expected,
     * and b() == true is false when no arguments exist.
     */
    private val navArgs: com.microsoft.clarity.no.q? by navArgs<com.microsoft.clarity.no.q>()
    override val viewModelClass: EditProfileViewModel get() = viewModel
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> l =
        { inflater, container, attachToParent -> l.c(inflater, container, attachToParent) }


    /**
     * Stays null unless the avatar result listener returns an id different from the selected
     * profile's avatar; onSaveClick passes it as is.
     */
    private var selectedAvatarId: Long? = null
    private var blackListAdapter: com.microsoft.clarity.po.b? = null
    private var blackListVisible: Boolean? = false

    /**
     * Ids removed in this session that were not added in it; addItem and removal keep removedItems
     * and addedItems disjoint.
     */
    private val removedItems = mutableListOf<q>()
    private val addedItems = mutableListOf<q>()
    /**
     * Mirrors the list shown by the adapter; replaced by the loaded list in onProfileEvent, then
     * edited in place by add and remove.
     */
    private var blackListItems: MutableList<q> = mutableListOf()


    /**
     * When the switch becomes unchecked, it is put back on and saveLockCode is sent the selected
     * profile id and lock code. When it becomes checked, the remove-pin sheet opens and the switch
     * is turned off. The two helpers detach this listener while they change the state, so these
     * programmatic flips do not re-enter it.
     */
    private val switchCheckListener = CompoundButton.OnCheckedChangeListener { button, isChecked ->
        if (!isChecked) {
            setBlackListSwitchOn()
            viewModel.saveLockCode(
                "${sharedViewModel.selectedProfile?.profileId}",
                com.microsoft.clarity.ai.f("", sharedViewModel.lockCode)
            )
        } else {
            findNavController().a(EditProfileFragmentNewDirections.actionEditProfileFragmentToRemoveProfilePinCodeBottomSheetFragment())
            setBlackListSwitchOff()
        }
    }

    override fun setUpListeners() {
        binding?.W?.c?.setOnClickListener(::onRemoveProfileClick)
        binding?.s?.setOnClickListener(::onOpenSelectionClick)
        binding?.J?.setOnClickListener(::onOpenMediaSelectionClick)
        binding?.O?.setOnClickListener(::onSaveClick)
        binding?.r?.setOnClickListener(::onBackNavigationClick)
        binding?.K?.setOnCheckedChangeListener(switchCheckListener)
        binding?.e?.setOnClickListener(::onAgeRangeClick)

        // Fires for programmatic progress changes too, including the ones set in onProfileEvent.
        // getOrNull yields null when progress has no matching age, which can happen because max
        // follows the model size while null values are skipped. Example: ages [3, 7, 12] and
        // progress 1 send age 7.
        binding?.c?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                binding?.c?.let {
                    viewModel.ageStringChanged(ages = it.ages.getOrNull(it.progress))
                    updateAgeGroupVisibility(it.ages.getOrNull(it.progress))
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })

        binding?.L?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Reads the view's text rather than s. The setText in onProfileEvent also lands
                // here, so the loaded caption is reported back to the view model.
                viewModel.profileNameStringChanged(binding?.L?.text?.toString())
            }

            override fun afterTextChanged(s: Editable) {

            }
        })


        binding?.t?.setOnClickListener(::onRestrictionTimeClick)
        binding?.B?.setOnClickListener(::onStartTimeClick)
        binding?.D?.setOnClickListener(::onEndTimeClick)
        binding?.M?.setOnClickListener(::resetRestrictionTime)
        binding?.N?.setOnClickListener(::resetWatchTimes)
        binding?.W?.b?.setOnClickListener(::onBackButtonClick)

        binding?.U?.d(::onToggleAgeGroupClick)
        binding?.n?.d(::onToggleBlackListClick)
        binding?.p?.setOnClickListener(::onSelectAgeClick)

    }

    override fun loadProfileData() {
        // Starts the loading chain: the ageRangeList observer below reacts to this and only then
        // loads the profile.
        sharedViewModel.loadAgeRanges()
    }

    override fun subscribeViews() {
        sharedViewModel.ageRangeList.observe(this) { model ->
            binding?.c?.let { ageSeekBar ->
                val mutableListOfAge = ageSeekBar.ages.toMutableList().apply {
                    // Only the clear matters: the copy is emptied so the new array holds just this
                    // model's non-null values, in model order.
                    clear()
                }
                model.forEach { ageRangeModel ->
                    ageRangeModel.value?.let {
                        mutableListOfAge.add(it.toInt())
                    }
                }
                binding?.c?.ages = mutableListOfAge.toTypedArray()
            }
            binding?.c?.max = model.lastIndex
            viewModel.getAgeRangeValuesModel(ageRangeValuesModel = model)
            // Runs on every emission, so a new age-range list reloads the profile and reapplies
            // all of its fields.
            viewModel.loadProfileData(profileId = navArgs?.a() ?: -1L)
        }


        viewModel.onProfileEvent.f(this) { data ->
            sharedViewModel.updateSelectedProfile(data)
            binding?.L?.setText(data.caption, TextView.BufferType.EDITABLE)
            // The progress set here is overwritten at the indexOf step below. That step sets
            // progress from the position of the value in ages, so with ages [3, 7, 12] and value 7
            // the final progress is 1.
            data.ageRangeDataModel?.value?.let { value ->
                binding?.c?.progress = value.toInt()
            }
            binding?.J?.let { imgView ->
                ImageLoaderHelper.loadImage(
                    context = context,
                    mediaToLoad = data.avatarDataClass?.picturePath,
                    imageView = imgView,
                    fitCenter = true,
                    height = imgView.layoutParams.width,
                    width = imgView.layoutParams.height,
                )
            }
            // The name stays editable unless neither flag is false. Null counts as not false, so
            // isKid and isDefault both true or null disables it.
            binding?.L?.isEnabled =
                data.isKid == false || data.isDefault == false
            if (data.isKid == true) {
                setViewsVisibility(View.VISIBLE, binding?.z)
            }
            // A non-default profile shows the remove control wired to onRemoveProfileClick, and a
            // default profile restricts the seek bar to viewModel.ageList. A null isDefault does
            // neither.
            if (data.isDefault == false) {
                binding?.W?.c?.visibility = View.VISIBLE
            } else if (data.isDefault == true) {
                binding?.c?.setAvailableRange(viewModel.ageList)
            }
            binding?.c?.let { ageSeekBar ->
                binding?.c?.progress = ageSeekBar.ages.indexOf(data.ageRangeDataModel?.value)
            }
            // A null isLock leaves the switch as it is.
            when (data.isLock) {
                true -> setBlackListSwitchOn()
                false -> setBlackListSwitchOff()
                else -> {}
            }
            // Empty or null times keep whatever text the view already shows.
            if (!TextUtils.isEmpty(data.watchStartTime)) {
                binding?.B?.text =
                    data.watchStartTime?.convertToTime()?.localizeDigits()
            }
            if (!TextUtils.isEmpty(data.watchEndTime)) {
                binding?.D?.text =
                    data.watchEndTime?.convertToTime()?.localizeDigits()
            }
            if (!TextUtils.isEmpty(data.watchTimeRestriction)) {
                binding?.t?.text =
                    data.watchTimeRestriction?.convertToTime()?.localizeDigits()
            }

            // The visibility of w picks between Hide and a visible state. The status is false when
            // items exist and true when the list is empty, which later decides whether toggling
            // reveals o or I.
            if (!data.profileMediaBlackList.isNullOrEmpty()) {
                if (binding?.w?.visibility == View.GONE) {
                    setBlackListViewState(BlackListViewState.Hide, false)
                } else {
                    setBlackListViewState(BlackListViewState.IdleList, false)
                }
                data.profileMediaBlackList?.let {
                    blackListAdapter?.N(it)
                    // Assigns the loaded list object itself, so later local adds and removals
                    // change that same list.
                    blackListItems = it
                }
            } else {
                if (binding?.w?.visibility == View.GONE) {
                    setBlackListViewState(BlackListViewState.Hide, true)
                } else {
                    setBlackListViewState(BlackListViewState.EmptyList, true)
                }
            }
        }

        viewModel.removeBlackListEvent.f(this) { isChange ->
            if (isChange) {
                handleBackNavigation()
            }
        }

        viewModel.errorEvent.observe(this) { message ->
            showErrorLayout(errorLayout, errorMessageTxt, message)
        }


        // Any non-null emission turns the lock off in UserDataKeeper and the switch; the emitted
        // value is not read beyond the null check.
        viewModel.updateProfileEvent.observe(this) { isLockRemoved ->
            isLockRemoved?.let {
                UserDataKeeper.getUserData()?.setLockEnable(false)
                setBlackListSwitchOff()
                context?.let { context ->
                    context.c(getString(h.Q))
                }
            }
        }

        viewModel.removeProfileEvent.observe(this) {
            findNavController().a(
                EditProfileFragmentNewDirections.actionEditProfileFragmentToAuthenticationFragment(
                    AuthenticationRequestReason.EditProfileSetting
                )
            )
        }

        viewModel.enableBlackListEvent.f(this) { enable ->
            if (enable) {
                enableBlackListAdd()
            } else {
                disableBlackListAdd()
            }
        }

        // Only an explicit true navigates back; false and null are ignored.
        viewModel.blacklistAddDoneEvent.observe(this) {
            if (it == true) {
                handleBackNavigation()
            }
        }
    }


    /**
     * The listener is removed before isChecked changes and reattached after. Otherwise
     * switchCheckListener would react to this programmatic change and flip the switch again.
     */
    private fun setBlackListSwitchOff() {
        binding?.K?.setOnCheckedChangeListener(null)
        binding?.K?.isChecked = false
        binding?.G?.text = context?.getString(h.M)
        context?.let { context ->
            binding?.G?.setTextColor(
                ContextCompat.getColor(
                    context,
                    com.microsoft.clarity.tk.a.w
                )
            )
        }
        binding?.K?.setOnCheckedChangeListener(switchCheckListener)
    }

    /**
     * O is also the button wired to onSaveClick, so enableBlackListEvent controls whether saving
     * is possible.
     */
    private fun disableBlackListAdd() {
        binding?.O?.isEnabled = false
    }

    private fun setBlackListSwitchOn() {
        binding?.K?.setOnCheckedChangeListener(null)
        binding?.K?.isChecked = true
        binding?.G?.text = context?.getString(h.i)
        context?.let { context ->
            binding?.G?.setTextColor(
                ContextCompat.getColor(
                    context,
                    com.microsoft.clarity.tk.a.s
                )
            )
        }
        binding?.K?.setOnCheckedChangeListener(switchCheckListener)
    }

    private fun enableBlackListAdd() {
        binding?.O?.isEnabled = true
    }


    private fun setUpBlackListAdapter() {
        // Runs when the adapter reports a removed item. If the id was a pending addition, that
        // addition is simply cancelled; otherwise it is recorded as a removal. Example: adding id
        // 5 and then removing it leaves both lists empty and blackListData false.
        blackListAdapter = com.microsoft.clarity.po.b { mId, name ->
            removeItemFromList(mId, blackListItems)
            if (!removeItemFromList(mId, addedItems)) {
                removedItems.add(q(name, mId))
            }
            viewModel.blackListData = removedItems.isNotEmpty() || addedItems.isNotEmpty()
            if (blackListItems.isEmpty()) {
                setBlackListViewState(BlackListViewState.EmptyList, true)
            }
        }
        binding?.o?.adapter = blackListAdapter
        binding?.o?.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    }

    /**
     * Removes every entry with that id, duplicates included, and returns true if at least one
     * matched; a null id matches only entries whose id is null.
     */
    private fun removeItemFromList(id: Long?, list: MutableList<q>): Boolean {
        return list.removeAll { it.id == id }
    }

    enum class BlackListViewState { Hide, EmptyList, IdleList }

    /**
     * Coming from the schedule in edit mode, it opens the scheduler and pops the back stack up to,
     * but not including, the graph's start destination. Coming from the schedule otherwise, it
     * uses the system back dispatcher; in every other case it goes up.
     */
    private fun handleBackNavigation() {
        val isFromSchedule = navArgs?.b() == true
        activity?.a()
        if (isFromSchedule && sharedViewModel.editProfileMode) {
            val controller = findNavController()
            val navOptions = navOptions {
                popUpTo(controller.graph.startDestinationId)
            }
            controller.b(EditProfileFragmentNewDirections.actionEditProfileFragmentToSchedulerFragment(), navOptions)
        } else if (isFromSchedule)
            activity?.onBackPressedDispatcher?.onBackPressed()
        else findNavController().navigateUp()
    }

    /**
     * Holds the fragment so the sheet's callback can reach its args and view models. a() skips
     * onPinAccepted only when the arg id is exactly 0. With no args, null != 0 holds and -1 is
     * sent.
     */
    private class RemoveProfileCallback(private val epfn: EditProfileFragmentNew) : com.microsoft.clarity.no.t {
        override fun a() {
            if (epfn.navArgs?.a() != 0L)
                epfn.viewModel.onPinAccepted(
                    epfn.navArgs?.a() ?: -1L,
                    com.microsoft.clarity.xi.r(epfn.sharedViewModel.lockCode)
                )
        }
    }


    companion object {
        private const val GONE_VISIBILITY = View.GONE
    }


    /**
     * Acts only when isDefault is false. A non-kid age hides z and y and puts T back to the same
     * icon onToggleAgeGroupClick uses for the hidden state, so a later toggle starts from a
     * consistent state.
     */
    private fun updateAgeGroupVisibility(age: Int?) {
        if (viewModel.isDefaultProfile == false) {
            val isVisible = viewModel.isKidAge(age)
            if (isVisible) {
                binding?.z?.visibility = View.VISIBLE
            } else {
                binding?.z?.visibility = View.GONE
                binding?.y?.visibility = View.GONE
                binding?.T?.setImageResource(com.microsoft.clarity.tk.c.u)
            }
        }
    }

    private fun onRemoveProfileClick(view: View?) {
        RemoveProfileBottomSheet.newInstance().apply {
            setListener(RemoveProfileCallback(this@EditProfileFragmentNew))
            o2(this@EditProfileFragmentNew.u(), null)
        }
    }

    private fun onRestrictionTimeClick(view: View?) {
        binding?.t?.let { openTimePicker(it) }
    }

    private fun onStartTimeClick(view: View?) {
        binding?.B?.let { openTimePicker(it) }
    }

    private fun onEndTimeClick(view: View?) {
        binding?.D?.let { openTimePicker(it) }
    }

    /**
     * Single-character parts get a leading zero before formatting, so hour "7" and minutes "30"
     * become "07" and "30". After each pick, all three time views are sent, each with the h.T2
     * prefix removed.
     */
    private fun openTimePicker(view: TextView) {
        val customTimePicker = context?.let { context ->
            com.microsoft.clarity.gl.f(context, { hour: String, minutes: String ->
                view.text = getString(
                    h.U2,
                    hour.takeIf { it.length > 1 }?.localizeDigits() ?: "0$hour".localizeDigits(),
                    minutes.takeIf { it.length > 1 }?.localizeDigits() ?: "0$minutes".localizeDigits()
                )
                viewModel.saveWatchTimes(
                    binding?.t?.text?.removePrefix(getString(h.T2)),
                    binding?.B?.text?.removePrefix(getString(h.T2)),
                    binding?.D?.text?.removePrefix(getString(h.T2))
                )
            }, com.microsoft.clarity.tk.i.b)
        }
        // Without a context no picker is built, and nothing changes.
        customTimePicker?.show()
    }

    private fun resetRestrictionTime(view: View?) {
        // The text becomes exactly h.T2, so stripping that prefix sends an empty string for this
        // time while the other two keep their values.
        binding?.t?.text = getString(h.T2)
        viewModel.saveWatchTimes(
            binding?.t?.text?.removePrefix(getString(h.T2)),
            binding?.B?.text?.removePrefix(getString(h.T2)),
            binding?.D?.text?.removePrefix(getString(h.T2))
        )
    }

    private fun resetWatchTimes(view: View?) {
        binding?.B?.text = getString(h.T2)
        binding?.D?.text = getString(h.T2)
        viewModel.saveWatchTimes(
            binding?.t?.text?.removePrefix(getString(h.T2)),
            binding?.B?.text?.removePrefix(getString(h.T2)),
            binding?.D?.text?.removePrefix(getString(h.T2))
        )
    }

    private fun onBackButtonClick(view: View?) {
        activity?.let { activity ->
            activity.a()
            activity.onBackPressed()
        }
    }

    /**
     * y and the T icon switch together, keeping the icon in step with whether y is shown.
     */
    private fun onToggleAgeGroupClick(view: View?) {
        if (binding?.y?.visibility == View.GONE) {
            binding?.y?.visibility = View.VISIBLE
            binding?.T?.setImageResource(com.microsoft.clarity.tk.c.w)
        } else {
            binding?.y?.visibility = View.GONE
            binding?.T?.setImageResource(com.microsoft.clarity.tk.c.u)
        }
    }

    private fun onToggleBlackListClick(view: View?) {
        if (binding?.w?.visibility == View.GONE) {
            binding?.w?.visibility = View.VISIBLE
            if (blackListVisible == true) {
                binding?.I?.visibility = View.VISIBLE
            } else {
                binding?.o?.visibility = View.VISIBLE
            }
            binding?.l?.setImageResource(com.microsoft.clarity.tk.c.w)
        } else {
            binding?.w?.visibility = View.GONE
            binding?.o?.visibility = View.GONE
            binding?.I?.visibility = View.GONE
            binding?.l?.setImageResource(com.microsoft.clarity.tk.c.u)

        }
    }

    private fun onOpenSelectionClick(view: View?) {
        findNavController().a(EditProfileFragmentNewDirections.actionEditProfileFragmentToAvatarsSelectionFragment())
    }

    /**
     * Sends the age under the current progress to media selection; when progress has no age, it
     * shows a message and does not navigate.
     */
    private fun onSelectAgeClick(view: View?) {
        binding?.c?.let { seekBar ->
            val age = seekBar.ages.getOrNull(seekBar.progress)
            if (age != null) {
                findNavController().a(EditProfileFragmentNewDirections.actionEditProfileFragmentToMediaSelectionFragment(age))
            } else {
                activity?.c(getString(h.k2))
            }
        }
    }

    private fun onOpenMediaSelectionClick(view: View?) {
        findNavController().a(EditProfileFragmentNewDirections.actionEditProfileFragmentToAvatarsSelectionFragment())
    }

    /**
     * Sends the whole profile in one updateProfile call: the arg id or -1, the view model's pin
     * code, the media age, the three times without their h.T2 prefix, the shared lock code, the
     * added and removed blacklist ids, and selectedAvatarId, which is null when the avatar is
     * unchanged.
     */
    private fun onSaveClick(view: View?) {
        activity?.a()
        binding?.c?.let { seekBar ->
            val mediaAge = seekBar.ages.getOrNull(seekBar.progress)?.let { viewModel.getMediaAge(it) }
            // Nothing is saved when progress has no age, when getMediaAge returns null or when any
            // of the bound views is missing.
            mediaAge?.let { age ->
                binding?.L?.let { profileName ->
                    binding?.t?.let { restrictionTime ->
                        binding?.B?.let { startTime ->
                            binding?.D?.let { endTime ->
                                viewModel.updateProfile(
                                    navArgs?.a() ?: -1L,
                                    viewModel.pinCode,
                                    age,
                                    restrictionTime.text.toString().removePrefix(getString(h.T2)),
                                    startTime.text.toString().removePrefix(getString(h.T2)),
                                    endTime.text.toString().removePrefix(getString(h.T2)),
                                    sharedViewModel.lockCode,
                                    e(addedItems.map { it.id }, removedItems.map { it.id }),
                                    selectedAvatarId
                                )
                            }
                        }
                    }
                }
            }
        }
    }


    private fun onBackNavigationClick(view: View?) {
        handleBackNavigation()
    }

    private fun onAgeRangeClick(view: View?) {
        AgeRangeBottomSheetFragment.newInstance().o2(u(), null)
    }

    override fun initView() {
        binding?.W?.d?.text = getString(h.Y)
        // Only a successful lock result turns the switch on; a failed one leaves the switch as it
        // was.
        setFragmentResultListener("requestLockProfile") { requestKey, bundle ->
            val isLockSuccessful = bundle.getBoolean("isLockSuccessful")
            if (isLockSuccessful) setBlackListSwitchOn()
        }
        setFragmentResultListener("avatarRq") { requestKey, bundle ->
            val id = bundle.getLong("avatarResultId")
            val avatarResultPic = bundle.getString("avatarResultPic")
            avatarResultPic?.let {
                binding?.J?.let { imgView ->
                    ImageLoaderHelper.loadImage(
                        context = context,
                        mediaToLoad = avatarResultPic,
                        imageView = imgView,
                        fitCenter = true,
                        height = imgView.layoutParams.width,
                        width = imgView.layoutParams.height
                    )
                }
            }
            // Picking the profile's current avatar again clears selectedAvatarId and the changed
            // flag, so the save sends no avatar id.
            if (sharedViewModel.selectedProfile?.avatarDataClass?.profileAvatarId != id) {
                selectedAvatarId = id
                viewModel.setAvatarChanged(true)
            } else {
                viewModel.setAvatarChanged(false)
                selectedAvatarId = null
            }
        }
        setViewsVisibility(GONE_VISIBILITY, binding?.w, binding?.o, binding?.I)
        setUpBlackListAdapter()
        registerBlackListResultListener()
    }

    private fun registerBlackListResultListener() {
        // Duplicates are detected by comparing the string form of existing ids with movieId; a
        // duplicate shows a message and is not added. In both cases the state becomes IdleList
        // with status false.
        setFragmentResultListener("addBlackList") { requestKey, bundle ->
            val mId = bundle.getString("movieId")
            val name = bundle.getString("movieName")
            if (blackListItems.map { it.id.toString() }.contains(mId)) {
                context?.let { context ->
                    context.c(getString(h.W))
                }
            } else addBlackListItem(mId?.toLong(), name)
            setBlackListViewState(BlackListViewState.IdleList, false)
        }
    }

    private fun setBlackListViewState(blackListViewState: BlackListViewState, status: Boolean) {
        when (blackListViewState) {
            BlackListViewState.EmptyList -> {
                blackListVisible = status
                binding?.I?.visibility = View.VISIBLE
                binding?.o?.visibility = View.GONE
            }
            BlackListViewState.Hide -> {
                blackListVisible = status
                binding?.I?.visibility = View.GONE
                binding?.o?.visibility = View.GONE
            }
            BlackListViewState.IdleList -> {
                blackListVisible = status
                binding?.I?.visibility = View.GONE
                binding?.o?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The item is always appended to the current list and the adapter. If it cancels a pending
     * removal it is not recorded as an addition, so removing id 5 and adding it back leaves both
     * lists empty and blackListData false.
     */
    private fun addBlackListItem(mId: Long?, name: String?) {
        blackListItems.add(q(name, mId))
        if (!removeItemFromList(mId, removedItems)) {
            addedItems.add(q(name, mId))
        }
        blackListAdapter?.O(q(name, mId))
        viewModel.blackListData = removedItems.isNotEmpty() || addedItems.isNotEmpty()
    }

    override fun hasBottomNavigation(): Boolean {
        return false
    }


    override fun getToolbarTitleRes(): Int? {
        return com.microsoft.clarity.fo.e.l
    }

}
