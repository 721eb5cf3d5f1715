package com.launchdarkly.android

// Stand-in for LaunchDarkly's Android client: client settings (no network is used).

class LDConfig private constructor(val mobileKey: String?, val evaluationReasons: Boolean) {

    /**
     * Two settings only; LaunchDarkly's builder offers many more.
     */
    class Builder {
        private var mobileKey: String? = null
        private var evaluationReasons = false

        fun setMobileKey(mobileKey: String): Builder = apply { this.mobileKey = mobileKey }

        fun setEvaluationReasons(evaluationReasons: Boolean): Builder = apply { this.evaluationReasons = evaluationReasons }

        fun build(): LDConfig = LDConfig(mobileKey, evaluationReasons)
    }
}
