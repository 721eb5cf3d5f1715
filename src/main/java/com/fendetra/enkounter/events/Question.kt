/*
 * Defines the question event types, their JSON payload, and the answer shapes that say what input
 * a question expects. A synced question event is handed to SyncedProcessVisit to update a visit.
 * It can be sanitized for sharing, and its title can be turned into a transcript text message.
 * Answer shapes form a sealed hierarchy with a hand-written serializer. That serializer picks a
 * subclass by matching the JSON "control" value against each subclass's Constant.type, which is
 * the name of a Control entry.
 */
package com.fendetra.enkounter.events

import com.fendetra.enkounter.Metadata
import com.fendetra.enkounter.ParticipantReference
import com.fendetra.enkounter.ProcessingError
import com.fendetra.enkounter.TranscriptItem
import com.fendetra.enkounter.Visit
import com.fendetra.enkounter.extensions.KResult
import com.soywiz.klock.DateTime
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Serializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive

object Question {
    /**
     * The value equals the name of the payloadQuestion property that both Synced and Unsynced
     * declare.
     */
    const val path = "payloadQuestion"

    /**
     * Holds one Bool shape with every default: control BOOL, no label and no validation.
     */
    val questions = listOf<AnswerShape>(AnswerShape.Bool())

    /**
     * Question event carrying an author, a sequence number and a time along with the question
     * payload; clientEventId may be absent from the JSON and then decodes as null.
     */
    @Serializable
    data class Synced(
        override val encounterId: String,
        override val authorId: String,
        override val eventSequence: Int,
        override val eventTime: Long,
        override val payloadVersion: Int,
        override val clientEventId: String? = null,
        val payloadQuestion: Payload,
    ) : SyncedEvent() {

        // Declared as a member extension, so it can only be called where a Synced instance is in
        // scope as a receiver. eventTime is passed to klock's DateTime as Unix milliseconds, so
        // after sanitize it yields an offset from the epoch rather than the real time.
        internal fun Synced.questionToTranscriptItem(author: ParticipantReference): TranscriptItem =
            TranscriptItem.TextMessage(
                author = author,
                timestamp = DateTime(eventTime),
                text = payloadQuestion.title
            )

        // Builds a SyncedProcessVisit from the visit, this event and the metadata, and wraps the
        // result with KResult.of; the metadata here is the imported top-level type, not
        // Payload.Metadata.
        override fun process(visit: Visit, metadata: Metadata): KResult<Visit> =
            KResult.of(SyncedProcessVisit(visit, this, metadata))

        // Makes the time relative to baseTime and replaces the title with text of the same length.
        override fun sanitize(baseTime: Long, textGetter: (Int) -> String): SyncedEvent =
            copy(
                eventTime = eventTime - baseTime,
                payloadQuestion = payloadQuestion.copy(
                    title = textGetter(payloadQuestion.title.length)
                )
            )
    }

    // Question event that has not been synced yet; only the client event id is optional.
    @Serializable
    data class Unsynced(
        override val encounterId: String,
        override val payloadVersion: Int,

        override val clientEventId: String? = null,
        val payloadQuestion: Payload
    ) : UnsyncedEvent{
        override fun process(visit: Visit, metadata: Metadata): KResult<Visit> {
            TODO("not implemented")
        }

    }

    /**
     * JSON may omit repeatableAnswer, metadata and version, which then decode as null, and may
     * omit answer, which then decodes as an empty list; link and title are required. The title
     * also becomes the transcript text and is replaced in sanitize.
     */
    @Serializable
    data class Payload(
        val link: String,
        val repeatableAnswer: Boolean? = null,
        val title: String,
        val metadata: Metadata? = null,
        val version: Int? = null,
        val answer: List<AnswerShape> = listOf(),
    ) {

        /**
         * Inside Payload the name Metadata resolves to this nested class, so the payload's
         * metadata field holds a short name and a category id, not the top-level Metadata.
         */
        @Serializable
        data class Metadata(
            val shortName: String,
            val categoryId: String,
        )
    }

    /**
     * value and expressionValue are required, and label and followup default to null. followup is
     * a Link, which is written as the entry name such as LOCATION, not as its path string.
     */
    @Serializable
    data class AnswerOption(
        val label: String? = null,
        val value: String,
        val followup: Link? = null,
        val expressionValue: String
    )

    /**
     * Entry names are the strings that appear under "control" in JSON, because each Constant.type
     * is a Control entry's toString() and an enum without an override returns its name. There are
     * 13 entries and 13 subclasses. Adding an entry needs a new subclass plus a branch in both
     * deserialize and serialize.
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

    /**
     * Validation metadata with an optional label.
     */
    open class Validation(
        val label: String?
    )

