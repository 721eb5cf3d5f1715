package com.fendetra.patientapp.core.redux.state.gson

import com.google.gson.reflect.TypeToken

/**
 * The Gson type token of this class.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Class<out T>.asTypeToken(): TypeToken<T> = TypeToken.get(this) as TypeToken<T>

