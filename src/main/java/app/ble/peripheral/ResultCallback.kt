/*
 * deliver receives Dart's reply wrapped as a Kotlin Result.
 */
package app.ble.peripheral

/**
 * Gets the result of a message sent to Dart: its answer, or the ChannelError it failed with.
 */
interface ResultCallback {
    fun deliver(result: Result<Any?>)
}
