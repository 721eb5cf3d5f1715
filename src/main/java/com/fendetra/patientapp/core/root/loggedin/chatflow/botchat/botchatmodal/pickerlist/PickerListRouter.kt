/*
 * Router for the picker list, binding the view and interactor to their component, with no routing
 * beyond ViewRouter's.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.pickerlist

import com.uber.rib.core.ViewRouter

class PickerListRouter(view: PickerListView, interactor: PickerListInteractor, component: PickerListBuilder.Component) :
        ViewRouter<PickerListView, PickerListInteractor>(view, interactor, component)
