/*
 * Declares an empty class with no constructor parameters, members or supertype.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.pickerlist

class PickerListViewModelAdapter
