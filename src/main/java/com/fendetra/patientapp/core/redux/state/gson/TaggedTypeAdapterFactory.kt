/*
 * Encodes any value of a base interface as a two-element JSON array [tag, body]. The tag names the
 * concrete class through the tags map. The body comes from the adapter Gson would pick next for
 * that class. Every type assignable to the base interface is claimed, and nullSafe lets JSON null
 * pass through.
 */
package com.fendetra.patientapp.core.redux.state.gson

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import kotlin.reflect.KClass

class TaggedTypeAdapterFactory<BaseInterfaceType : Any>(
    val baseInterface: KClass<BaseInterfaceType>,
    val tags: Map<String, KClass<out BaseInterfaceType>>
) : TypeAdapterFactory {

    override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        return if (baseInterface.java.isAssignableFrom(type.rawType)) {
            Adapter<Any>(gson, tags)
                .nullSafe() as TypeAdapter<T>
        } else {
            null
        }
    }

    inner class Adapter<T : Any>(
        val gson: Gson,
        val tags: Map<String, KClass<*>>
    ) : TypeAdapter<T>() {

        /**
         * The match is on the exact class, so a subclass of a mapped class has no tag and throws.
         * For example, with tags {"a" to A::class}, an A is written as ["a", <A's usual JSON>].
         */
        override fun write(writer: JsonWriter, data: T) {
            val type = tags.entries.find { (_, v) ->
                v == data::class
            }?.key ?: error("Tag missing from Gson adapter during encode")

            // getDelegateAdapter skips this factory. Plain getAdapter would return this same
            // tagged adapter and recurse without end.
            val delegateAdapter = gson.getDelegateAdapter(this@TaggedTypeAdapterFactory, data.javaClass.asTypeToken() as TypeToken<T>)
            writer.beginArray()
            writer.value(type)
            delegateAdapter.write(writer, data)
            writer.endArray()
        }

        override fun read(reader: JsonReader): T {
            reader.beginArray()

            val type = reader.nextString()
            // An unknown tag throws IllegalStateException before the body is read.
            val typeKClass = tags[type] ?: error("Tag missing from Gson adapter during decode")
            val out = gson.getDelegateAdapter(this@TaggedTypeAdapterFactory, @Suppress("UNCHECKED_CAST") (typeKClass.java as Class<out T>).asTypeToken<T>())
                .read(reader)

            reader.endArray()
            return out
        }

    }
}
