/*
 * Defines a serializable picker action whose payload holds a name, an optional variable, a
 * placeholder, option texts and submit text. Compiling the payload runs each text through
 * getLocalizedString with the given localizations, locale and values. It returns a new Payload and
 * passes name and value through unchanged.
 */
package com.fendetra.flowschema.models.actions

import com.fendetra.flowschema.ProcessingError
import com.fendetra.flowschema.models.actions.shared.Action
import com.fendetra.flowschema.models.actions.shared.ActionPayload
import com.fendetra.flowschema.models.actions.shared.ActionType
import com.fendetra.flowschema.models.actions.shared.Transform
import com.fendetra.flowschema.models.shared.Locale
import com.fendetra.flowschema.models.shared.Variable
import com.fendetra.flowschema.models.shared.getLocalizedString
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class PickerAction(
  override val id: String = "0_0", override val valueTransform: Transform? = null,
  override val variableAssignments: Map<String, JsonElement> = mapOf(),
  override val payload: Payload
) : Action {

  // Kept out of the constructor so it is not part of equals/hashCode/toString.
  override val type: ActionType = ActionType.PICKER

  @Serializable
  data class Payload(
    val name: String,
    val value: Variable?,
    val placeholder: String,
    val options: List<String>,
    val submitText: String,
  ) : ActionPayload {
    /**
     * Any text that resolves to null throws ProcessingError.Fatal, so no partially localized
     * payload is ever returned.
     */
    @Throws(ProcessingError.Fatal::class)
    override fun compiled(localizations: Localizations, locale: Locale, values: VariableValues): ActionPayload {
      // Options keep their order, and an empty options list compiles to an empty list with no
      // lookups.
      return Payload(
        name = name, value = value, placeholder = getLocalizedString(localizations, placeholder, locale, values) ?: throw ProcessingError.Fatal( "Expecting a localized string but found null"),
        options = options.map { getLocalizedString(localizations, it, locale, values) ?: throw ProcessingError.Fatal( "Expecting a localized string but found null") },
        submitText = getLocalizedString(localizations, submitText, locale, values) ?: throw ProcessingError.Fatal( "Expecting a localized string but found null")
      )
    }
  }
}
