package com.fendetra.patientapp.core.redux.state.gson

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken

/**
 * Base class for TypeAdapterFactories that simplify writing of boilerplate Gson code.
 */
abstract class AbstractTypeAdapterFactory : TypeAdapterFactory {

    /**
     * Creates a TypeAdapter for a given Gson instance given a typeToken and class type.
     *
     * @param gson gson instance to use
     * @param typeToken type token for [AbstractGsonType]
     * @param instanceType class of the type we should create a Gson TypeAdapter for
     * @param constructor lambda to construct a TypeAdapter for [ClassType]
     * @param AbstractGsonType The common interface for the objects in our gson json hierarchy to the lowest common denominator. For example in a TypeAdapter for ArrayList<Int> we would use List.
     * @param ClassType A class that is a sub-type of [AbstractGsonType]. For example in a TypeAdapter for ArrayList<Int> we would use ArrayList.
     */
    fun <AbstractGsonType, ClassType> maybeCreateTypeAdapter(
        gson: Gson,
        typeToken: TypeToken<AbstractGsonType>,
        instanceType: Class<ClassType>,
        constructor: () -> TypeAdapter<out ClassType>
    ): TypeAdapter<AbstractGsonType>? {
        // Matches only the exact raw class. A subclass of instanceType gets null here, so Gson
        // moves on to its other factories.
        return if (instanceType == typeToken.rawType) {
            // This unchecked cast holds because the raw type equals ClassType, which is a subtype
            // of AbstractGsonType.
            constructor() as TypeAdapter<AbstractGsonType>
        } else {
            null
        }
    }
}
