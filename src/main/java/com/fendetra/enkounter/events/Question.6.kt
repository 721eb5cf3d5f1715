package com.fendetra.enkounter.events

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

object Question {
  @Serializable(with = AnswerShape.Companion::class)
  sealed class AnswerShape{
    abstract val control: Control
    abstract val label: String?
    abstract val validation: List<JsonElement>?

    @Serializable
    data class Skip(
      @SerialName("values")
      val values: List<String> = listOf(),
      override val control: Control = Control.SKIP,
      override val label: String? = null,
      override val validation: List<JsonElement>? = null
    ) : AnswerShape() {
      companion object Constant {
        /**
         * An enum without an overridden toString yields its constant name, so type is "SKIP";
         * renaming the constant changes this string.
         */
        val type = Control.SKIP.toString()
      }
    }

  }

  /**
   * Constant names double as their string forms, so renaming one alters derived values such as
   * Skip.type.
   */
  enum class Control {
    BOOL,
    SEMICLOSED,
    ENUM,
    ENUM_STRING,
    STRING,
    INTEGER,
    FLOAT,
    YES_NO_ENUM,
    PICTURE,
    VIDEO,
    AUDIO,
    DATE,
    SKIP,
  }
}
