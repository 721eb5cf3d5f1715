/*
 * Serves as the closed base type for rows shown in the picker list.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.pickerlist

sealed class PickerListViewModel
