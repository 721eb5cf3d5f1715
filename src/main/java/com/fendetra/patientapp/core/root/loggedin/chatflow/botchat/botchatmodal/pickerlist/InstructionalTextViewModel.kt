package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.pickerlist

/**
 * The optional instructions shown above the options.
 */
data class InstructionalTextViewModel(val text: String) : PickerListViewModel()
