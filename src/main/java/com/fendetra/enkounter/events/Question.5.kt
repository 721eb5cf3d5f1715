package com.fendetra.enkounter.events

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

// This file is an excerpt: it shows one part of the Question object, namely the
// AnswerShape hierarchy with its Float and Picture variants. Members declared in
// other parts of the object are listed below.
// Used here, declared in other parts:
//   abstract val control: Control
//   abstract val label: String?
//   abstract val validation: List<JsonElement>?
//   companion object Companion : KSerializer<AnswerShape>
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
        SKIP;
    }

    /**
     * The sealed hierarchy is encoded and decoded by the companion serializer, not a generated
     * polymorphic one.
     */
    @Serializable(with = AnswerShape.Companion::class)
    sealed class AnswerShape {

        @Serializable
        data class Float(
            override val control: Control = Control.FLOAT,
            override val label: String? = null,
            override val validation: List<JsonElement>? = null
        ) : AnswerShape() {
            companion object Constant {
                /**
                 * Control does not override toString(), so this yields the constant's name,
                 * "FLOAT".
                 */
                val type = Control.FLOAT.toString()
            }
        }

        @Serializable
        data class Picture(
            override val control: Control = Control.PICTURE,
            override val label: String? = null,
            override val validation: List<JsonElement>? = null
        ) : AnswerShape() {
            companion object Constant {
                /**
                 * Yields "PICTURE", the enum constant's name, because Control keeps the default
                 * toString().
                 */
                val type = Control.PICTURE.toString()
            }
        }
    }
}
