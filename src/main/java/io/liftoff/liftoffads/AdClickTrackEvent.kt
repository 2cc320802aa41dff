package io.liftoff.liftoffads

import java.net.URL

/**
 * Represents a click thru event and the associated values that can be read
 * from the event
 */
class AdClickTrackEvent(internal val url: URL) : AdEvent(AdEvent.AdEventType.CLICK_TRACK)
