package io.liftoff.liftoffads

/**
 * Base of the events that an ad reports, read by their type
 */
open class AdEvent(val type: AdEventType) {
    /**
     * Only CLICK_TRACK exists; an AdClickTrackEvent reports it as its type.
     */
    enum class AdEventType { CLICK_TRACK }
}
