package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.autosuggestion

import kotlin.text.findAnyOf

/**
 * Display state for the autosuggestion list. isNoResultsVisible is set independently of isVisible,
 * so a short query with no suggestions still has it true.
 */
data class AutosuggestionListViewModel(
    val isVisible: Boolean,
    val isNoResultsVisible: Boolean,
    val suggestions: List<AutosuggestionItemViewModel>,
    val customAnswer: String?
) {
    companion object {
        /**
         * Converts the given list of suggestions into an AutosuggestionListViewModel, highlighting
         * the first substring in each suggestion that matches the given query, ignoring case.
         *
         * @param query The search term being queried.
         * @param suggestions The list of all matching suggestions for the given query.
         */
        @JvmStatic
        fun fromData(query: String, suggestions: List<String>): AutosuggestionListViewModel {
            // Trimming first means leading or trailing spaces change neither the highlight, the
            // visibility nor the custom answer.
            val trimmedQuery = query.trim()

            // Convert all the suggestions into ViewModels, finding the match indices in each one
            val suggestionViewModels = suggestions.map { suggestion ->
                val matchIndexStart = suggestion.findAnyOf(listOf(trimmedQuery), ignoreCase = true)?.first
                // Only the first case-insensitive match is highlighted, as a half-open range. For
                // example, query "asp" in "Aspirin" gives MatchGroup(0, 3).
                val matchGroups =
                    if (matchIndexStart == null) emptyList() else listOf(MatchGroup(matchIndexStart, matchIndexStart + trimmedQuery.length))

                AutosuggestionItemViewModel(
                    fullText = suggestion,
                    matchGroups = matchGroups
                )
            }

            // List should be visible when given query is at least three characters
            val shouldListBeVisible = trimmedQuery.length >= MIN_QUERY_LENGTH

            // No Results should be visible when there are no autocompletions for the given query
            val shouldNoResultsBeVisible = suggestions.isEmpty()

            // Custom answer should be visible when the given query is not an exact match to any
            // of the suggestions and is at least three characters
            val shouldCustomAnswerBeVisible = !suggestions.any { it.equals(trimmedQuery, ignoreCase = true) } &&
                    trimmedQuery.length >= MIN_QUERY_LENGTH

            // Null signals the custom answer row should be hidden.
            val customAnswerText = if (shouldCustomAnswerBeVisible) trimmedQuery else null

            return AutosuggestionListViewModel(
                isVisible = shouldListBeVisible,
                isNoResultsVisible = shouldNoResultsBeVisible,
                suggestions = suggestionViewModels,
                customAnswer = customAnswerText
            )
        }

        /**
         * Queries shorter than this after trimming hide both the list and the custom answer.
         */
        const val MIN_QUERY_LENGTH = 3
    }
}
