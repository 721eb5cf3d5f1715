package com.fendetra.enkounter.events

/**
 * Sealed, so implementations stay in this package and a when over it can be exhaustive.
 */
@JvmSuppressWildcards
sealed interface UnsyncedEvent : Event {
}
