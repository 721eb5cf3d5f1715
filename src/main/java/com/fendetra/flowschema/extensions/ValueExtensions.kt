package com.fendetra.flowschema.extensions

import com.fendetra.flowschema.ProcessingError
import com.fendetra.flowschema.stripVariableReferenceSymbol
import com.fendetra.flowschema.models.shared.DataType
import com.fendetra.flowschema.models.shared.FlowValue
import com.fendetra.flowschema.models.shared.TypedValue
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.int
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull

/** Compile [TypedValue] based on the [values] and return an instance of [TypedValue] 
 *
 * @param values A map of [TypedValue] objects used to resolve variable references
 *
 * @return An instance of [TypedValue] or null if the receiver is null or a referenced variable could not be resolved
 */
public fun TypedValue?.compileValue(values: Map<String, TypedValue>): TypedValue? {
    if (this == null) return null

    return try {
        when(this.type) {
            DataType.NULL -> TypedValue(DataType.NULL, JsonNull)
            DataType.STRING -> {
                // Content containing ∆ is resolved as a variable reference or {∆...} interpolation
                val content = this.value.getPrimitive()?.contentOrNull
                    ?: return TypedValue(DataType.STRING, JsonNull)

                if (content.contains("\u2206")) {
                    val typedValue = evaluateExpression(content, values)
                    if(typedValue != null) {
                        typedValue
                    } else {
                        throw ProcessingError.Fatal("Could not compile value with string: $content")
                    }
                } else {
                    TypedValue(
                        type = this.type,
                        value = content.toJsonElement()
                    )
                }
            }

            DataType.BOOLEAN -> {
                // Non-boolean content is treated as a variable reference
                val jsonValue = this.value.getPrimitive()
                when {
                    jsonValue == null -> TypedValue(this.type, JsonNull)
                    // booleanOrNull also parses string content, so the string "true" is stored as
                    // the boolean literal true.
                    jsonValue.isBoolean() -> TypedValue(this.type, JsonPrimitive(jsonValue.boolean))
                    else -> {
                        val key = jsonValue.content.stripVariableReferenceSymbol()
                        val typedValue = values[key]
                        // An unknown variable gives JsonNull, and the found value is kept even if
                        // it is not a boolean.
                        TypedValue(this.type, typedValue?.value ?: JsonNull)
                    }
                }
            }

            DataType.NUMBER -> {
                // Non-numeric content is evaluated as an expression, falling back to the raw value
                val jsonValue = this.value.getPrimitive()
                when {
                    jsonValue == null -> TypedValue(this.type, JsonNull)
                    jsonValue.isNumber() -> TypedValue(this.type, JsonPrimitive(jsonValue.intOrNull ?: jsonValue.longOrNull ?: jsonValue.doubleOrNull))
                    else -> {
                        val resolvedValue = if(jsonValue.contentOrNull == null) {
                            JsonNull
                        } else {
                            // When the expression cannot be resolved, the unresolved original
                            // value is kept rather than JsonNull.
                            evaluateExpression(jsonValue.content, values)?.value ?: this.value
                        }
                        TypedValue(this.type, resolvedValue)
                    }
                }
            }

            DataType.ARRAY -> {
                // Non-array content is only resolved when it references a variable
                val value = this.value
                when {
                    value.isArray() -> {
                        val elements = value.jsonArray.map {
                            // Each element is typed from its own JSON, so string elements
                            // containing ∆ are resolved recursively.
                            TypedValue(
                                type = it.getType(),
                                value = it
                            ).compileValue(values)?.value ?: JsonNull
                        }
                        TypedValue(this.type, JsonArray(elements))
                    }
                    else -> {
                        val jsonValue = value.getPrimitive()
                        val resolvedValue =
                            if (jsonValue?.contentOrNull?.contains("\u2206") == true) {
                                // May return null, which makes compileValue return null for this
                                // value.
                                evaluateExpression(jsonValue.content, values)
                            } else {
                                // Content without ∆ cannot be turned into an array, so it
                                // collapses to an empty ARRAY value.
                                TypedValue(this.type, JsonNull)
                            }
                        resolvedValue
                    }
                }
            }

            DataType.DICTIONARY -> {
                // Non-object content is only resolved when it references a variable
                val jsonValue = this.value
                when {
                    jsonValue.isObject() -> {
                        val dictionary = jsonValue.jsonObject.map {
                            it.key to (TypedValue(
                                type = it.value.getType(),
                                value = it.value
                            ).compileValue(values)?.value ?: JsonNull)
                        }.toMap()
                        TypedValue(this.type, dictionaryToJsonElement(dictionary))
                    }
                    else -> {
                        val value = jsonValue.getPrimitive()
                        val resolvedValue =
                            if (value?.contentOrNull?.contains("\u2206") == true) {
                                evaluateExpression(value.content, values)
                            } else {
                                // Content without ∆ cannot be turned into an object, so it
                                // collapses to an empty DICTIONARY value.
                                TypedValue(this.type, JsonNull)
                            }
                        resolvedValue
                    }
                }
            }
        }
    } catch(e: Exception) {
        // Any exception in the branches, including the Fatal thrown for an unresolvable string,
        // ends here, so a failed compile keeps the declared type with JsonNull instead of
        // propagating.
        TypedValue(this.type, JsonNull)
    }
}

