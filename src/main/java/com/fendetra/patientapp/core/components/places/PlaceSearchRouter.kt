/*
 * Attaches and detaches the four children of the place search screen: home, bot home, form and
 * list. Each child is built by its builder and kept in a nullable field while it is attached. The
 * home, bot home and form views go into contentView, and the list view goes into fullscreenView.
 * Each detach removes the view, detaches the child and clears the field, so it does nothing when
 * that child is absent. Because each attach overwrites its field, callers should detach a child
 * before attaching it again.
 */
package com.fendetra.patientapp.core.components.places

import android.view.ViewGroup

import com.fendetra.patientapp.core.components.places.bothome.PlaceSearchBotHomeBuilder
import com.fendetra.patientapp.core.components.places.bothome.PlaceSearchBotHomeRouter
import com.fendetra.patientapp.core.components.places.form.PlaceSearchFormBuilder
import com.fendetra.patientapp.core.components.places.form.PlaceSearchFormRouter
import com.fendetra.patientapp.core.components.places.home.PlaceSearchHomeBuilder
import com.fendetra.patientapp.core.components.places.home.PlaceSearchHomeRouter
import com.fendetra.patientapp.core.components.places.list.PlaceSearchListBuilder
import com.fendetra.patientapp.core.components.places.list.PlaceSearchListRouter
import com.uber.rib.core.ViewRouter
import io.reactivex.Observable

class PlaceSearchRouter(
    view: PlaceSearchView,
    interactor: PlaceSearchInteractor,
    component: PlaceSearchBuilder.Component,
    val contentView: ViewGroup,
    val homeBuilder: PlaceSearchHomeBuilder,
    val botHomeBuilder: PlaceSearchBotHomeBuilder,
    val formBuilder: PlaceSearchFormBuilder,
    val searchListBuilder: PlaceSearchListBuilder,
    val fullscreenView: ViewGroup
) : ViewRouter<PlaceSearchView, PlaceSearchInteractor>(
    view,
    interactor,
    component
) {

    /**
     * These four fields are null whenever the matching child is not attached, and the detach
     * methods rely on that to skip work.
     */
    var homeRouter: PlaceSearchHomeRouter? = null
    var botHomeRouter: PlaceSearchBotHomeRouter? = null
    var formRouter: PlaceSearchFormRouter? = null
    var searchListRouter: PlaceSearchListRouter? = null

    fun attachHome(continueClicked: Observable<Unit>, initialPlace: Place?, placeType: PlaceType) {
        // The child is attached to the router tree first, and its view is added to contentView
        // afterwards.
        homeRouter = homeBuilder.build(contentView, continueClicked, initialPlace, placeType).also {
            attachChild(it)
            contentView.addView(it.view)
        }
    }

    fun detachHome() {
        homeRouter?.let {
            contentView.removeView(it.view)
            detachChild(it)
        }
        // This is cleared outside let, so the field ends up null even when nothing was attached.
        homeRouter = null
    }

    fun attachHomeContent(continueClicked: Observable<Unit>, initialPlace: Place?, placeType: PlaceType) {
        botHomeRouter = botHomeBuilder.build(contentView, continueClicked, initialPlace, placeType).also {
            attachChild(it)
            contentView.addView(it.view)
        }
    }

    fun detachHomeContent() {
        botHomeRouter?.let {
            contentView.removeView(it.view)
            detachChild(it)
        }
        botHomeRouter = null
    }

    /**
     * The form has no continue button of its own; it saves through its own header.
     */
    fun attachForm(continueClicked: Observable<Unit>, initialPlace: Place?, placeType: PlaceType) {
        // Unlike home and bot home, the form builder does not receive continueClicked, so that
        // parameter goes unused here.
        formRouter = formBuilder.build(contentView, initialPlace, placeType).also {
            attachChild(it)
            contentView.addView(it.view)
        }
    }

    fun detachForm() {
        formRouter?.let {
            contentView.removeView(it.view)
            detachChild(it)
        }
        formRouter = null
    }

    /**
     * The list covers the whole screen, so its view goes into fullscreenView.
     */
    fun attachList(placeType: PlaceType) {
        // The list is built with fullscreenView as its parent, which is the same container its
        // view is added to.
        searchListRouter = searchListBuilder.build(fullscreenView, placeType).also {
            attachChild(it)
            fullscreenView.addView(it.view)
        }
    }

    fun detachList() {
        searchListRouter?.let {
            fullscreenView.removeView(it.view)
            detachChild(it)
        }
        searchListRouter = null
    }

    /**
     * Only the list child is detached when this router detaches; this hook leaves home, bot home
     * and form alone.
     */
    override fun willDetach() {
        detachList()
    }
}
