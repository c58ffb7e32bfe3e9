/*
 * Stateless singleton callback that accepts a Boolean and does nothing with it.
 */
package com.normeno.app.audio_book.view

object NoOpBooleanReceiver : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
    }
}
