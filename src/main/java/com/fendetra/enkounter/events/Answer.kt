/*
 * Turns a synced patient answer into visit changes. process finds the Question.Synced in metadata
 * whose eventSequence equals the payload's questionEventSequence, pairs each answer element with
 * that question's answer shapes by position, and turns each pair into transcript items authored by
 * the patient. Along the way, answers to linked questions may replace the visit's location or
 * chief complaint; these are held in local variables and written into the copied visit at the end.
 * Bad input is reported by throwing ProcessingError inside KResult.of, and sanitize separately
 * rewrites the time and string contents of an event.
 */
package com.fendetra.enkounter.events

import com.fendetra.enkounter.AssetReference
import com.fendetra.enkounter.Metadata
import com.fendetra.enkounter.ParticipantReference
import com.fendetra.enkounter.ProcessingError
import com.fendetra.enkounter.TranscriptItem
import com.fendetra.enkounter.Visit
import com.fendetra.enkounter.extensions.KResult
import com.fendetra.enkounter.extensions.addTranscriptItems
import com.fendetra.enkounter.shared.Location
import com.soywiz.klock.DateTime
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonPrimitive

object Answer {

  /**
   * Equals the name of the payloadAnswer property in both event classes below.
   */
  const val path = "payloadAnswer"

  /**
   * answer holds one element per answer shape of the question, matched by position; for a
   * repeatable question each element is instead a JSON array of such values. Both fields have
   * defaults, so a payload missing them still deserializes.
   */
  @Serializable
  data class Payload(
    val questionEventSequence: Int? = null,
    val answer: List<JsonElement?> = listOf()
  )

  /**
   * Holds the same payload as Synced, but without author, sequence or time.
   */
  @Serializable
  data class Unsynced (
    override val encounterId: String,
    override val payloadVersion: Int,
    override val clientEventId: String? = null,
    val payloadAnswer: Payload
  ) : UnsyncedEvent {

    override fun process(visit: Visit, metadata: Metadata): KResult<Visit> {
      TODO("not implemented")
    }
  }

