package com.fendetra.patientapp.core.dependencies.android

import com.fendetra.patientapp.core.redux.state.gson.StateTypeAdapters
import com.google.gson.Gson
import com.google.gson.GsonBuilder

class AppModuleV2 {
    /**
     * The one Gson of the graph, with the app's state type adapters registered.
     */
    fun provideGson(): Gson = GsonBuilder().also { StateTypeAdapters.registerTypeAdapters(it) }.create()
}