/** Return the receiver as a [JsonPrimitive]
 *
 * @return An instance of [JsonPrimitive] or null if the receiver is not a primitive
 */
internal fun JsonElement.getPrimitive(): JsonPrimitive? {
    var primitive: JsonPrimitive? = null
    try {
        // jsonPrimitive throws for objects and arrays; JsonNull is itself a primitive and is
        // returned as is.
        primitive = this.jsonPrimitive
    } catch (e: Exception) {}
    return primitive
}

/** Determine type of [JsonElement] 
 *
 * @receiver An instance of a [JsonElement] to determine type of 
 *
 * @return An instance of [DataType] representing type of receiver
 */
internal fun JsonElement.getType(): DataType {
    val value = this
    return when {
        // JsonNull is tested first because it is also a primitive and would otherwise be typed
        // STRING.
        value is JsonNull -> DataType.NULL
        value.isPrimitive() -> {
            when {
                // Content is parsed regardless of quoting, so the JSON string "5" is typed NUMBER
                // and "false" BOOLEAN.
                value.isBoolean() -> DataType.BOOLEAN
                value.isNumber() -> DataType.NUMBER
                else -> DataType.STRING
            }
        }
        value.isObject() -> DataType.DICTIONARY
        value.isArray() -> DataType.ARRAY
        else -> DataType.STRING
    }
}

/** Return the contents of a [JsonElement] as a string, removing surrounding double quotes from primitive contents
 *
 * @receiver An instance of [JsonElement]
 *
 * @return The un-quoted primitive content, the JSON text of an object or array, or null for any other element
 */
internal val JsonElement.unquotedString: String? get() {
    return when {
        this.isPrimitive() -> {
            // JsonNull has no content and becomes the empty string; a content of "\"a\"" becomes
            // a.
            val unquotedString = this.getPrimitive()?.contentOrNull ?: ""
            unquotedString.removeSurrounding("\"", "\"")
        }
        this.isObject() -> {
            val dictionary = try { this.jsonObject } catch (e: Exception) { null }
            dictionary?.toString() ?: ""
        }
        this.isArray() -> {
            val array = try { this.jsonArray } catch (e: Exception) { null }
            array?.toString() ?: ""
        }
        else -> null
    }
}

internal fun JsonElement.isArray(): Boolean {
    return try {
        this.jsonArray
        true
    } catch (e: Exception) {
        false
    }
}

internal fun JsonElement.isBoolean(): Boolean = this.getPrimitive()?.booleanOrNull != null

internal fun JsonElement.isInt(): Boolean = this.getPrimitive()?.intOrNull != null

