package com.launchdarkly.android

// Stand-in for LaunchDarkly's Android client: the user flags are evaluated for.

class LDUser private constructor(val key: String, val anonymous: Boolean, val custom: Map<String, Any>) {

    /**
     * Only key, anonymous and custom here; LaunchDarkly's also takes name, email.
     */
    class Builder(private val key: String) {
        private var anonymous = false
        private val custom = linkedMapOf<String, Any>()

        fun anonymous(anonymous: Boolean): Builder = apply { this.anonymous = anonymous }

        fun custom(name: String, value: String?): Builder = apply { if (value != null) custom[name] = value }

        fun custom(name: String, value: Number?): Builder = apply { if (value != null) custom[name] = value }

        fun build(): LDUser = LDUser(key, anonymous, custom.toMap())
    }
}
