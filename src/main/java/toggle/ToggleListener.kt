/*
 * Receives ToggleImageView's checked and unchecked events.
 */
package toggle

/** Told the new state after a ToggleImageView flips. */
interface ToggleListener {
    fun onChecked()
    fun onUnchecked()
}
