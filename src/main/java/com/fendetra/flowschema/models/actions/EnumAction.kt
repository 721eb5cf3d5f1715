/*
 * Models a serializable enum-style flow action whose payload holds a name, an optional variable
 * and a text key. Compiling the payload resolves that text for a locale and keeps the other
 * fields.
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

/**
 * Every constructor field but payload has a default, so a serialized action needs only a payload.
 */
@Serializable
internal data class EnumAction(
  override val id: String = "0_0",
  override val valueTransform: Transform? = null,
  override val variableAssignments: Map<String, JsonElement> = mapOf(),
  override val payload: Payload
): Action {

  // Declared outside the constructor so it takes no part in equals/hashCode/toString.
  override val type: ActionType = ActionType.ENUM

  @Serializable
  internal data class Payload(
    val name: String,
    val value: Variable? = null,
    val text: String,
  ) : ActionPayload {
    @Throws(ProcessingError.Fatal::class)
    override fun compiled(localizations: Localizations, locale: Locale, values: VariableValues): ActionPayload {
      // Builds a new Payload rather than changing this one. If the localized lookup returns null,
      // compiling fails with a fatal error instead of yielding empty text.
      return Payload(
        name = name,
        value = value,
        text = getLocalizedString(localizations, text, locale, values) ?: throw ProcessingError.Fatal("Expecting a localized string but found null"),
      )
    }
  }
}
