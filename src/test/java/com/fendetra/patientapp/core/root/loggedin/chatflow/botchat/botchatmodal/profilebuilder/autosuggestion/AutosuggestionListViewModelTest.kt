package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.autosuggestion

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The search keyboards' list rules (medication, allergy, condition search): shown from three characters on, the typed
 * text offered as a custom answer unless it names a suggestion, and the first match highlighted.
 */
class AutosuggestionListViewModelTest {

    @Test
    fun `a short query hides the list and offers no custom answer`() {
        val viewModel = AutosuggestionListViewModel.fromData(" as ", listOf("Aspirin"))

        assertFalse(viewModel.isVisible)
        assertNull(viewModel.customAnswer)
    }

    @Test
    fun `a query offers itself as a custom answer and highlights its match`() {
        val viewModel = AutosuggestionListViewModel.fromData("asp ", listOf("Aspirin", "Baby aspirin"))

        assertTrue(viewModel.isVisible)
        assertFalse(viewModel.isNoResultsVisible)
        assertEquals("asp", viewModel.customAnswer)
        assertEquals(listOf(MatchGroup(0, 3)), viewModel.suggestions[0].matchGroups)
        assertEquals(listOf(MatchGroup(5, 8)), viewModel.suggestions[1].matchGroups)
    }

    @Test
    fun `a query naming a suggestion is not offered again, and no suggestions shows no results`() {
        assertNull(AutosuggestionListViewModel.fromData("ASPIRIN", listOf("Aspirin")).customAnswer)
        assertTrue(AutosuggestionListViewModel.fromData("zzz", emptyList()).isNoResultsVisible)
    }
}
