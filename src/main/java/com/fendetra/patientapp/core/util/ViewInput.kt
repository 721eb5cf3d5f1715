package com.fendetra.patientapp.core.util

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.fendetra.patientapp.core.util.observables.throttledClick
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.editorActions
import io.reactivex.Observable
import io.reactivex.ObservableEmitter

fun View.showKeyboard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

fun View.hideKeyboard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(windowToken, 0)
}

/**
 * VISIBLE when true, GONE when false.
 */
var View.visible: Boolean
    get() = visibility == View.VISIBLE
    set(value) {
        visibility = if (value) View.VISIBLE else View.GONE
    }

/**
 * INVISIBLE when true (the view keeps its space), VISIBLE when false.
 */
var View.invisible: Boolean
    get() = visibility == View.INVISIBLE
    set(value) {
        visibility = if (value) View.INVISIBLE else View.VISIBLE
    }

val ViewGroup.children: List<View>
    get() = getChildren()

/**
 * Every view below this one, each parent before its children.
 */
fun ViewGroup.descendants(): List<View> = children.flatMap { child ->
    listOf(child) + ((child as? ViewGroup)?.descendants() ?: emptyList())
}

/**
 * Every click, without throttling.
 */
fun View.immediateClicks(): Observable<Unit> = clicks()

fun View.throttledClicks(): Observable<Unit> = throttledClick()

/**
 * Clicks, including those an accessibility service performs on the view.
 */
fun View.clicksWithAccessibility(): Observable<Unit> = throttledClick()

/**
 * Clicks on this view, shared by all subscribers.
 */
fun View.getOnClicks(): Observable<Unit> = getOnClicks { emitter ->
    setOnClickListener { emitter.onNext(Unit) }
    emitter.setCancellable { setOnClickListener(null) }
}

/**
 * Clicks that [register] routes to the emitter, shared by all subscribers.
 */
fun getOnClicks(register: (ObservableEmitter<Unit>) -> Unit): Observable<Unit> =
    Observable.create<Unit> { emitter -> register(emitter) }.share()

/**
 * The editor actions of [actionId] only; the view handles them.
 */
fun TextView.onEditorActionsOfType(actionId: Int): Observable<Unit> =
    editorActions { it == actionId }.filter { it == actionId }.map { }