  /**
   * authorId becomes the patient author of every transcript item, and eventTime becomes the
   * timestamp of each one.
   */
  @Serializable
  data class Synced (
    override val encounterId: String,
    override val authorId: String,
    override val eventSequence: Int,
    override val eventTime: Long,
    override val payloadVersion: Int,
    override val clientEventId: String? = null,
    val payloadAnswer: Payload
  ) : SyncedEvent() {

    /**
     * Replace nested [JsonPrimitive] string values with the result of calling [textGetter] with the character count of the
     * string value.
     */
    private fun cleanJson(answer: JsonElement?, textGetter: (Int) -> String): JsonElement? {
      // Strings are replaced, numbers and booleans are kept, and objects and arrays are rebuilt
      // recursively. For example, {"a":"abc","b":[1,"de"]} becomes
      // {"a":textGetter(3),"b":[1,textGetter(2)]}.
      return when (answer) {
        is JsonNull -> answer
        is JsonPrimitive -> if (answer.isString) {
            val conceal = textGetter(answer.content.length)
              return JsonPrimitive(conceal)
        } else {
            answer
        }
        is JsonObject -> JsonObject(answer.mapNotNull { (key, value) -> cleanJson(value, textGetter)?.let { key to it } }.toMap())
        is JsonArray -> JsonArray(answer.mapNotNull { cleanJson(it, textGetter) })
        // Only a top-level list element can be null, because nested object values and array items
        // are non-null, so mapNotNull above never drops anything.
        null -> null
      }
    }

    private fun getQuestion(metadata: Metadata, questionId: Int): Question.Synced? {
      // Events of other types are ignored, and null is returned when no question has this
      // sequence.
      return metadata.events
        .filterIsInstance<Question.Synced>()
        .firstOrNull {
          it.eventSequence == questionId
        }
    }

    private fun getStringValue(answer: JsonElement?): String? {
      // A null answer gives null and an object or array raises a Warning. Otherwise the
      // primitive's content is returned as text, so the number 5 becomes "5".
      return if (answer != null) (answer as? JsonPrimitive ?: throw ProcessingError.Warning("Could not cast JsonElement answer to JsonPrimitive type: $answer", this.toString())).content else null
    }

    private fun <T> getValueForChoice(answer: JsonElement?, values: List<T>): T? {
      if (answer == null) {
        return null
      }
      // For example, answer 1 with values [A, B, C] returns B, while a fractional or non-numeric
      // primitive makes intOrNull null and raises a Warning.
      val primitive = (answer as? JsonPrimitive ?: throw ProcessingError.Warning("Could not cast JsonElement answer to JsonPrimitive type: $answer", toString()))
      // The answer holds the zero-based index of the chosen value
      val choiceIndex = (primitive.intOrNull
        ?: throw ProcessingError.Warning("Expected choice index integer but found: $answer", toString()))

      // With three values, index 3 or above is rejected here rather than failing in the list
      // lookup.
      if (choiceIndex >= values.size) {
        throw ProcessingError.Warning("Choice index '$choiceIndex' is out of bounds for values (count: ${values.size}): $values", toString())
      }

      return values[choiceIndex]
    }

    override fun process(visit: Visit, metadata: Metadata): KResult<Visit> {
      // The block's final expression, the copied visit, is the value that KResult.of receives.
      return KResult.of {
        // After this check the sequence is known to be non-null, which lets it be passed to
        // getQuestion below.
        if (payloadAnswer.questionEventSequence == null) {
          throw ProcessingError.Warning("No question event sequence, answer is meaningless", toString())
        }
        val question: Question.Synced = getQuestion(metadata, payloadAnswer.questionEventSequence)
          ?: throw ProcessingError.Warning("No Question for Answer with expected event sequence ${payloadAnswer.questionEventSequence}", this.toString())

        val patient = ParticipantReference.Patient(authorId)
        val answer = payloadAnswer.answer
        val shapes = question.payloadQuestion.answer
        val timestamp = DateTime(eventTime)
        // These start from the current visit and are reassigned by transcriptItemsFor. If several
        // answers set them, the last one processed wins.
        var nextLocation = visit.location
        var nextChiefComplaint = visit.chiefComplaint

        // A local function, so it can read question, patient and timestamp and reassign the two
        // variables above.
        fun transcriptItemsFor(answer: JsonElement?, shape: Question.AnswerShape): List<TranscriptItem> {
          return when (shape) {
            is Question.AnswerShape.Enum -> {
              getValueForChoice(answer, shape.values)?.let { value: String ->
                if (question.payloadQuestion.link == Question.Link.LOCATION.value) {
                  nextLocation = Location.forString(value)
                    ?: throw ProcessingError.Warning("Location response '$value' did not match any cases in `Location`", this.toString())
                }
                val textMessage = TranscriptItem.TextMessage(
                  author = patient,
                  timestamp = timestamp,
                  text = value
                )
                // Lab and pharmacy enum links make the chosen value the chief complaint.
                if (question.payloadQuestion.link == Question.Link.LAB_ENUM_CHIEF_COMPLAINT.value || question.payloadQuestion.link == Question.Link.PHARMACY_ENUM_CHIEF_COMPLAINT.value) {
                  nextChiefComplaint = textMessage
                }
                listOf(textMessage)
              } ?: listOf()
            }
            is Question.AnswerShape.Integer -> listOf()

            is Question.AnswerShape.Float -> listOf()

            is Question.AnswerShape.String -> {
              // Blank text such as "  " adds no item, which leaves room for the placeholder at the
              // end when nothing else was added.
              getStringValue(answer)?.let { value: String ->
                if (!value.isBlank()) {
                  val textMessage = TranscriptItem.TextMessage(
                    author = patient,
                    timestamp = timestamp,
                    text = value
                  )
                  if (question.payloadQuestion.link == Question.Link.CHIEF_COMPLAINT.value) {
                    nextChiefComplaint = textMessage
                  }
                  listOf(textMessage)
                } else {
                  listOf()
                }
              } ?: listOf()
            }
            is Question.AnswerShape.Picture -> {
              // The string content is used directly as the asset reference of the image.
              getStringValue(answer)?.let { value: String ->
                listOf(
                  TranscriptItem.ImageMessage(
                    author = patient,
                    timestamp = timestamp,
                    image = AssetReference(value)
                  )
                )
              } ?: listOf()
            }
            is Question.AnswerShape.Date -> {
              getStringValue(answer)?.let { value: String ->
                listOf(
                  TranscriptItem.TextMessage(
                    author = patient,
                    timestamp = timestamp,
                    text = value
                  )
                )
              } ?: listOf()
            }
            is Question.AnswerShape.EnumString -> {
              (answer as? JsonArray)?.let { array: JsonArray ->
                if (array.isNotEmpty()) {
                  // The expected form is [index, details?]; for example, [2, "since Monday"] gives
                  // values[2].value followed by "since Monday". A non-primitive first element
                  // makes jsonPrimitive throw, and that exception becomes Fatal.
                  val choiceIndex = try {
                    (array[0].jsonPrimitive.intOrNull ?: throw ProcessingError.Warning("Expected enum string choice index but found: ${array[0]}", this.toString()))
                  } catch (e: ProcessingError.Warning) {
                    // This rethrow is needed so that the Warning raised for a non-integer index is
                    // not turned into Fatal by the general catch below.
                    throw e
                  } catch (e: Exception) {
                    throw ProcessingError.Fatal("Expected primitive type for enum string choice index but found: ${array[0]}")
                  }
                  // An empty string or JSON null gives null, so no details item is added, while
                  // whitespace such as " " survives and becomes "(No response given)" below.
                  val details = if (array.size > 1) {
                    array[1].jsonPrimitive.contentOrNull?.takeIf { it.isNotEmpty() }
                  } else {
                    null
                  }

                  if (choiceIndex >= shape.values.size) {
                    throw ProcessingError.Warning("Expected string value for enum string response but choice index ($choiceIndex) was out of bounds for shape: ${shape.values}", this.toString())
                  }

                  val choice = shape.values[choiceIndex]
                  // A choice entry may carry a null value, and that case is rejected with a
                  // Warning.
                  val value = choice.value ?: throw ProcessingError.Warning("Expected string value for enum string response but found null in shape: ${shape.values}", this.toString())

                  val transcriptItems = mutableListOf<TranscriptItem>()
                  transcriptItems += TranscriptItem.TextMessage(
                    author = patient,
                    timestamp = timestamp,
                    text = value
                  )
                  if (details != null) {
                    transcriptItems += if (details.isBlank()) {
                      TranscriptItem.TextMessage(
                        author = patient,
                        timestamp = timestamp,
                        text = "(No response given)"
                      )
                    } else {
                      TranscriptItem.TextMessage(
                        author = patient,
                        timestamp = timestamp,
                        text = details
                      )
                    }
                  }
                  transcriptItems
                } else {
                  // An empty array is an error, but an answer that is not an array at all yields
                  // no items through the fallback below.
                  throw ProcessingError.Warning("Expected a populated list but found empty: $answer", this.toString())
                }
              } ?: listOf()
            }
            is Question.AnswerShape.YesNoEnum -> listOf()
            is Question.AnswerShape.Video -> listOf()
            is Question.AnswerShape.Audio -> listOf()
            is Question.AnswerShape.Bool -> listOf()
            is Question.AnswerShape.Semiclosed -> listOf()
            is Question.AnswerShape.Skip -> {
              // This adds two messages, a literal "Skip" followed by the chosen value.
              getValueForChoice(answer, shape.values)?.let { value: String ->
                listOf(
                  TranscriptItem.TextMessage(
                    author = patient,
                    timestamp = timestamp,
                    text = "Skip"
                  ),
                  TranscriptItem.TextMessage(
                    author = patient,
                    timestamp = timestamp,
                    text = value
                  )
                )
              } ?: listOf()
            }
          }
        }

        // A null repeatableAnswer counts as false.
        val isRepeatableAnswer = question.payloadQuestion.repeatableAnswer == true
        val transcriptItems: MutableList<TranscriptItem> = mutableListOf<TranscriptItem>()
        if (isRepeatableAnswer) {
          // Each top-level element is one row, zipped with the shapes. A row that is not an array
          // contributes nothing.
          answer.forEach { answerArray ->
            val sublist = (answerArray as? JsonArray)?.let { array: JsonArray ->
              array.zip(shapes) { value, shape ->
                transcriptItemsFor(value, shape)
              }.flatten()
            } ?: listOf()
            transcriptItems.addAll(sublist)
          }
        } else {
          // zip stops at the shorter list, so with 3 answers and 2 shapes the third answer is
          // ignored.
          val answerList = answer.zip(shapes) { value, shape ->
            transcriptItemsFor(value, shape)
          }.flatten()
          transcriptItems.addAll(answerList)
        }

        visit.copy(
          location = nextLocation,
          chiefComplaint = nextChiefComplaint,
          conversations = visit.conversations.addTranscriptItems(
            *transcriptItems.ifEmpty {
              // When no items were produced, one placeholder message is recorded, so the answer
              // still appears in the conversation.
              listOf(
                TranscriptItem.TextMessage(
                  author = patient,
                  timestamp = timestamp,
                  text = "(No response given)"
                )
              )
            }.toTypedArray()
          )
        )
      }
    }

    /**
     * Makes eventTime relative to baseTime (1500 with base 1000 gives 500) and masks every string
     * inside the answers through cleanJson. All other fields are kept.
     */
    override fun sanitize(baseTime: Long, textGetter: (Int) -> String): SyncedEvent {
      return copy(
        eventTime = eventTime - baseTime,
        payloadAnswer = payloadAnswer.copy(
          answer = payloadAnswer.answer.map { cleanJson(it, textGetter) },
        ),
      )
    }
  }
}
