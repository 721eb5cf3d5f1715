/*
 * Describes a custom modal by its CustomModalNode type and its list of buttons, each holding a
 * ModalAction payload. It can fill the modal slot of a bot-input model. Equality and hash use the
 * id, the type and the actions, and settingId builds a new instance with the same type and actions
 * under another id.
 */
package com.fendetra.flowdriver.presentation

import com.fendetra.flowschema.models.actions.shared.ActionType
import com.fendetra.flowschema.models.actions.shared.ModalAction
import com.fendetra.flowschema.models.nodes.CustomModalNode

class CustomModalPresentationModel(
    override val id: Int = -1,
    val type: CustomModalNode.Type,
    val actions: List<Action>
) : ModalPresentationModel {

  /**
   * Unlike the bot-input action, the payload here is a ModalAction, so only modal actions can be
   * attached.
   */
  class Action(val id: String, val type: ActionType, val payload: ModalAction) {
    override fun toString(): String =
        "Action(id=$id, type=$type, payload=$payload)"

    override fun equals(other: Any?): Boolean = when {
      this === other -> true
      other is Action -> id == other.id && type == other.type && payload == other.payload
      else -> false
    }

    override fun hashCode(): Int =
        (id.hashCode() * 31 + type.hashCode()) * 31 + payload.hashCode()
  }

  /**
   * The new instance shares the receiver's type and action list; the receiver itself is left
   * unchanged.
   */
  override fun settingId(id: Int): PresentationModel {
    return CustomModalPresentationModel(
        id = id,
        type = type,
        actions = actions
    )
  }

  override fun toString(): String =
      "CustomModalPresentationModel(id=$id, type=$type, actions=$actions)"

  override fun equals(other: Any?): Boolean = when {
    this === other -> true
    other is CustomModalPresentationModel ->
      id == other.id && type == other.type && actions == other.actions
    else -> false
  }

  /**
   * Combines id, type and actions with the factor 31, mirroring the fields compared in equals.
   */
  override fun hashCode(): Int =
      ((id * 31 + type.hashCode()) * 31 +
          actions.hashCode())
}
