package com.fendetra.enkounter.events

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.json.JsonElement

object Question {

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

  /**
   * Shape of the answer a question expects: the input control, an optional label and optional
   * validation data kept as raw JSON elements.
   */
  @Serializable(with = AnswerShape.Companion::class)
  sealed class AnswerShape {
    /**
     * Each subclass defaults this to its own control, but a caller can still pass a different one.
     */
    abstract val control: Control
    /**
     * Written as kotlin.String because inside AnswerShape the bare name String resolves to the
     * nested subclass.
     */
    abstract val label: kotlin.String?
    abstract val validation: List<Any>?

    @Serializable
    data class String(
      override val control: Control = Control.STRING,
      override val label: kotlin.String? = null,
      override val validation: List<JsonElement>? = null,
    ) : AnswerShape() {
      companion object Constant {
        /**
         * Holds the enum name "STRING", since Control does not override toString.
         */
        val type = Control.STRING.toString()
      }
    }

    @Serializable
    data class Integer(
      override val control: Control = Control.INTEGER,
      override val label: kotlin.String? = null,
      override val validation: List<JsonElement>? = null,
    ) : AnswerShape() {
      companion object Constant {
        /**
         * Holds "INTEGER", matching the default control above.
         */
        val type = Control.INTEGER.toString()
      }
    }
  }

}