    /**
     * Shape of the answer a question expects: the input control, an optional label and optional
     * validation data kept as raw JSON elements. An abstract baseclass to represent each case when
     * an Answer is NOT NULL.
     */
    @Serializable(with = AnswerShape.Companion::class)
    sealed class AnswerShape {
        /**
         * Each subclass defaults this to its own entry. After deserialize has chosen the subclass
         * from this key, decoding the same object fills this field with the same value.
         */
        abstract val control: Control
        /**
         * Written as kotlin.String because the nested subclass String shadows the standard type
         * everywhere inside AnswerShape; the same holds for Float, Enum and Date.
         */
        abstract val label: kotlin.String?
        abstract val validation: List<JsonElement>?

        // Picks the concrete answer shape from the "control" key of the JSON object.
        @Serializer(forClass = AnswerShape::class)
        companion object : KSerializer<AnswerShape> {
            // Reads the whole value as a JsonObject, takes the text of its "control" key, then
            // decodes that same object with the matching subclass's generated serializer. For
            // example, {"control":"ENUM","values":["a"]} matches Enum.Constant.type and gives
            // Enum(values=["a"], sections=[]). Any failure in the first three steps throws
            // ProcessingError.Warning.
            override fun deserialize(decoder: Decoder): AnswerShape {
                // Only JSON input is supported, since the shape must be inspected before the
                // subclass is known; any other decoder throws.
                val input = decoder as? JsonDecoder
                    ?: throw ProcessingError.Warning("Could not deserialize AnswerShape; expected JsonInput for '${decoder::class}'", toString())
                // The value is consumed once here and the resulting object is reused for the typed
                // decode, so nothing is read twice.
                val jsonObject = input.decodeJsonElement() as? JsonObject
                    ?: throw ProcessingError.Warning("Could not deserialize AnswerShape; expected JsonObject for $this")
                // A missing key throws the warning below. A JSON null gives the text "null", which
                // matches no branch and reaches the else case. An object or array under "control"
                // makes jsonPrimitive throw instead.
                val type: kotlin.String = jsonObject["control"]?.jsonPrimitive?.content
                    ?: throw ProcessingError.Warning("Could not deserialize AnswerShape; expected value for control: $jsonObject", toString())
                return when (type) {
                    // input.json keeps the caller's Json settings. Calling Constant.serializer()
                    // yields the subclass's generated serializer, so this companion is not
                    // re-entered.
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

            // Chooses the generated serializer from the runtime type, so the output holds only the
            // subclass's fields with no extra discriminator. For a later deserialize to succeed,
            // the Json instance must write default values, because control usually equals its
            // default and the key is required.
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

        /**
         * Free-text answer with only the three shared fields; validation is kept as raw
         * JsonElement values and not interpreted here.
         */
        @Serializable
        data class String(
            override val control: Control = Control.STRING,
            override val label: kotlin.String? = null,
            override val validation: List<JsonElement>? = null,
        ) : AnswerShape() {
            /**
             * Named Constant, so Constant.serializer() from outside returns the String class's
             * generated serializer; type evaluates to "STRING".
             */
            companion object Constant {
                val type = Control.STRING.toString()
            }
        }

        /**
         * Same three fields as String; only the Control default differs, and that default is what
         * routes JSON to this class.
         */
        @Serializable
        data class Integer(
            override val control: Control = Control.INTEGER,
            override val label: kotlin.String? = null,
            override val validation: List<JsonElement>? = null,
        ) : AnswerShape() {
            companion object Constant {
                val type = Control.INTEGER.toString()
            }
        }

        @Serializable
        data class Float(
            override val control: Control = Control.FLOAT,
            override val label: kotlin.String? = null,
            override val validation: List<JsonElement>? = null
        ) : AnswerShape() {
            companion object Constant {
                val type = Control.FLOAT.toString()
            }
        }

        @Serializable
        data class Picture(
            override val control: Control = Control.PICTURE,
            override val label: kotlin.String? = null,
            override val validation: List<JsonElement>? = null
        ) : AnswerShape() {
            companion object Constant {
                val type = Control.PICTURE.toString()
            }
        }

        /**
         * The SerialName equals the property name, so the JSON key is "values" either way; a
         * missing key decodes as an empty list.
         */
        @Serializable
        data class Skip(
            @SerialName("values")
            val values: List<kotlin.String> = listOf(),
            override val control: Control = Control.SKIP,
            override val label: kotlin.String? = null,
            override val validation: List<JsonElement>? = null
        ) : AnswerShape() {
            companion object Constant {
                val type = Control.SKIP.toString()
            }
        }

        /**
         * This shape backs the single entry of the questions list above.
         */
        @Serializable
        data class Bool(
            override val control: Control = Control.BOOL,
            override val label: kotlin.String? = null,
            override val validation: List<JsonElement>? = null
        ): AnswerShape() {
            companion object Constant {
                val type = Control.BOOL.toString()
            }
        }

        @Serializable
        data class Date(
            override val control: Control = Control.DATE,
            override val label: kotlin.String? = null,
            override val validation: List<JsonElement>? = null
        ): AnswerShape() {
            companion object Constant {
                val type = Control.DATE.toString()
            }
        }

        @Serializable
        data class Semiclosed(
            override val control: Control = Control.SEMICLOSED,
            override val label: kotlin.String? = null,
            override val validation: List<JsonElement>? = null,
        ) : AnswerShape() {
            companion object Constant {
                val type = Control.SEMICLOSED.toString()
            }
        }

        @Serializable
        data class YesNoEnum(
            override val control: Control = Control.YES_NO_ENUM,
            override val label: kotlin.String? = null,
            override val validation: List<JsonElement>? = null,
        ) : AnswerShape() {
            companion object Constant {
                val type = Control.YES_NO_ENUM.toString()
            }
        }

        /**
         * Carries no media data itself; only the control, label and raw validation are stored.
         */
        @Serializable
        data class Video(
            override val control: Control = Control.VIDEO,
            override val label: kotlin.String? = null,
            override val validation: List<JsonElement>? = null
        ) : AnswerShape() {
            /**
             * The "type" value is the key that the deserializer compares against.
             */
            companion object Constant {
                val type = Control.VIDEO.toString()
            }
        }

        @Serializable
        data class Audio(
            override val control: Control = Control.AUDIO,
            override val label: kotlin.String? = null,
            override val validation: List<JsonElement>? = null
        ) : AnswerShape() {
            companion object Constant {
                val type = Control.AUDIO.toString()
            }
        }

        /**
         * Besides the shared fields, holds plain option strings and a list of Section entries;
         * either key may be omitted and then decodes as an empty list.
         */
        @Serializable
        data class Enum(
            val values: List<kotlin.String> = emptyList(),
            val sections: List<Section> = emptyList(),
            override val control: Control = Control.ENUM,
            override val label: kotlin.String? = null,
            override val validation: List<JsonElement>? = null
        ) : AnswerShape() {

            companion object Constant {
                val type: kotlin.String = Control.ENUM.toString()
            }
        }

        /**
         * A nested enum, not an AnswerShape subclass, so it has no branch in the serializer; it is
         * written by entry name, REPORT or DENY.
         */
        enum class Section {
            REPORT,
            DENY
        }

        /**
         * Unlike Enum, each option is an object. Decoding fails for any option that lacks
         * followUpType, while its value and text may be omitted and then decode as null.
         */
        @Serializable
        data class EnumString(
            val values: List<Value> = listOf(),
            override val control: Control = Control.ENUM_STRING,
            override val label: kotlin.String? = null,
            override val validation: List<JsonElement>? = null,
        ) : AnswerShape() {
            companion object Constant {
                val type: kotlin.String = Control.ENUM_STRING.toString()
            }

            @Serializable
            data class Value(
                val value: kotlin.String? = null,
                val followUpType: FollowUpType,
                val text: kotlin.String? = null,
            ) {
                /**
                 * Written by entry name, so JSON must use exactly CLARIFIER, RECOMMENDED_CLARIFIER
                 * or QUESTIONS.
                 */
                enum class FollowUpType {
                    CLARIFIER,
                    RECOMMENDED_CLARIFIER,
                    QUESTIONS,
                }
            }
        }
    }

    /**
     * Each entry carries a fixed string in value. Serialization writes the entry name, so code
     * that needs the string must read value explicitly.
     */
    enum class Link(val value: kotlin.String) {
        LOCATION("/question/00000000-0000-0000-0000-000000000005"),
        DATE_OF_BIRTH("/question/00000000-0000-0000-0000-000000000006"),
        CHIEF_COMPLAINT("/question/00000000-0000-0000-0000-000000000007"),
        CARE_RECEIPT("/question/00000000-0000-0000-0000-000000000008"),
        LAB_ENUM_CHIEF_COMPLAINT("00000000-0000-0000-0000-000000000010"),
        PHARMACY_ENUM_CHIEF_COMPLAINT("00000000-0000-0000-0000-000000000011"),
    }
}
