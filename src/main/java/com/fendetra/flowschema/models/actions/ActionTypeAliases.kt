package com.fendetra.flowschema.models.actions

import com.fendetra.flowschema.models.shared.TypedValue

/**
 * The id of an action, e.g. "1_0" (node id and index of the action in the node).
 */
typealias ActionID = String

/**
 * The name of the exit a flow leaves through.
 */
typealias ExitName = String

/**
 * A key into a node's localizations.
 */
typealias LocalizationKey = String

/**
 * The translations of one localization key, keyed by locale value, e.g. "en-US" to "Hello".
 */
typealias LocalizationValues = Map<String, String>

typealias Translation = LocalizationValues

/**
 * A node's localizations: translations keyed by localization key.
 */
typealias Localizations = Map<LocalizationKey, LocalizationValues>

/**
 * The name of a flow value, without the ∆ sigil.
 */
typealias VariableName = String

/**
 * The flow values a payload is compiled against, keyed by name.
 */
typealias VariableValues = Map<VariableName, TypedValue>
