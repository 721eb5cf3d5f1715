/*
 * Lists the action kinds whose names, as exact strings, ActionSerializer matches against an
 * action's "type" field.
 */
package com.fendetra.flowschema.models.actions.shared

import kotlinx.serialization.Serializable

@Serializable
enum class ActionType {
    BACK_NAVIGATION,
    CLOSE_MODAL_NAVIGATION,
    CUSTOM,
    ENUM,
    EXIT_NAVIGATION,
    FREE_RESPONSE,
    NETWORK_REQUEST,
    NETWORK_REQUEST_FAILURE,
    MULTI_SELECT,
    PICKER,
    PRIMARY,
    PROFILE_FORM,
    RESULT,
    RULESET,
    SECONDARY,
    TABLE,
    TEXT,
    TIMER
}
