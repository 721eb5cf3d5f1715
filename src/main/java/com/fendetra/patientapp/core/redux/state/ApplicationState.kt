package com.fendetra.patientapp.core.redux.state

/**
 * Application-wide state common to all screens and not related to user auth
 *
 * @property restRequestState A generic loader state for general http requests and ui
 *
 */
data class ApplicationState(val restRequestState: RestRequestState = RestRequestState())
