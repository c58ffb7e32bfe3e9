/*
 * Singleton (Boolean) -> Unit callback that ignores every value it receives.
 */
package com.normeno.app.audio_book.view

object NoOpBooleanHandler : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
    }
}
