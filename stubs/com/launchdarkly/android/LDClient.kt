package com.launchdarkly.android

// Stand-in for LaunchDarkly's Android client (not served by any registry). It reaches no server: a
// flag has a value only when the app or a test sets one with setFlag; every other flag answers the
// caller's fallback as a default value (reason FLAG_NOT_FOUND). Setting a flag tells its listeners.

import android.app.Application
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class LDClient private constructor(val config: LDConfig) : LDClientInterface {

    var user: LDUser? = null
        private set

    override val isCachingEnabled: Boolean = false

    override fun identify(user: LDUser?) {
        this.user = user
    }

    override fun intVariationDetail(flagKey: String, fallback: Int): EvaluationDetail<Int> =
        detail(flagKey, fallback) { if (it.isJsonPrimitive && it.asJsonPrimitive.isNumber) it.asInt else null }

    override fun stringVariationDetail(flagKey: String, fallback: String): EvaluationDetail<String> =
        detail(flagKey, fallback) { if (it.isJsonPrimitive) it.asString else null }

    override fun jsonVariationDetail(flagKey: String, fallback: JsonElement): EvaluationDetail<JsonElement> =
        detail(flagKey, fallback) { it }

    override fun registerFeatureFlagListener(flagKey: String, listener: FeatureFlagChangeListener) {
        listeners.getOrPut(flagKey) { CopyOnWriteArrayList() }.add(listener)
    }

    override fun unregisterFeatureFlagListener(flagKey: String, listener: FeatureFlagChangeListener) {
        listeners[flagKey]?.remove(listener)
    }

    private fun <T> detail(flagKey: String, fallback: T, read: (JsonElement) -> T?): EvaluationDetail<T> {
        val value = flags[flagKey] ?: return EvaluationDetail(EvaluationReason.Error(EvaluationReason.ErrorKind.FLAG_NOT_FOUND), null, fallback)
        val typed = read(value) ?: return EvaluationDetail(EvaluationReason.Error(EvaluationReason.ErrorKind.WRONG_TYPE), null, fallback)
        return EvaluationDetail(EvaluationReason.Fallthrough, 0, typed)
    }

    companion object {
        private val flags = ConcurrentHashMap<String, JsonElement>()
        private val listeners = ConcurrentHashMap<String, CopyOnWriteArrayList<FeatureFlagChangeListener>>()

        @JvmStatic
        fun init(application: Application, config: LDConfig, user: LDUser, startWaitSeconds: Int): LDClient =
            LDClient(config).also { it.identify(user) }

        /** Sets (or with null clears) a flag's value and tells the flag's listeners. */
        @JvmStatic
        fun setFlag(flagKey: String, value: JsonElement?) {
            if (value == null) flags.remove(flagKey) else flags[flagKey] = value
            listeners[flagKey]?.forEach { it.onFeatureFlagChange(flagKey) }
        }

        @JvmStatic
        fun setFlag(flagKey: String, value: String) = setFlag(flagKey, JsonPrimitive(value))

        @JvmStatic
        fun setFlag(flagKey: String, value: Int) = setFlag(flagKey, JsonPrimitive(value))

        /** Clears every flag and listener (for tests). */
        @JvmStatic
        fun reset() {
            flags.clear()
            listeners.clear()
        }
    }
}
