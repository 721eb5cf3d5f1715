/*
 * Models a modal presentation that shows the web page at url along with a list of actions, each
 * pairing an id and type with a modal payload.
 */
package com.fendetra.flowdriver.presentation

import com.fendetra.flowschema.models.actions.shared.ActionType
import com.fendetra.flowschema.models.actions.shared.ModalAction

data class WebModalPresentationModel(
    override val id: Int,
    val url: String,
    val actions: List<Action>,
): ModalPresentationModel {
    /**
     * Builds a copy in which only the id changes.
     */
    override fun settingId(id: Int): PresentationModel {
        return WebModalPresentationModel(
            id = id,
            url = url,
            actions = actions
        )
    }

    data class Action(
        val id: String,
        val type: ActionType,
        val payload: ModalAction,
    )
}
