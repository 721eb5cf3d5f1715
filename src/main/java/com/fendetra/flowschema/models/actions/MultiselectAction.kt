/*
 * Defines a serializable multi-select action whose payload carries the choices, an optional
 * no-selection choice, and the submit text and icon. The payload's compiled method returns a new
 * payload in which each choice text, the no-selection text and the submit text are passed through
 * getLocalizedString with the given locale and values. Name, value, choice values and icon pass
 * through unchanged, and any text that resolves to null aborts with ProcessingError.Fatal.
 */
package com.fendetra.flowschema.models.actions

import com.fendetra.flowschema.ProcessingError
import com.fendetra.flowschema.models.actions.shared.Action
import com.fendetra.flowschema.models.actions.shared.ActionPayload
import com.fendetra.flowschema.models.actions.shared.ActionType
import com.fendetra.flowschema.models.actions.shared.Transform
import com.fendetra.flowschema.models.shared.Icon
import com.fendetra.flowschema.models.shared.Locale
import com.fendetra.flowschema.models.shared.Variable
import com.fendetra.flowschema.models.shared.getLocalizedString
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Only payload must be supplied; id defaults to "0_0" and variableAssignments to an empty map.
 */
@Serializable
data class MultiselectAction(
  override val id: String = "0_0",
  override val valueTransform: Transform? = null,
  override val variableAssignments: Map<String, JsonElement> = mapOf(),
  override val payload: Payload,
) : Action {
  // Declared outside the constructor so it is serialized but left out of equals, hashCode and toString
  override val type: ActionType = ActionType.MULTI_SELECT

  @Serializable
  data class Payload(
    val name: String,
    val value: Variable? = null,
    val choices: List<Choice>,
    val noSelection: NoSelectionChoice? = null,
    val submitText: String,
    val submitIcon: Icon,
  ): ActionPayload {
    /**
     * A null noSelection stays null and is never looked up, so it cannot cause the throw.
     */
    @Throws(ProcessingError.Fatal::class)
    override fun compiled(
      localizations: Localizations,
      locale: Locale,
      values: VariableValues
    ): ActionPayload {
      // Lookups run in order: choices, then noSelection, then submitText. With two choices where
      // the second resolves to null, the throw happens before submitText is looked up.
      return Payload(
        name = this.name,
        value = this.value,
        choices = this.choices.map { choice ->
          Choice(
            text = getLocalizedString(localizations, choice.text, locale, values) ?: throw ProcessingError.Fatal("Expecting a localized string but found null"),
            value = choice.value,
          )
        },
        noSelection = if (this.noSelection == null) null else NoSelectionChoice(
          text = getLocalizedString(localizations, this.noSelection.text, locale, values) ?: throw ProcessingError.Fatal("Expecting a localized string but found null")
        ),
        submitText = getLocalizedString(localizations, this.submitText, locale, values) ?: throw ProcessingError.Fatal("Expecting a localized string but found null"),
        submitIcon = this.submitIcon,
      )
    }
  }
}
