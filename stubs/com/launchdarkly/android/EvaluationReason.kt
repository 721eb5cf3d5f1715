package com.launchdarkly.android

// Stand-in for LaunchDarkly's Android client: why a variation was chosen.

sealed class EvaluationReason(val kind: Kind) {
    enum class Kind { OFF, FALLTHROUGH, TARGET_MATCH, RULE_MATCH, PREREQUISITE_FAILED, ERROR }

    enum class ErrorKind { CLIENT_NOT_READY, FLAG_NOT_FOUND, MALFORMED_FLAG, USER_NOT_SPECIFIED, WRONG_TYPE, EXCEPTION }

    object Off : EvaluationReason(Kind.OFF)

    object Fallthrough : EvaluationReason(Kind.FALLTHROUGH)

    object TargetMatch : EvaluationReason(Kind.TARGET_MATCH)

    class RuleMatch(val ruleIndex: Int, val ruleId: String) : EvaluationReason(Kind.RULE_MATCH)

    class PrerequisiteFailed(val prerequisiteKey: String) : EvaluationReason(Kind.PREREQUISITE_FAILED)

    class Error(val errorKind: ErrorKind) : EvaluationReason(Kind.ERROR)
}
