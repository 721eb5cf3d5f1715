package com.fendetra.flowdriver.presentation.shared

import kotlinx.serialization.Serializable

/**
 * Encoded by constant name, so renaming BACK or EXIT changes the serialized form.
 */
@Serializable
enum class NavigationAction {
    /**
     * An action type that navigates back to the previous presentation.
     */
    BACK,

    /**
     * An action type that exits the current flow context.
     */
    EXIT,
}