/** Check whether the receiver holds an int, long or double value */
internal fun JsonElement.isNumber(): Boolean =
    this.isInt() || this.getPrimitive()?.longOrNull != null || this.getPrimitive()?.doubleOrNull != null

internal fun JsonElement.isObject(): Boolean {
    return try {
        this.jsonObject
        true
    } catch (e: Exception) {
        false
    }
}

internal fun JsonElement.isPrimitive(): Boolean = this.getPrimitive() != null

/** Wrap a String in a [JsonPrimitive]
 *
 * @receiver String content
 *
 * @return An instance of [JsonElement] holding the receiver
 */
internal fun String.toJsonElement(): JsonElement = JsonPrimitive(this)

/** Convert Map<*> [Any] data type to a [JsonElement] wrapped in a [JsonObject] collection type 
 *
 * @param dictionary A map with String keys
 *
 * @return An instance of type [JsonElement] wrapped in a [JsonObject]
 */
internal fun dictionaryToJsonElement(dictionary: Map<*, *>): JsonElement {
    return JsonObject(dictionary.map {
        // Only String keys can become JSON object keys; any other key fails the whole conversion.
        val key = it.key as? String ?: throw ProcessingError.Fatal("An unknown error occurred parsing dictionary: $dictionary")
        val value = when (it.value) {
            // FlowValue entries contribute the JSON of their typed value.
            null -> JsonNull
            is FlowValue -> (it.value as FlowValue).getTypedValue().value
            is JsonElement -> it.value as JsonElement
            is Map<*, *> -> dictionaryToJsonElement(it.value as Map<*, *>)
            is List<*> -> listToJsonElement(it.value as List<*>)
            is Number -> JsonPrimitive(it.value as Number)
            is Boolean -> JsonPrimitive(it.value as Boolean)
            is String -> JsonPrimitive(it.value as String)
            else -> throw ProcessingError.Fatal("An unknown error occurred parsing map at Key: $key\nValue: ${it.value}\nType: ${it.value!!::class.simpleName}\nMap: $dictionary")
        }
        key to value
    }.toMap())
}

/** Convert List<*> [Any] data type to a [JsonElement] wrapped in a [JsonArray] collection type 
 *
 * @param list A list of convertible values
 *
 * @return An instance of type [JsonElement] wrapped in a [JsonArray]
 */
internal fun listToJsonElement(list: List<*>): JsonElement {
    return JsonArray(list.map {
        when (it) {
            null -> JsonNull
            is FlowValue -> it.getTypedValue().value
            is JsonElement -> it
            is Map<*, *> -> dictionaryToJsonElement(it)
            is List<*> -> listToJsonElement(it)
            is Number -> JsonPrimitive(it)
            is Boolean -> JsonPrimitive(it)
            is String -> JsonPrimitive(it)
            else -> throw ProcessingError.Fatal("An unknown error occurred parsing array at element: $it\nType: ${it!!::class.simpleName}\nArray: $list")
        }
    })
}

/** Wrap a [JsonElement] in a [TypedValue] with a matching [DataType]
 *
 * @receiver An instance of [JsonElement]
 *
 * @return [TypedValue] instance
 */
public fun JsonElement.toTypedValue(): TypedValue {
    val value = this
    return when(value) {
        is JsonNull -> TypedValue(DataType.NULL, JsonNull)
        is JsonObject -> TypedValue(DataType.DICTIONARY, value)
        is JsonArray -> TypedValue(DataType.ARRAY, value)
        is JsonPrimitive -> {
            when {
                // Boolean is tested before int so "true" is never typed as a number.
                value.booleanOrNull != null -> TypedValue(DataType.BOOLEAN, value)
                value.intOrNull != null -> TypedValue(DataType.NUMBER, value)
                value.contentOrNull != null -> TypedValue(DataType.STRING, value)
                else -> TypedValue(DataType.NULL, JsonNull)
            }
        }
    }
}

/** Evaluate and resolve expression literal to a valid [TypedValue]
 *
 * @param input Expression literal
 * @param values Snapshot values used to evaluate expressions referencing snapshot data
 *
 * @return An instance of [TypedValue] as a thin data wrapper representation of the parsed input
 *
 */
