/*
 * Holds one picker row's text, checkbox visibility and selection state.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.pickerlist

internal data class SelectableItemViewModel(
  val text: String,
  val isCheckboxVisible: Boolean,
  val selected: Boolean
) : PickerListViewModel()
