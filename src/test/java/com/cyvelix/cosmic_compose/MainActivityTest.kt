/*
 * Runs the whole app under Robolectric and checks what it paints: its resources and twinkling
 * stars, a sun that follows touches, and planets that move in their own colours and are lit on the
 * side facing the sun. start() pauses the choreographer, builds the activity and steps a few
 * frames. Each test then steps frames, sends touches to the decor view and reads pixels through
 * screen(). end() tears the activity down.
 */
package com.cyvelix.cosmic_compose

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import com.cyvelix.cosmic_compose.ui.composables.planet_layout.data.planetDetailsList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import java.io.File
import java.time.Duration
import kotlin.math.abs

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainActivityTest {
    private lateinit var controller: ActivityController<MainActivity>
    /**
     * Compose's Color.Yellow has this same ARGB value, so a pixel of the sun compares equal to it.
     */
    private val sun = Color.YELLOW

    @Before
    fun start() {
        // The app's animations never end: frames are stepped by hand.
        ShadowChoreographer.setPaused(true)
        // setup() takes the activity through create, start and resume. The six 16 ms frames that
        // follow let the first layout and draw settle.
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        frames(100)
    }

    @After
    fun end() {
        // Robolectric reuses its sandbox: animations left running would freeze the next test's frames.
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    /**
     * Integer division drops the remainder: 1100 ms gives 68 frames, 500 gives 31 and 48 gives 3.
     */
    private fun frames(millis: Long) = repeat((millis / 16).toInt()) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
    }

    private fun screen(): Bitmap {
        val view = controller.get().window.decorView
        // The ARGB_8888 bitmap matches the decor view's size, so getPixel returns the exact drawn
        // colour.
        return Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
    }

    private fun touch(action: Int, x: Int, y: Int) {
        val time = SystemClock.uptimeMillis()
        controller.get().window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x.toFloat(), y.toFloat(), 0))
    }

    /** Pixels of the planet with this hue and saturation, as (x, y, brightness): its light changes only the brightness. */
    private fun planet(screen: Bitmap, hue: Float, saturation: Float): List<Triple<Int, Int, Float>> {
        val hsv = FloatArray(3)
        // Scans the pixels in row order, where index i is x = i % width and y = i / width.
        return (0 until screen.width * screen.height).mapNotNull { i ->
            Color.colorToHSV(screen.getPixel(i % screen.width, i / screen.width), hsv)
            // A brightness above 0.3 drops the background and the planet's dark side. The hue must
            // lie within 4 degrees and the saturation within 0.04: hue+3 at brightness 0.5 is
            // kept, brightness 0.2 is not.
            if (hsv[2] > 0.3f && abs(hsv[0] - hue) < 4 && abs(hsv[1] - saturation) < 0.04f) Triple(i % screen.width, i / screen.width, hsv[2]) else null
        }
    }

    @Test
    fun startsWithItsResourcesAndTwinklingStars() {
        val activity = controller.get()
        assertEquals("Cosmic Compose", activity.getString(R.string.app_name))
        assertEquals(R.style.Theme_SolarSystemApp, activity.applicationInfo.theme)
        val before = screen()
        frames(48)
        val after = screen()
        val changedStars = (0 until after.width * after.height).count { i ->
            val (x, y) = i % after.width to i / after.width
            val (a, b) = before.getPixel(x, y) to after.getPixel(x, y)
            // Only pixels whose red equals their blue both before and after are counted. This
            // leaves out the yellow sun, where red is 255 and blue is 0.
            a != b && Color.red(b) == Color.blue(b) && Color.red(a) == Color.blue(a)
        }
        assertTrue("stars that changed: $changedStars", changedStars > 20)
        // The output stream throws if the target directory does not exist.
        File("target/screen.png").outputStream().use { after.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun sunFollowsATouch() {
        val start = screen()
        val (width, height) = start.width to start.height
        assertEquals(sun, start.getPixel(width / 2, height / 2))
        touch(MotionEvent.ACTION_DOWN, width / 4, height / 4)
        // 68 frames give the sun time to reach the touched point.
        frames(1100)
        val touched = screen()
        assertEquals(sun, touched.getPixel(width / 4, height / 4))
        // The centre is no longer yellow, so the sun moved rather than grew.
        assertNotEquals(sun, touched.getPixel(width / 2, height / 2))
        // A move with no new down still drags the sun.
        touch(MotionEvent.ACTION_MOVE, width * 3 / 4, height * 3 / 4)
        frames(1100)
        assertEquals(sun, screen().getPixel(width * 3 / 4, height * 3 / 4))
    }

    @Test
    @Config(qualifiers = "w800dp-h320dp")
    fun fivePlanetsCircleInTheirColours() {
        val before = screen()
        frames(500)
        val after = screen()
        planetDetailsList.forEach { details ->
            val (then, now) = listOf(before, after).map { planet(it, details.hue, details.saturation) }
            // Each planet must show more than 50 matching pixels.
            assertTrue("hue ${details.hue}", then.size > 50)
            val centre = { pixels: List<Triple<Int, Int, Float>> -> pixels.map { it.first }.average() to pixels.map { it.second }.average() }
            // The mean pixel position of the planet must shift over 500 ms.
            assertNotEquals(centre(then), centre(now))
        }
    }

    @Test
    @Config(qualifiers = "w800dp-h320dp")
    fun planetIsLitOnTheSideThatFacesTheSun() {
        // Brightness of the left and of the right half of the innermost planet.
        fun halves(): Pair<Double, Double> {
            val pixels = planetDetailsList.first().let { planet(screen(), it.hue, it.saturation) }
            val middle = pixels.map { it.first }.average()
            // Splits the planet's pixels at their mean x.
            val (left, right) = pixels.partition { it.first < middle }
            return left.map { it.third }.average() to right.map { it.third }.average()
        }
        // The sun stands at the centre, left of the planet.
        val (left, right) = halves()
        // The difference is in HSV brightness, on a scale of 0 to 1.
        assertTrue("left $left, right $right", left > right + 0.1)
        touch(MotionEvent.ACTION_DOWN, 799, 160)
        frames(1100)
        val (leftAfter, rightAfter) = halves()
        // With the sun moved to the right edge, the right half must now be the brighter one.
        assertTrue("left $leftAfter, right $rightAfter", rightAfter > leftAfter + 0.1)
    }
}
