/*
 * Shared listeners of the messages the content callbacks send to the band: onSendSuccess logs a
 * sent message (SendMessageCallback through PixelArtResultListener's success path, as
 * NodeBindCallback does for its registration).
 */
package app.wearable

import app.click.PixelArtResultListener
import app.click.SendMessageCallback

object MessageListeners {
    @JvmField
    val onSendSuccess = PixelArtResultListener(SendMessageCallback.INSTANCE, 1)
}
