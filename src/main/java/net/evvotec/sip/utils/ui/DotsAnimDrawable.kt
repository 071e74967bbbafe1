/*
 * Draws three dots in a row whose alpha pulses in turn, as an endlessly looping indicator. The
 * ObjectAnimator started in init drives progress from 0 to 1 through setProgress, which stores the
 * value and invalidates so that draw reads it again. Each Dot owns a time slice of progress and a
 * fixed centre, and draw picks each dot's alpha from where progress falls in that slice.
 */
package net.evvotec.sip.utils.ui

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.view.animation.LinearInterpolator
import androidx.annotation.Keep

class DotsAnimDrawable constructor(color: Int, dotSize: Int) : Drawable() {
    private var progress: Float = 0f
    private val dotCount = 3
    private val dotSize: Float
    private val spacing: Float
    private val radius: Float
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val animator = ObjectAnimator.ofFloat(this, "progress", 0f, 1f)


    init {
        this.animator.interpolator = LinearInterpolator()
        this.animator.duration = 900L
        // Progress runs from 0 to 1 every 900 ms and then restarts at 0.
        this.animator.repeatCount = ValueAnimator.INFINITE
        this.animator.repeatMode = ValueAnimator.RESTART
        this.dotSize = dotSize.toFloat()
        this.radius = this.dotSize / 2.0f
        this.spacing = this.radius
        // Tints every dot with the given colour through SRC_IN, keeping the paint's per-dot alpha.
        this.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        this.setProgress(0.0f)
        this.animator.start()
    }

    /**
     * The animator finds this setter by reflection from the name "progress", so it must keep this
     * name after shrinking.
     */
    @Keep
    fun setProgress(progress: Float) {
        this.progress = progress
        this.invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        dots.forEach { dot ->
            val currentProgress = this.progress
            // A dot inside its time slice brightens towards the middle of the slice
            if (currentProgress >= dot.start && currentProgress <= dot.end) {
                // Trace: at the start of a slice this gives 127, so paint alpha is 128. At the
                // end, where progress is start plus 0.2778, |1 - 0.667| * 127 gives 42, so alpha
                // is 213.
                val alpha =
                    (1.0f - (1.0f - Math.abs(1.0f - (currentProgress - dot.start) / 0.8333333f * 2.0f))) * 127.0f
                this.paint.alpha = 255 - alpha.toInt()
            } else {
                this.paint.alpha = 127
            }

            canvas.drawCircle(dot.x, dot.y, this.radius, this.paint)
        }

    }

    override fun setAlpha(alpha: Int) {
        this.paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        this.paint.colorFilter = colorFilter
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun getIntrinsicWidth(): Int {
        // For a dotSize of 10 this gives 3*10 + 10 + 5*2 = 50 px, with dot centres at x = 10, 25
        // and 40.
        return (this.dots.size.toFloat() * this.dotSize + this.dotSize + this.radius * (this.dots.size - 1).toFloat()).toInt()
    }

    override fun getIntrinsicHeight(): Int {
        return this.dotSize.toInt()
    }


    /**
     * Declared after init because each Dot reads dotSize, spacing and radius, which are only
     * assigned there. Kotlin runs initializers in declaration order.
     */
    private val dots = Array(dotCount) {
        Dot(it)
    }

    inner class Dot(index: Int) {
        /**
         * Slices for dots 0, 1 and 2 run 0–0.278, 0.167–0.444 and 0.333–0.611, so they overlap.
         * From 0.611 to 1 every dot sits at alpha 127.
         */
        val start: Float = index.toFloat() * 0.16666666f
        val end: Float = start + 0.8333333f / (this@DotsAnimDrawable.dotCount.toFloat())
        val x = (this@DotsAnimDrawable.spacing + this@DotsAnimDrawable.dotSize) * (index + 1).toFloat() - this@DotsAnimDrawable.radius
        val y = this@DotsAnimDrawable.radius

    }
}
