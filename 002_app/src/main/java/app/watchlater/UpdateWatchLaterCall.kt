/*
 * A lambda that asks LanvoTixTransmitManager for an "update_watch_later" bundle each time it is
 * invoked.
 */
package app.watchlater

import lanvotix.LanvoTixTransmitManager

val UpdateWatchLaterCall = { LanvoTixTransmitManager.createBundle("update_watch_later") }
