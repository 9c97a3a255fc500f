/*
 * Turns one-finger vertical drags on a player view into level updates sent to a callback of type
 * c. Drags in the right half go to d(level) on a 0..mVoiceMax scale, and drags in the left half go
 * to b(level) on a 0..100 scale. setupTouchListener installs a single listener that keeps all of
 * its state in this object's fields. A drag must first move more than 170 px vertically from its
 * DOWN point; until then events are not consumed. A swipe UP calls a() and c() and schedules swipe
 * mode to turn off after 3 seconds, unless a later MOVE cancels that.
 */
package com.lanlania.garlador.mobile.videoPlayer.utils

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import androidx.core.view.GestureDetectorCompat
import com.microsoft.clarity.kq.c
import kotlin.math.abs
import kotlin.math.ceil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class VerticalSwipeHandlerInPlayer {
    /**
     * leftLevel and rightLevel hold the last level sent through d and b. They start from the
     * values passed to setupTouchListener and change only when a callback fires.
     */
    private var leftLevel = 0
    private var sideMax = 0
    private var rightLevel = 0

    /**
     * Set on each DOWN and rechecked on every swipe MOVE; MOVE and UP handling is skipped without
     * it.
     */
    private var singleTouch = false
    private var startX = -1f
    private var startY = -1f

    /**
     * lastLeftX and lastRightX stay -1 until a DOWN lands in that half, and a swipe UP resets them
     * to -1; while a value is -1, that half ignores MOVE and UP. The LevelValue fields hold the y
     * offset (y minus 10% of the height) where the level last changed, and that baseline carries
     * over across gestures.
     */
    private var lastLeftX = -1f
    private var leftLevelValue = -1f
    private var lastRightX = -1f
    private var rightLevelValue = -1f

    /**
     * The pending job that clears swipeActive after an UP; a later swipe MOVE cancels it.
     */
    private var swipeJob: Job? = null

    /**
     * Once true, every event is consumed and the threshold check is skipped, so a new drag within
     * 3 s of an UP takes effect at once.
     */
    private var swipeActive = false

    /**
     * Rounds up the vertical distance from startY, takes its absolute value and compares it with
     * 170. For example, startY 200 and y 371 give 171, which turns swipe mode on. This method
     * never turns it off.
     */
    fun checkVerticalMove(event: MotionEvent) {
        if (abs(ceil(event.y - this.startY).toFloat().toLong()) > 170) {
            this.swipeActive = true
            return
        }
    }

    /**
     * viewWidth, viewHeight and mVoiceMax are captured here and used for every later event.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun setupTouchListener(
        playerView: View,
        viewWidth: Int,
        viewHeight: Int,
        mScaleDetector: ScaleGestureDetector?,
        mGestureDetector: GestureDetectorCompat?,
        mLeftLevel: Int,
        mVoiceMax: Int,
        mRightLevel: Int,
        callBack: c
    ) {
        leftLevel = mLeftLevel
        sideMax = mVoiceMax
        rightLevel = mRightLevel
        playerView.setOnTouchListener { v, event ->

            if (event.action == MotionEvent.ACTION_DOWN) {
                // Only a DOWN with a single pointer records a start point and a baseline.
                singleTouch = (event.pointerCount == 1)
                if (singleTouch) {
                    startX = event.x
                    startY = event.y
                    if ((viewWidth / 2) < event.x) {
                        var level: Int
                        // The top 10% of the height gives the maximum, the next 80% falls linearly
                        // to 0, and anything lower is clamped to 0. For example, with height 1000,
                        // y 500 and mVoiceMax 15, levelValue is 400 and the level is (1 - 400/800)
                        // * 15 = 7.
                        var levelValue = (event.y - (viewHeight * 0.1)).toFloat()
                        if (levelValue >= 0) {
                            level =
                                ((1 - (levelValue / (viewHeight * 0.8))) * mVoiceMax).toInt()
                            if (level < 0)
                                level = 0
                        } else {
                            levelValue = 0f
                            level = mVoiceMax
                        }

                        // Moves the baseline 10 px away from the finger in the direction a MOVE
                        // would need to go to change the level. For example, with the starting
                        // baseline of -1, levelValue 400 and leftLevel above the finger's level,
                        // the baseline becomes 410, so a MOVE must pass 410 to lower the level.
                        if (levelValue < this.leftLevelValue && leftLevel < level)
                            this.leftLevelValue =
                                if ((levelValue - 10) >= 0) (levelValue - 10) else 0f
                        else if (levelValue > this.leftLevelValue && leftLevel > level) {
                            this.leftLevelValue = (levelValue + 10)
                        } else {
                            this.leftLevelValue = levelValue
                        }
                        lastLeftX = event.x
                    } else {
                        // Uses the same mapping on a fixed 0..100 scale, with a 20 px baseline
                        // offset.
                        var level: Int
                        var levelValue = (event.y - (viewHeight * 0.1)).toFloat()
                        if (levelValue >= 0) {
                            level = ((1 - (levelValue / (viewHeight * 0.8))) * 100).toInt()
                            if (level < 0)
                                level = 0
                        } else {
                            levelValue = 0f
                            level = 100
                        }

                        if (levelValue < this.rightLevelValue && rightLevel < level)
                            this.rightLevelValue =
                                if ((levelValue - 20) >= 0) (levelValue - 20) else 0f
                        else if (levelValue > this.rightLevelValue && rightLevel > level) {
                            this.rightLevelValue = (levelValue + 20)
                        } else {
                            this.rightLevelValue = levelValue
                        }
                        lastRightX = event.x
                    }
                }
            }

            if (event.action == MotionEvent.ACTION_MOVE) {
                // A MOVE is handled only when a start point is recorded and there is one pointer.
                if (startX != -1f && startY != -1f && singleTouch) {
                    // Before the threshold is crossed, the MOVE returns here unconsumed, so
                    // neither detector sees it.
                    if (!swipeActive) {
                        checkVerticalMove(event)
                        return@setOnTouchListener false // not block tap
                    }

                    // Cancels any pending reset so swipe mode does not switch off in the middle of
                    // this drag.
                    swipeJob?.cancel()
                    // A MOVE with more pointers still finishes this pass, but the later MOVE and
                    // UP events of the gesture then skip their handling.
                    singleTouch = (event.pointerCount == 1)

                    // The drag must stay within 20% of the width on either side of startX, with
                    // the lower edge floored at 0. For example, width 1000 and startX 700 allow x
                    // from 500 to 900.
                    fun getStartRange(): Double {
                        var startRange = (startX - (viewWidth * 0.2))
                        if (startRange < 1)
                            startRange = 0.0
                        return startRange
                    }

                    fun getObjectiveRange(): Double {
                        var endRange = (startX + (viewWidth * 0.2))
                        if (endRange < 1)
                            endRange = 0.0
                        return endRange
                    }

                    if (getStartRange() <= event.x && event.x <= getObjectiveRange()) {
                        // The half is picked by the current x, not by startX.
                        if ((viewWidth / 2) < event.x) {
                            if (lastLeftX != -1f && leftLevelValue != -1f) {

                                var level: Int
                                var levelValue = ((event.y - (viewHeight * 0.1))).toFloat()
                                if (levelValue >= 0) {
                                    level =
                                        ((1 - (levelValue / (viewHeight * 0.8))) * mVoiceMax).toInt()
                                    if (level < 0)
                                        level = 0
                                } else {
                                    levelValue = 0f
                                    level = mVoiceMax

                                }

                                // d fires when the finger passes the baseline upward with a higher
                                // level, or downward with a lower one. It also fires when
                                // leftLevel is already at mVoiceMax (upward) or 0 (downward). The
                                // baseline then moves to the finger.
                                if (levelValue < leftLevelValue && (leftLevel < level || leftLevel == mVoiceMax)) {
                                    callBack.d(level)
                                    leftLevel = level
                                    leftLevelValue = levelValue
                                } else if (levelValue > leftLevelValue && (leftLevel > level || leftLevel == 0)) {
                                    callBack.d(level)
                                    leftLevel = level
                                    leftLevelValue = levelValue
                                }

                                lastLeftX = event.x
                            }
                        } else {
                            if (lastRightX != -1f && rightLevelValue != -1f) {

                                var level: Int
                                var levelValue = (event.y - (viewHeight * 0.1)).toFloat()
                                if (levelValue >= 0) {
                                    level =
                                        ((1 - (levelValue / (viewHeight * 0.8))) * 100).toInt()
                                    if (level < 0)
                                        level = 0
                                } else {
                                    levelValue = 0f
                                    level = 100
                                }


                                // Applies the same rule to the left half through b, with 100 as
                                // the top.
                                if (levelValue < rightLevelValue && (rightLevel < level || rightLevel == 100)) {
                                    callBack.b(level)
                                    rightLevel = level
                                    rightLevelValue = levelValue
                                } else if (levelValue > rightLevelValue && (rightLevel > level || rightLevel == 0)) {
                                    callBack.b(level)
                                    rightLevel = level
                                    rightLevelValue = levelValue
                                }

                                lastRightX = event.x
                            }
                        }
                    }
                }
            }

            if (event.action == MotionEvent.ACTION_UP) {
                if (singleTouch) {
                    // A drag that never crossed the threshold returns here unconsumed; the
                    // detectors are skipped and lastLeftX and lastRightX stay set.
                    if (!swipeActive)
                        return@setOnTouchListener false

                    fun getStartRange(): Double {
                        var startRange = (startX - (viewWidth * 0.2))
                        if (startRange < 1)
                            startRange = 0.0
                        return startRange
                    }

                    fun getObjectiveRange(): Double {
                        var endRange = (startX + (viewWidth * 0.2))
                        if (endRange < 1)
                            endRange = 0.0
                        return endRange
                    }

                    if (getStartRange() <= event.x && event.x <= getObjectiveRange()) {
                        if ((viewWidth / 2) < event.x) {
                            if (lastLeftX != -1f && leftLevelValue != -1f) {

                                // Starting at mVoiceMax covers a finger in the top 10%, where the
                                // level stays at the maximum.
                                var level = mVoiceMax
                                var levelValue = ((event.y - (viewHeight * 0.1))).toFloat()
                                if (levelValue >= 0) {
                                    level =
                                        ((1 - (levelValue / (viewHeight * 0.8))) * level).toInt()
                                    if (level < 0)
                                        level = 0
                                } else {
                                    levelValue = 0f
                                }

                                // Unlike MOVE, UP has no extra clause for a level that is already
                                // at an end of the range.
                                if (levelValue < leftLevelValue && leftLevel < level) {
                                    callBack.d(level)
                                    leftLevel = level
                                    leftLevelValue = levelValue
                                } else if (levelValue > leftLevelValue && leftLevel > level) {
                                    callBack.d(level)
                                    leftLevel = level
                                    leftLevelValue = levelValue
                                }
                                lastLeftX = event.x
                            }
                        } else {
                            if (lastRightX != -1f && rightLevelValue != -1f) {

                                var level: Int
                                var levelValue = (event.y - (viewHeight * 0.1)).toFloat()
                                if (levelValue >= 0) {
                                    level =
                                        ((1 - (levelValue / (viewHeight * 0.8))) * 100).toInt()
                                    if (level < 0)
                                        level = 0
                                } else {
                                    levelValue = 0f
                                    level = 100
                                }

                                if (levelValue < rightLevelValue && rightLevel < level) {
                                    callBack.b(level)
                                    rightLevel = level
                                    rightLevelValue = levelValue
                                } else if (levelValue > rightLevelValue && rightLevel > level) {
                                    callBack.b(level)
                                    rightLevel = level
                                    rightLevelValue = levelValue
                                }

                                lastRightX = event.x
                            }
                        }
                    }


                    // Clearing these makes both halves ignore MOVE and UP until a DOWN lands in
                    // them again.
                    lastLeftX = -1f
                    lastRightX = -1f

                    // a and c are called after every swipe UP, whether or not a level changed.
                    callBack.a()
                    callBack.c()

                    // turn swipe mode off again after 3 seconds
                    swipeJob = CoroutineScope(Dispatchers.Main).launch {
                        // swipeActive is cleared on the main thread, alongside touch handling.
                        delay(3000)
                        // Each UP builds its own scope, and only the latest job is kept in
                        // swipeJob so it can be cancelled.
                        setSwipeActive(false)
                    }

                }
            }
            // DOWN events and any multi-pointer events reach this point, so pinch gestures that
            // fail the single-pointer checks still reach mScaleDetector.
            if (mScaleDetector != null) {
                mScaleDetector.onTouchEvent(event)
            }

            if (mGestureDetector != null) {
                mGestureDetector.onTouchEvent(event)
            }

            // Consuming events only in swipe mode lets ordinary taps reach the view's own touch
            // handling.
            return@setOnTouchListener swipeActive
        }
    }

    /**
     * Used by the delayed job, and open to any caller; turning swipe mode off means the next drag
     * must pass the 170 px threshold again.
     */
    fun setSwipeActive(active: Boolean) {
        this.swipeActive = active
    }
}
