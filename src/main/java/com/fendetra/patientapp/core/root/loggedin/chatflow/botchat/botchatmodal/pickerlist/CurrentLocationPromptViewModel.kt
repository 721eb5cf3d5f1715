/*
 * Row model for the current-location prompt, holding its label and whether it shows as selected.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.pickerlist

data class CurrentLocationPromptViewModel(val text: String,
                                          val selected: Boolean) : PickerListViewModel()
