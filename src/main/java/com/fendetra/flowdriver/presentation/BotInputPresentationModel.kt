/*
 * Holds everything one bot-input screen shows: an optional modal, an optional error banner, an
 * optional navigation action, message strings and action buttons. Equality and hashing are written
 * by hand over every field, id included, so two models with equal content but different ids
 * differ. settingId is the only way to change the id: it builds a new model that reuses the same
 * field values with the new id.
 */
package com.fendetra.flowdriver.presentation

import com.fendetra.flowdriver.presentation.shared.NavigationAction
import com.fendetra.flowschema.models.actions.shared.ActionPayload
import com.fendetra.flowschema.models.actions.shared.ActionType

class BotInputPresentationModel(
  override val id: Int = -1,

  val modalPresentation: ModalPresentationModel?,
  val errorBanner: ErrorBanner?,
  val navigationAction: NavigationAction?,
  val messages: List<String>,
  val actions: List<Action>
) : PresentationModel {
  /**
   * Banner text alone decides equality and hash.
   */
  class ErrorBanner(val text: String) {
    override fun toString(): String =
      "ErrorBanner(text=$text)"

    override fun equals(other: Any?): Boolean = when {
      this === other -> true
      other is ErrorBanner -> text == other.text
      else -> false
    }

    override fun hashCode(): Int =
      text.hashCode()

  }

  /**
   * One selectable action; two actions are equal only when id, type and payload all match.
   */
  class Action(val id: String, val type: ActionType, val payload: ActionPayload) {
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
   * Returns a new instance rather than mutating, so the receiver keeps its old id.
   */
  override fun settingId(id: Int): PresentationModel {
    return BotInputPresentationModel(
      id = id,
      modalPresentation = modalPresentation,
      errorBanner = errorBanner,
      navigationAction = navigationAction,
      messages = messages,
      actions = actions
    )
  }

  override fun toString(): String =
    "BotInputPresentationModel(id=$id, modalPresentation=$modalPresentation, errorBanner=$errorBanner, navigationAction=$navigationAction, messages=$messages, actions=$actions)"

  override fun equals(other: Any?): Boolean = when {
    this === other -> true
    other is BotInputPresentationModel ->
      id == other.id &&
        modalPresentation == other.modalPresentation &&
        errorBanner == other.errorBanner &&
        navigationAction == other.navigationAction &&
        messages == other.messages &&
        actions == other.actions
    else -> false
  }

  /**
   * Null optional fields add 0 at their step; for example, id 1 with every optional null and both
   * lists empty (empty list hash 1) gives 28629183, and larger values simply wrap in Int
   * arithmetic.
   */
  override fun hashCode(): Int =
    (((((id * 31 + (modalPresentation?.hashCode() ?: 0)) * 31 +
      (errorBanner?.hashCode() ?: 0)) * 31 +
      (navigationAction?.hashCode() ?: 0)) * 31 +
      messages.hashCode()) * 31 +
      actions.hashCode())
}
