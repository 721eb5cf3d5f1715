package com.fendetra.enkounter.events

import com.fendetra.enkounter.ProcessingError
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.Serializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive

class Question {

    /* Answer Shapes */
    @Serializable(with = AnswerShape.Companion::class)
    abstract class AnswerShape {

        // Picks the concrete answer shape from the "control" key of the JSON object.
        @Serializer(forClass = AnswerShape::class)
        companion object : KSerializer<AnswerShape> {
            /**
             * A new answer shape needs a branch both here and in serialize, with a distinct
             * Constant.type.
             */
            override fun deserialize(decoder: Decoder): AnswerShape {
                // Only JSON input is supported: any other decoder type is rejected with a Warning
                // before anything is read.
                val input = decoder as? JsonDecoder
                    ?: throw ProcessingError.Warning("Could not deserialize AnswerShape; expected JsonInput for '${decoder::class}'", toString())
                // The whole element is read into a tree so "control" can be inspected first. The
                // same object, "control" key included, is then handed to the chosen subtype
                // serializer.
                val jsonObject = input.decodeJsonElement() as? JsonObject
                    ?: throw ProcessingError.Warning("Could not deserialize AnswerShape; expected JsonObject for $this")
                // Written as kotlin.String because, inside this class, String names the nested
                // answer shape used in the branches below. A missing "control" key ends in a
                // Warning that includes the object.
                val type: kotlin.String = jsonObject["control"]?.jsonPrimitive?.content
                    ?: throw ProcessingError.Warning("Could not deserialize AnswerShape; expected value for control: $jsonObject", toString())
                // Matching is an exact, case-sensitive comparison against each subtype's
                // Constant.type. An unknown value ends in a Warning rather than a fallback shape.
                return when (type) {
                    String.Constant.type -> input.json.decodeFromJsonElement(String.Constant.serializer(), jsonObject)
                    Integer.Constant.type -> input.json.decodeFromJsonElement(Integer.Constant.serializer(), jsonObject)
                    Float.Constant.type -> input.json.decodeFromJsonElement(Float.Constant.serializer(), jsonObject)
                    Picture.Constant.type -> input.json.decodeFromJsonElement(Picture.Constant.serializer(), jsonObject)
                    Skip.Constant.type -> input.json.decodeFromJsonElement(Skip.Constant.serializer(), jsonObject)
                    Date.Constant.type -> input.json.decodeFromJsonElement(Date.Constant.serializer(), jsonObject)
                    Bool.Constant.type -> input.json.decodeFromJsonElement(Bool.Constant.serializer(), jsonObject)
                    Semiclosed.Constant.type -> input.json.decodeFromJsonElement(Semiclosed.Constant.serializer(), jsonObject)
                    YesNoEnum.Constant.type -> input.json.decodeFromJsonElement(YesNoEnum.Constant.serializer(), jsonObject)
                    Enum.Constant.type -> input.json.decodeFromJsonElement(Enum.Constant.serializer(), jsonObject)
                    EnumString.Constant.type -> input.json.decodeFromJsonElement(EnumString.Constant.serializer(), jsonObject)
                    Video.Constant.type -> input.json.decodeFromJsonElement(Video.Constant.serializer(), jsonObject)
                    Audio.Constant.type -> input.json.decodeFromJsonElement(Audio.Constant.serializer(), jsonObject)
                    else -> throw ProcessingError.Warning("Could not deserialize this type of AnswerShape: $type", this.toString())
                }
            }

            /**
             * Each branch must mirror one in deserialize. A subtype missing from this list matches
             * no branch, so nothing is written for it.
             */
            override fun serialize(encoder: Encoder, value: AnswerShape) {
                when (value) {
                    is String -> encoder.encodeSerializableValue(String.Constant.serializer(), value)
                    is Integer -> encoder.encodeSerializableValue(Integer.Constant.serializer(), value)
                    is Float -> encoder.encodeSerializableValue(Float.Constant.serializer(), value)
                    is Picture -> encoder.encodeSerializableValue(Picture.Constant.serializer(), value)
                    is Skip -> encoder.encodeSerializableValue(Skip.Constant.serializer(), value)
                    is Date -> encoder.encodeSerializableValue(Date.Constant.serializer(), value)
                    is Bool -> encoder.encodeSerializableValue(Bool.Constant.serializer(), value)
                    is Semiclosed -> encoder.encodeSerializableValue(Semiclosed.Constant.serializer(), value)
                    is YesNoEnum -> encoder.encodeSerializableValue(YesNoEnum.Constant.serializer(), value)
                    is Enum -> encoder.encodeSerializableValue(Enum.Constant.serializer(), value)
                    is EnumString -> encoder.encodeSerializableValue(EnumString.Constant.serializer(), value)
                    is Video -> encoder.encodeSerializableValue(Video.Constant.serializer(), value)
                    is Audio -> encoder.encodeSerializableValue(Audio.Constant.serializer(), value)
                }
            }
        }
    }

    enum class Control { BOOL, SEMICLOSED, ENUM, ENUM_STRING, STRING, INTEGER, FLOAT, YES_NO_ENUM, PICTURE, VIDEO, AUDIO, DATE, SKIP }

    enum class Link(val value: kotlin.String) {
        LOCATION("/question/00000000-0000-0000-0000-000000000005"),
        DATE_OF_BIRTH("/question/00000000-0000-0000-0000-000000000006"),
        CHIEF_COMPLAINT("/question/00000000-0000-0000-0000-000000000007"),
        CARE_RECEIPT("/question/00000000-0000-0000-0000-000000000008"),
        LAB_ENUM_CHIEF_COMPLAINT("00000000-0000-0000-0000-000000000010"),
        PHARMACY_ENUM_CHIEF_COMPLAINT("00000000-0000-0000-0000-000000000011"),
    }
}
