/*
 * Exposes the Kotlin runtime's internal array iterator by suppressing its visibility checks.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.lanvoro

import kotlin.jvm.internal.ArrayIterator

fun <T> iterator(array: Array<T>): Iterator<T> = ArrayIterator<T>(array)
