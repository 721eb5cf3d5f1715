package com.fendetra.patientapp.core.redux.state

import org.joda.time.DateTime

/**
 * Application wide non-user dependent state that usually comes from a persistence layer to be saved to disk
 *
 */
data class PersistenceState(val lastUpdated: Map<String, DateTime> = emptyMap())
