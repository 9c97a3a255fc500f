/*
 * Shows a gesture guide overlay that swallows touches on its root view until its action text is
 * tapped, which tells a hosting MediaPlayerGestureHost to start listening for gestures. Detaching
 * the fragment switches that listening off again. Activities that do not implement the host
 * interface are skipped without error.
 */
package com.lanlania.garlador.mobile.mediaPlayer.userGuide

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.lanlania.garlador.common.core.base.BaseFragment
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.mobile.ViewIds

class PlayerGestureFragment : BaseFragment() {
    override fun getLayoutId(): Int = R.layout.fragment_player_gesture

    override fun initViews() {
    }

    override fun initData() {
    }

    override fun setupListeners() {
        requireView().findViewById<TextView>(ViewIds.gestureGuideActionText).setOnClickListener { onActionClick() }
    }

    override fun setupObservers() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //set on touch listener
        view.setOnTouchListener { v, event -> onTouch(v, event) }
    }

    /**
     * Returning true for each event keeps touches from reaching the player views underneath while
     * the guide is shown.
     */
    private fun onTouch(v: View, event: MotionEvent): Boolean {
        // consume every touch on this overlay
        return true
    }

    private fun onActionClick() {
        (activity as? MediaPlayerGestureHost)?.setGestureListening(true)
    }

    /**
     * Undoes the tap's setGestureListening(true), and is called even if the action text was never
     * tapped.
     */
    override fun onDetach() {
        (activity as? MediaPlayerGestureHost)?.setGestureListening(false)
        super.onDetach()
    }

    override fun handleBackPress(): Boolean {
        return false
    }
}
