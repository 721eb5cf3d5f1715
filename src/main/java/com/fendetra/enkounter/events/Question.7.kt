package com.fendetra.enkounter.events

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

object Question {

    val questions = listOf<AnswerShape>(AnswerShape.Bool())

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
     * Encoding and decoding go through the serializer named here, not the default sealed-class
     * one.
     */
    @Serializable(with=AnswerShape.Companion::class)
    sealed class AnswerShape {
        /**
         * Each subclass defaults this to its own constant; of all the controls, only BOOL and DATE
         * have a shape class.
         */
        abstract val control: Control
        abstract val label: String?
        abstract val validation: List<JsonElement>?

        @Serializable
        data class Bool(
            override val control: Control = Control.BOOL,
            override val label: String? = null,
            override val validation: List<JsonElement>? = null
        ): AnswerShape() {
            companion object Constant {
                /**
                 * Enum toString gives the constant name, so this is "BOOL", matching the default
                 * control.
                 */
                val type = Control.BOOL.toString()
            }
        }
        @Serializable
        data class Date(
            override val control: Control = Control.DATE,
            override val label: String? = null,
            override val validation: List<JsonElement>? = null
        ): AnswerShape() {
            companion object Constant {
                /**
                 * Likewise "DATE".
                 */
                val type = Control.DATE.toString()
            }
        }
    }
}
