/*
 * Draws a seek bar as a ruler of age steps: a row of rating badges with "+age" labels, a track
 * with a progress bar and fill, a tick per step and a thumb, all painted here instead of the stock
 * SeekBar drawing. Step positions come from dividing the width minus horizontal padding into equal
 * spacing, and tick, badge and fill positions all use that spacing. An optional availableRange of
 * step indices limits where progress may rest and switches the ticks and badges outside it to
 * disabled drawables. onDraw first clamps progress into that range, then draws marks, progress,
 * ticks and thumb in that order, so each layer covers the ones before it.
 */
package com.lanlania.garlador.ageseekbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.TextPaint
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatSeekBar
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

/**
 * Both constructor parameters are required, so the view can only be built with an attribute set,
 * as when it is inflated from a layout.
 */
class AgeSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : AppCompatSeekBar(context, attrs) {

    // poster rating icons
    private var badge0Drawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.ic_age_badge_0)
    private var badge4Drawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.ic_age_badge_4)
    private var badge8Drawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.ic_age_badge_8)
    private var badge13Drawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.ic_age_badge_13)
    private var badge16Drawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.ic_age_badge_16)
    /**
     * Drawn on top of a badge, after it, when the badge's index lies outside availableRange.
     */
    private var rangeBoundDrawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.ic_age_badge_disabled)

    // ruler ticks
    private var aheadTickDrawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.ic_ruler_tick_ahead)
    /**
     * Used for ticks at or below progress, while aheadTickDrawable is used for ticks above it.
     */
    private var reachedTickDrawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.ic_ruler_tick_reached)
    /**
     * Replaces both the ahead and the reached tick for step indices outside availableRange.
     */
    private var rangeTickDrawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.ic_ruler_tick_disabled)

    // thumb icon
    private var thumbDrawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.ic_thumb)

    // background and range
    private var trackBackground: Drawable? = ContextCompat.getDrawable(context, R.drawable.ic_knob_bg)
    /**
     * Drawn last in drawProgress, with bounds ending at the current progress, so it covers only
     * the filled part of the bar.
     */
    private var rangeOverlayDrawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.ic_knob_range_bg)

    // labels
    private val textBaseline: Float = resources.getDimension(R.dimen.marks_extra_labels_baseline)

    /**
     * One badge and one "+age" label per tick from the left: entries past the last tick are not
     * drawn, and ticks past the last entry get none. With no range set, ages.last - ages.first + 1
     * also sets the bar length in drawProgress.
     */
    var ages: Array<Int> = arrayOf(3, 7, 12, 15, 18)
    val marks: Array<Pair<Int, Int?>> = arrayOf(
        3 to null, 7 to null, 12 to null, 15 to null, 18 to null
    )
    /**
     * Last progress accepted inside availableRange, and the value clampProgress falls back to when
     * progress leaves the range.
     */
    private var lastProgress: Int = 0
    /**
     * Inclusive (min, max) of step indices that progress may take; null leaves progress free and
     * marks no tick or badge as disabled.
     */
    var availableRange: Pair<Int, Int>? = null
    /**
     * Moves ticks, thumb and the ranged fill down and the marks up by the same amount; it stays 0
     * within this class.
     */
    private var verticalOffset: Float = 0f

    init {
        // Seeds the fallback with the starting progress so the first clamp has a value to revert
        // to.
        lastProgress = progress
        // Keeps the track drawn as one piece instead of cutting it around the thumb.
        splitTrack = false
    }

    // Keeps the progress inside the available range by reverting to the last accepted value
    private fun clampProgress() {
        availableRange?.let { (min, max) ->
            if (progress < min || progress > max) {
                // With range (1, 3), a drag to 4 reverts to lastProgress 2, but if lastProgress
                // was 0 it falls to min 1.
                progress = if (lastProgress in min..max) lastProgress else min
            } else {
                // Only values inside the range are remembered here.
                lastProgress = progress
            }
        }
    }

    /**
     * Draws the track background across the middle half of the view with its top pushed down 10
     * px, then the progress drawable over the span of availableRange or of all ages, then the
     * overlay up to the current progress.
     */
    private fun drawProgress(canvas: Canvas) {
        val progressDrawable = progressDrawable
        val thumb = thumb
        if (progressDrawable != null) {
            val save = canvas.save()
            val rect = Rect(0, height / 4 + 10, width, height * 3 / 4)

            trackBackground?.bounds = rect
            trackBackground?.draw(canvas)

            var progressRect: Rect? = null
            var endProgress: Rect? = null
            // Width of one step: 900 px of content with max 4 gives 225.
            val oneAgeProgress = (width - paddingLeft - paddingRight).toFloat() / max

            availableRange?.let { (min, max) ->
                val left: Int
                val right: Int

                when {
                    // The bar starts at the left edge and is widened by the thumb width to reach
                    // under the thumb: with 225 px steps and range (0, 2), right is 675 plus the
                    // thumb width, and progress 1 gives a fill 450 plus the thumb width wide.
                    min == 0 -> {
                        left = 0
                        right = (oneAgeProgress * (max - min + 1)).toInt() + thumb.bounds.width()
                        val width = (oneAgeProgress * (progress - min + 1)).toInt()
                        endProgress = Rect(left, height / 4 + 10, width + thumb.bounds.width(), height * 3 / 4)
                    }
                    else -> {
                        // Moves the origin one step plus the left padding; restoreToCount undoes
                        // it. Range (1, 3) with 225 px steps gives left 0 and right 675, and
                        // progress 2 gives a fill ending at 450, all measured from the moved
                        // origin.
                        canvas.translate(oneAgeProgress + paddingLeft, verticalOffset)

                        // The step width is truncated before multiplying, so 225.6 px steps with
                        // min 3 give 450, not 451.
                        left = oneAgeProgress.toInt() * (min - 1)
                        right = left + (oneAgeProgress * (max - min + 1)).toInt()
                        val width = (oneAgeProgress * (progress)).toInt()
                        endProgress = Rect(left, height / 4 + 10, width, height * 3 / 4)
                    }
                }

                progressRect = Rect(left, height / 4 + 10, right, height * 3 / 4)
            } ?: kotlin.run {
                // With no range, the bar spans ages.last - ages.first + 1 steps (16 for the
                // default ages) plus the thumb width, and the fill ends one step past progress
                // plus the thumb width.
                val right = (oneAgeProgress * (ages.last() - ages.first() + 1)).toInt() + thumb.bounds.width()
                val endLeft = (oneAgeProgress * (progress + 1) + thumb.bounds.width()).toInt()
                progressRect = Rect(0, height / 4 + 10, right, height * 3 / 4)
                endProgress = Rect(0, height / 4 + 10, endLeft, height * 3 / 4)
            }

            progressRect?.let {
                progressDrawable.bounds = it
            }
            progressDrawable.draw(canvas)

            endProgress?.let {
                rangeOverlayDrawable?.bounds = it
            }
            rangeOverlayDrawable?.draw(canvas)
            canvas.restoreToCount(save)
        }
    }

    /**
     * Sets thumbDrawable as the SeekBar thumb on every draw and paints it at the bounds the
     * SeekBar gave it, shifted by left padding minus thumbOffset and by top padding plus
     * verticalOffset.
     */
    private fun drawThumb(canvas: Canvas) {
        setThumb(thumbDrawable)
        thumb?.let { thumb ->
            val save = canvas.save()
            canvas.translate(
                paddingLeft.toFloat() - thumbOffset,
                verticalOffset + paddingTop.toFloat()
            )
            thumb.draw(canvas)
            canvas.restoreToCount(save)
            // Records the drawn value as the fallback for the next clampProgress.
            lastProgress = progress
        }
    }

    private fun drawTicks(canvas: Canvas) {
        if (thumb == null) return

        // SeekBar has no minimum before API 26, so there the step count is max alone; from API 26
        // it is max - min.
        var numTicks = max
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            numTicks = max - min
        }
        // One step or fewer draws no ticks, which also keeps the spacing division below from
        // dividing by zero.
        if (numTicks <= 1) return

        // 900 px of content and 4 steps give 225 px spacing and ticks at 0, 225, 450, 675 and 900.
        val tickSpacing = (width - paddingLeft - paddingRight).toFloat() / numTicks

        val save = canvas.save()
        canvas.translate(paddingLeft.toFloat(), (height / 2).toFloat())
        canvas.translate(0f, verticalOffset)

        // The range is inclusive, so both ends get a tick; each tick is drawn at the current
        // origin, then the origin moves one spacing right.
        for (i in 0..numTicks) {
            drawTick(canvas, i)
            canvas.translate(tickSpacing, 0f)
        }
        canvas.restoreToCount(save)
    }

    /**
     * Draws one tick centred on the current origin, with i as its step index for the range and
     * progress checks.
     */
    private fun drawTick(canvas: Canvas, i: Int) {
        val tickOffset = thumb.intrinsicWidth

        // A negative intrinsic width, which drawables report when they have none, falls back to a
        // half width of 1 px.
        val halfThumbWidth = if (tickOffset >= 0) tickOffset / 2 else 1
        val halfHeight = resources.getDimension(R.dimen.tick_height).toInt()

        // ticks outside the available range use their own drawable
        availableRange?.let { (min, max) ->
            if (i > max || min > i) {
                rangeTickDrawable?.setBounds(-halfThumbWidth, -halfHeight, halfThumbWidth, halfHeight)
                rangeTickDrawable?.draw(canvas)
                // Disabled ticks skip the progress comparison entirely.
                return
            }
        }

        // The tick at the progress index itself counts as reached.
        if (i > progress) {
            aheadTickDrawable?.setBounds(-halfThumbWidth, -halfHeight, halfThumbWidth, halfHeight)
            aheadTickDrawable?.draw(canvas)
        } else {
            reachedTickDrawable?.setBounds(-halfThumbWidth, -halfHeight, halfThumbWidth, halfHeight)
            reachedTickDrawable?.draw(canvas)
        }
    }

    /**
     * Builds a new paint on every call and draws the label centred on the current origin, 10 px
     * below textBaseline.
     */
    private fun drawAgeLabel(canvas: Canvas, label: String) {
        val labelPaint: Paint = when {
            else ->
                TextPaint().also {
                    it.isAntiAlias = true
                    it.color = Color.BLACK
                    it.style = Paint.Style.FILL_AND_STROKE
                    it.typeface = ResourcesCompat.getFont(context, R.font.ir_sans_medium)
                    it.textSize = resources.getDimension(R.dimen.marks_text_size)
                }
        }

        labelPaint.textAlign = Paint.Align.CENTER
        canvas.drawText(label, 0f, textBaseline + 10, labelPaint)
    }

    /**
     * Picks a badge by age bucket 0..3, 4..7, 8..12, 13..15 or anything else, negative ages
     * included, for badge16Drawable; the default ages 3, 7, 12, 15, 18 fall into each bucket once.
     */
    private fun drawMarkIcon(index: Int, age: Int, canvas: Canvas) {
        val halfWidth = resources.getDimension(R.dimen.poster_rating_half_width).toInt()
        val halfHeight = resources.getDimension(R.dimen.tick_height).toInt() + textBaseline.toInt()
        // The badge spans from textBaseline - tick_height to textBaseline + tick_height, so a
        // baseline of 40 and a tick height of 12 give 28 to 52.
        val tickOffset = -resources.getDimension(R.dimen.tick_height).toInt() + textBaseline.toInt()

        when (age) {
            in 0..3 -> {
                badge0Drawable?.setBounds(-halfWidth, tickOffset, halfWidth, halfHeight)
                badge0Drawable?.draw(canvas)
            }
            in 4..7 -> {
                badge4Drawable?.setBounds(-halfWidth, tickOffset, halfWidth, halfHeight)
                badge4Drawable?.draw(canvas)
            }
            in 8..12 -> {
                badge8Drawable?.setBounds(-halfWidth, tickOffset, halfWidth, halfHeight)
                badge8Drawable?.draw(canvas)
            }
            in 13..15 -> {
                badge13Drawable?.setBounds(-halfWidth, tickOffset, halfWidth, halfHeight)
                badge13Drawable?.draw(canvas)
            }
            else -> {
                badge16Drawable?.setBounds(-halfWidth, tickOffset, halfWidth, halfHeight)
                badge16Drawable?.draw(canvas)
            }
        }

        // marks outside the available range get an extra overlay
        availableRange?.let { (min, max) ->
            if (index > max || min > index) {
                rangeBoundDrawable?.setBounds(-halfWidth, tickOffset, halfWidth, halfHeight)
                rangeBoundDrawable?.draw(canvas)
            }
        }
    }

    /**
     * Uses the same step count and spacing as drawTicks so each badge and label sits over its
     * tick, with the origin at the vertical middle minus verticalOffset.
     */
    private fun drawMarks(canvas: Canvas) {
        var numTicks = max
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            numTicks = max - min
        }
        if (numTicks <= 1) return
        val tickSpacing = (width - paddingLeft - paddingRight).toFloat() / numTicks

        val save = canvas.save()
        canvas.translate(paddingLeft.toFloat(), (height / 2).toFloat() - verticalOffset)

        for (i in 0..numTicks) {
            // Stops once ages run out, so steps past ages.size get no badge or label.
            if (ages.size <= i) break
            drawMarkIcon(i, ages[i], canvas)
            drawAgeLabel(canvas, "+${ages[i]}")
            canvas.translate(tickSpacing, 0f)
        }
        canvas.restoreToCount(save)

        return
    }

    /**
     * super.onDraw is not called, so the SeekBar's own drawing is replaced entirely. Clamping
     * first means every layer below sees an in-range progress, and it runs even when the canvas is
     * null.
     */
    override fun onDraw(canvas: Canvas?) {
        clampProgress()
        canvas?.let {
            drawMarks(it)
            drawProgress(it)
            drawTicks(it)
            drawThumb(it)
        }
    }
}
