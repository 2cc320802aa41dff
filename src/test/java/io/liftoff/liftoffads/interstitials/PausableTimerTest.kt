/*
 * Drives PausableTimer on Robolectric's main looper, whose clock moves only through idle, so each
 * test counts callbacks on either side of an exact millisecond.
 */
package io.liftoff.liftoffads.interstitials

import android.os.Looper
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PausableTimerTest {
    private var calls = 0

    private fun timer(repeats: Boolean) = PausableTimer(5000, repeats) { calls++ }

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun callsBackOnceAfterItsDuration() {
        val t = timer(false)
        // Pausing and resuming before start must not schedule anything.
        t.pause()
        t.resume()
        t.start()
        idle(4999)
        assertEquals(0, calls)
        idle(1)
        // Firing after the single callback must not add a second one.
        t.fire()
        idle(10000)
        assertEquals(1, calls)
    }

    @Test
    fun resumesWithTheTimeLeft() {
        val t = timer(false)
        t.start()
        idle(2000)
        t.pause()
        t.fire()
        idle(10000)
        assertEquals(0, calls)
        // The timer was paused at 2000 of 5000 ms, so resuming leaves 3000 ms.
        assertEquals(2000, t.elapsedMilliseconds)
        t.resume()
        idle(2999)
        assertEquals(0, calls)
        idle(1)
        assertEquals(1, calls)
    }

    @Test
    fun repeatsWithTheFullDuration() {
        val t = timer(true)
        t.start()
        idle(2000)
        t.pause()
        t.resume()
        idle(3000)
        assertEquals(1, calls)
        // After the first callback the repeat waits the full 5000 ms, not the 3000 ms that were
        // left before.
        idle(4999)
        assertEquals(1, calls)
        idle(1)
        assertEquals(2, calls)
    }

    @Test
    fun firesEarlyAndCancels() {
        timer(false).apply { start(); fire() }
        idle(5000)
        assertEquals(1, calls)
        val t = timer(true)
        t.start()
        idle(1000)
        // Firing at 1000 ms calls back at once, yet the callback due at 5000 ms still comes.
        t.fire()
        idle(4000)
        assertEquals(3, calls)
        t.cancel()
        t.fire()
        idle(10000)
        assertEquals(3, calls)
    }
}
