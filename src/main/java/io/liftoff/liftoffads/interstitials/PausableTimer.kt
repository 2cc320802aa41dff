/*
 * Wraps an Android CountDownTimer so a countdown can be paused and resumed with its remaining time
 * kept, and restarted after each finish when repeats is set. start counts down nextDuration, pause
 * subtracts the time run since the last start and drops the timer, and resume starts again from
 * what remains.
 */
package io.liftoff.liftoffads.interstitials

import android.os.CountDownTimer

/**
 * Count-down timer with the ability to pause, resume, and repeat
 */
internal class PausableTimer(
        private val duration: Long,
        private val repeats: Boolean,
        private val onFinish: () -> Unit) {

    private var timer: CountDownTimer? = null
    private var isPaused = false
    private var startTimeMillis: Long = 0
    private var nextDuration = duration

    val elapsedMilliseconds: Long
        get() = if (isPaused) duration - nextDuration else System.currentTimeMillis() - startTimeMillis

    fun start() {
        startTimeMillis = System.currentTimeMillis()
        timer = createCountdown(nextDuration)
        timer?.start()
    }

    fun pause() {
        timer ?: return
        // For example, with a duration of 5000, pausing 2000 ms after start leaves nextDuration at
        // 3000, which resume then counts down.
        nextDuration -= elapsedMilliseconds
        isPaused = true
        timer?.cancel()
        timer = null
    }

    fun resume() {
        if (!isPaused) return
        isPaused = false
        start()
    }

    fun cancel() {
        isPaused = false
        timer?.cancel()
        timer = null
    }

    /**
     * Runs the callback early, but only while a countdown is active and not paused.
     */
    fun fire() {
        timer ?: return
        if (isPaused) return
        onFinish()
        if (!repeats) cancel()
    }

    private fun createCountdown(countdownMillis: Long): CountDownTimer {
        return object : CountDownTimer(countdownMillis, countdownMillis) {
            override fun onTick(millisUntilFinished: Long) {}

            override fun onFinish() {
                this@PausableTimer.onFinish()
                if (repeats) {
                    // Restores the full duration so a repeat that follows a pause is not
                    // shortened.
                    nextDuration = duration
                    this@PausableTimer.start()
                } else {
                    this@PausableTimer.cancel()
                }
            }
        }
    }
}