public fun evaluateExpression(
    input: String,
    values: Map<String, TypedValue>,
): TypedValue? {
    // A reference without braces, such as "∆name" or "∆user.name", is resolved whole; once "{∆"
    // appears the input is treated as interpolated text.
    if(!input.contains("{\u2206") && input.contains("\u2206")) {
        return evaluateVariable(input, values)
    }

    // Matches a brace-wrapped reference with no nested braces. With user = {"name":"Ann"}, "Hi
    // {∆user.name}!" becomes "Hi Ann!".
    val variablePattern = Regex("\\{\u2206[^{}]+}")
    val matches = variablePattern.findAll(input)
    var result = input
    matches.forEachIndexed { index, match ->
        val variable = evaluateVariable(match.value, values)

        // If the variable is null, do not resolve the whole expression as a variable could be null value
        if(variable == null) {
            // forEachIndexed is inline, so this returns null from evaluateExpression itself and
            // leaves the rest of the input unsubstituted.
            return null
        } else {
            // The last matched variable must resolve to a primitive value
            if(!variable.value.isPrimitive() && index == matches.count() - 1) {
                throw ProcessingError.Fatal("Arrived at a primitive value before traversing the entire value path: $input")
            }

            // replace swaps every occurrence of this placeholder text, so a reference repeated in
            // the input is substituted in one pass.
            result = result.replace(match.value, variable.value.jsonPrimitive.content)
        }
    }

    // The result is always a string primitive, but toTypedValue reads its content, so "{∆count}"
    // with count 42 yields NUMBER and "true" yields BOOLEAN.
    return result.toJsonElement().toTypedValue()
}

/** Resolve a variable reference, optionally with a path of object keys and array indices
 *
 * @param variable Variable reference, optionally wrapped in braces
 * @param values Snapshot values used to resolve the reference
 *
 * @return The resolved [TypedValue] or null if it could not be found
 */
public fun evaluateVariable(variable: String, values: Map<String, TypedValue>): TypedValue? {
    val value = variable.removePrefix("{")
        .removeSuffix("}")

    return when {
        !value.contains(".") && !value.contains("[") -> {
            // Single snapshot value reference
            values[value.stripVariableReferenceSymbol()]
        }
        else -> {
            val keys = mutableListOf<String>()
            // The outer braces were already removed into value, so this strip usually changes
            // nothing.
            value.removePrefix("{")
                .removeSuffix("}")
                .split(".").forEach {
                    keys.addAll(
                        it.split("[").map { value ->
                            value.replace("]", "")
                        }
                    )
                }
            var element : JsonElement? = null
            var targetValues = keys.toMutableList()
            while(targetValues.isNotEmpty()) {
                val key = targetValues.removeAt(0)

                element = when {
                    // The ∆ key loads the root from the snapshot map and replaces whatever element
                    // was reached before it.
                    key.startsWith("\u2206") -> {
                        val typedValue = values[key.stripVariableReferenceSymbol()]
                        if(typedValue == null) {
                            throw ProcessingError.Fatal("Expected an value for key $key but found null: $value")
                        }
                        typedValue.value
                    }
                    // Any all-digit key is treated as an array index, even when the current
                    // element is an object; an index out of range throws.
                    key.toIntOrNull() != null -> { // Is an index identifier
                        val jsonArray = element?.jsonArray ?: throw ProcessingError.Fatal("Expected an array but found null: $value")
                        jsonArray[key.toInt()]
                    }
                    // The path must start with a ∆ key, otherwise there is no element to look the
                    // name up in.
                    element == null -> {
                        throw ProcessingError.Fatal("Expected an object but found null: $value")
                    }
                    else -> {
                        val jsonObject = element.jsonObject
                        // A missing key leaves element null, so a further key throws and a final
                        // one makes the result null.
                        jsonObject[key]
                    }
                }
            }
            // Converts the element reached at the end of the path.
            return element?.toTypedValue()
        }
    }
}
