package com.fendetra.enkounter.events

import kotlinx.serialization.Serializable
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
        SKIP
    }

    /**
     * The possible answer shapes, serialized through the companion's custom serializer.
     */
    @Serializable(AnswerShape.Companion::class)
    sealed class AnswerShape {
        /**
         * Enum defaults this to ENUM, but a caller may pass any other Control.
         */
        abstract val control: Control
        abstract val label: String?
        abstract val validation: List<JsonElement>?

        @Serializable
        data class Enum(
            val values: List<String> = emptyList(),
            val sections: List<Section> = emptyList(),
            override val control: Control = Control.ENUM,
            override val label: String? = null,
            override val validation: List<JsonElement>? = null
        ) : AnswerShape() {

            companion object Constant {
                /**
                 * Holds "ENUM", the constant's name, since Control does not override toString.
                 */
                val type: String = Control.ENUM.toString()
            }
        }

        /**
         * Entries allowed in Enum.sections, which is empty unless given.
         */
        enum class Section {
            REPORT,
            DENY
        }
    }
}
