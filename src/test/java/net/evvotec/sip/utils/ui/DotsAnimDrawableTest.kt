/*
 * Checks DotsAnimDrawable's size and the position, radius and alpha of its three dots at given
 * progress values. It also checks that using the drawable as a view background advances the
 * progress frame by frame. The circles helper hands the drawable a Canvas subclass that records
 * each drawCircle call as numbers instead of drawing.
 */
package net.evvotec.sip.utils.ui

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Looper
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DotsAnimDrawableTest {
    /** Draws the drawable and returns each circle as x, y, radius, alpha. */
    private fun circles(drawable: DotsAnimDrawable): List<List<Float>> {
        val drawn = mutableListOf<List<Float>>()
        drawable.draw(object : Canvas() {
            override fun drawCircle(cx: Float, cy: Float, radius: Float, paint: Paint) {
                drawn += listOf(cx, cy, radius, paint.alpha.toFloat())
            }
        })
        return drawn
    }

    @Test
    fun drawsThreeDotsWithAlphasForProgress() {
        // A height of 12 gives a radius of 6 and an intrinsic width of 60. The dot centres sit at
        // x 12, 30 and 48, 18 px apart, all at y 6.
        val drawable = DotsAnimDrawable(Color.BLACK, 12)
        assertEquals(60, drawable.intrinsicWidth)
        assertEquals(12, drawable.intrinsicHeight)
        drawable.setProgress(0f)
        assertEquals(
            listOf(listOf(12f, 6f, 6f, 128f), listOf(30f, 6f, 6f, 127f), listOf(48f, 6f, 6f, 127f)),
            circles(drawable)
        )
        drawable.setProgress(0.2f)
        // At 0.2 the first dot is brightest and the second rising, at 0.5 only the third is
        // raised, and by 0.7 all three are back at 127.
        assertEquals(listOf(189f, 139f, 127f), circles(drawable).map { it[3] })
        drawable.setProgress(0.5f)
        assertEquals(listOf(127f, 127f, 179f), circles(drawable).map { it[3] })
        drawable.setProgress(0.7f)
        assertEquals(listOf(127f, 127f, 127f), circles(drawable).map { it[3] })
    }

    @Test
    fun progressRunsEvery900msWhileSetOnAView() {
        // Paused, the choreographer sends a frame each time the clock passes a vsync, so step it
        ShadowChoreographer.setPaused(true)
        val drawable = DotsAnimDrawable(Color.BLACK, 12)
        // Set as a background, the drawable is animated by frames. Before any time passes, the
        // first dot still has the starting alpha of 128.
        View(RuntimeEnvironment.getApplication()).background = drawable
        assertEquals(128f, circles(drawable)[0][3])
        for (elapsed in listOf(360L, 900L)) {
            // Steps the paused clock 10 ms at a time, so that each step passes a vsync and yields
            // a frame. It checks after 360 ms and again 900 ms later, one full period apart,
            // expecting the same pattern both times.
            repeat((elapsed / 10).toInt()) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)) }
            val alphas = circles(drawable).map { it[3] }
            assertTrue(alphas.toString(), alphas[0] == 127f && alphas[1] > 127f && alphas[2] > 127f)
        }
    }
}
