package com.fendetra.enkounter.events

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

// This file holds one section of the Question object: the Control enum and the
// AnswerShape hierarchy, including the enum-string answer shape and its nested value type.
// Members from other sections that this code uses:
//   abstract val control: Control
//   abstract val label: kotlin.String?
//   abstract val validation: List<Any>?
//   class String : AnswerShape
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
        SKIP,
    }

    /**
     * Every shape is encoded and decoded through the companion serializer rather than the
     * plugin-generated sealed one.
     */
    @Serializable(with = AnswerShape.Companion::class)
    sealed class AnswerShape {
        @Serializable
        data class EnumString(
            val values: List<Value> = listOf(),
            override val control: Control = Control.ENUM_STRING,
            override val label: kotlin.String? = null,
            override val validation: List<JsonElement>? = null,
        ) : AnswerShape() {
            companion object Constant {
                /**
                 * Enum toString() returns the constant name here, so this is "ENUM_STRING", the
                 * same value as the default control.
                 */
                val type: kotlin.String = Control.ENUM_STRING.toString()
            }

            /**
             * followUpType has no default, so decoding a value without it fails, while the other
             * fields fall back to null.
             */
            @Serializable
            data class Value(
                val value: kotlin.String? = null,
                val followUpType: FollowUpType,
                val text: kotlin.String? = null,
            ) {
                enum class FollowUpType {
                    CLARIFIER,
                    RECOMMENDED_CLARIFIER,
                    QUESTIONS,
                }
            }
        }
    }
}
