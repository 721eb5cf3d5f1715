package com.fendetra.enkounter.events

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject

object Question {
  /**
   * Each constant's name is the value matched against the JSON "control" field, so renaming one
   * changes which input is accepted.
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
    SKIP
  }

  /**
   * Validation metadata with an optional label.
   */
  open class Validation(
    val label: String?
  )

  /**
   * An abstract baseclass to represent each case when an Answer is NOT NULL.
   */
  @Serializable(with = AnswerShape.Companion::class)
  sealed class AnswerShape {
    abstract val control: Control
    abstract val label: kotlin.String?
    abstract val validation: List<JsonElement>?

    /** Custom Serializer for sealed class */
    companion object : JsonContentPolymorphicSerializer<AnswerShape>(AnswerShape::class) {

      // Chooses the concrete subclass from the "control" field alone. A missing field gives null
      // and falls to the else branch, so it throws instead of picking a default.
      override fun selectDeserializer(element: JsonElement): DeserializationStrategy<AnswerShape> {
        // jsonObject throws IllegalArgumentException when the element is not a JSON object.
        return when (val typeVal = element.jsonObject["control"]?.toString()) {
          String.type -> String.serializer()
          Integer.type -> Integer.serializer()
          Float.type -> Float.serializer()
          Bool.type -> Bool.serializer()
          SemiClosed.type -> SemiClosed.serializer()
          Enum.type -> Enum.serializer()
          EnumString.type -> EnumString.serializer()
          YesNoEnum.type -> YesNoEnum.serializer()
          Picture.type -> Picture.serializer()
          Video.type -> Video.serializer()
          Audio.type -> Audio.serializer()
          Date.type -> Date.serializer()
          Skip.type -> Skip.serializer()
          else -> throw SerializationException("unknown control element: $typeVal")
        }
      }
    }

    @Serializable
    data class Video(
      override val control: Control = Control.VIDEO,
      override val label: kotlin.String? = null,
      override val validation: List<JsonElement>? = null
    ) : AnswerShape() {
      /**
       * The "type" value is the key that the polymorphic selector compares against.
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

  }

}
