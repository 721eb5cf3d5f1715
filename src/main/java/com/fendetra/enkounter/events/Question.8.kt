package com.fendetra.enkounter.events

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

// This file shows one section of the Question object: its Control enum and the
// AnswerShape hierarchy, with the Semiclosed and YesNoEnum variants and their
// type constants. Members used here but declared in other parts of the object:
//   abstract val control: Control
//   abstract val label: String?
//   abstract val validation: List<Any>?
//   companion object Companion : KSerializer<AnswerShape>, whose descriptor is
//     PluginGeneratedSerialDescriptor("com.fendetra.enkounter.events.Question.AnswerShape", null, 0)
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
     * Serialization of the sealed hierarchy goes through the hand-written Companion serializer
     * rather than a plugin-generated polymorphic one.
     */
    @Serializable(with = AnswerShape.Companion::class)
    sealed class AnswerShape() {

        /**
         * The control parameter defaults to this variant's own constant, so a default instance
         * reports SEMICLOSED.
         */
        @Serializable
        data class Semiclosed(
            override val control: Control = Control.SEMICLOSED,
            override val label: String? = null,
            override val validation: List<JsonElement>? = null,
        ) : AnswerShape() {
            companion object Constant {
                /**
                 * Holds "SEMICLOSED", the constant's name, because Control does not override
                 * toString, so renaming the enum constant changes this string.
                 */
                val type = Control.SEMICLOSED.toString()
            }
        }

        @Serializable
        data class YesNoEnum(
            override val control: Control = Control.YES_NO_ENUM,
            override val label: String? = null,
            override val validation: List<JsonElement>? = null,
        ) : AnswerShape() {
            companion object Constant {
                /**
                 * Likewise "YES_NO_ENUM", taken from the enum name.
                 */
                val type = Control.YES_NO_ENUM.toString()
            }
        }

    }
}
