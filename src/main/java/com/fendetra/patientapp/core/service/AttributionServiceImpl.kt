/*
 * Calls AttributionApiTarget for the signed-in patient and keeps a local view of plan options.
 * getAttributionInfo fills planOptionMap from the response body, keyed by referrerCode, and both
 * it and postExistingAttribution push the map's values to planOptionSubject, which subscribers
 * read through planOptions. postNewAttribution and postExistingAttribution both go through
 * postAttributionInfo, which turns each response into a success, a 409 failure or a generic
 * failure. Each request method needs identityService.patientId to be set before it is called.
 */
package com.fendetra.patientapp.core.service

import com.fendetra.patientapp.core.isSuccess
import com.fendetra.patientapp.core.network.model.attribution.PostAttributionRequest
import com.fendetra.patientapp.core.network.target.AttributionApiTarget
import com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.subscription.PlanOptionModel
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject

class AttributionServiceImpl(
    val api: AttributionApiTarget,
    val identityService: IdentityService
) :
    AttributionService {
    /**
     * A BehaviorSubject replays the latest list to new subscribers, and hide() keeps callers of
     * planOptions from pushing values into it.
     */
    val planOptionSubject: BehaviorSubject<List<PlanOptionModel>> = BehaviorSubject.create()
    override val planOptions: Observable<List<PlanOptionModel>> = planOptionSubject.hide()

    /**
     * Keyed by referrerCode, so a later entry with the same code replaces the earlier one; this
     * class only adds or replaces entries and never removes them.
     */
    val planOptionMap: MutableMap<String, PlanOptionModel> = mutableMapOf()

    override fun getAttributionInfo(): Single<GetAttributionResponse> {
        // The !! throws a NullPointerException at call time, before any Single exists, when no
        // patient id is set.
        return identityService
            .patientId!!
            .let { patientId ->
                api.getAttributionInfo(patientId, "Getting attribution info, patientId=$patientId")
                    .map { response ->
                        val info = response.response()?.body()

                        // A successful response with a null body counts as a failure and leaves
                        // the map untouched.
                        when {
                            response.isSuccess && info != null -> {
                                val result = GetAttributionResponseSuccess(info)
                                result.body.forEach {
                                    planOptionMap[it.referrerCode] = it.asPlanOptionModel()
                                }
                                // The list follows the map's iteration order; mutableMapOf keeps
                                // insertion order, so a replaced referrerCode keeps its original
                                // position.
                                planOptionSubject.onNext(planOptionMap.values.toList())
                                result
                            }
                            else -> GetAttributionResponseFailure
                        }
                    }
            }
    }

    /**
     * Shared by both post methods; it only maps the response and does not touch planOptionMap or
     * the subject.
     */
    fun postAttributionInfo(
        referrerCode: String,
        version: Int,
        active: Boolean
    ): Single<PostAttributionResponse> {
        return PostAttributionRequest(referrerCode, version, active)
            .let { request ->
                identityService.patientId!!
                    .let { patientId ->
                        api.postAttributionInfo(
                            patientId,
                            request,
                            "Posting attribution info, '" +
                                    "patientId: $patientId, " +
                                    "referrerCode: ${request.referrerCode}, " +
                                    "version: ${request.version}, " +
                                    "active: ${request.active}'"
                        ).map { response ->
                            val info = response.response()?.body()

                            when {
                                response.isSuccess && info != null -> {
                                    PostAttributionResponseSuccess(info)
                                }
                                // Checked only after the success case, so a 409 status yields
                                // PostAttributionResponseFailure409, while any other failing code,
                                // or a success with a null body, yields
                                // PostAttributionResponseFailure.
                                response.response()?.code() == 409 -> {
                                    PostAttributionResponseFailure409
                                }
                                else -> PostAttributionResponseFailure
                            }
                        }
                    }
            }
    }

    override fun postNewAttribution(referrerCode: String, version: Int, active: Boolean)
            : Single<PostAttributionResponse> {
        return postAttributionInfo(referrerCode, version, active)
            .doOnSuccess(PostAttributionSuccessConsumer(this))
    }

    override fun postExistingAttribution(model: PlanOptionModel): Single<PostAttributionResponse> {
        return postAttributionInfo(model.referrerCode, model.version, model.active)
            .map {
                // On success the server's returned model is stored under its own referrerCode.
                when (it) {
                    is PostAttributionResponseSuccess -> {
                        val updatedModel = it.body.asPlanOptionModel()
                        planOptionMap[updatedModel.referrerCode] = updatedModel
                    }

                    // On failure the option is put back to its opposite active state
                    is PostAttributionResponseFailure, PostAttributionResponseFailure409 -> {
                        // For example, a model sent with active=true that fails is stored with
                        // active=false and keeps its label, description, version and referrerCode.
                        planOptionMap[model.referrerCode] = PlanOptionModel(model.label, model.description, !model.active, model.version, model.referrerCode)
                    }
                }

                // Emits after every outcome, so observers see either the server's model or the
                // flipped one; the response itself passes through unchanged.
                planOptionSubject.onNext(planOptionMap.values.toList())
                it
            }
    }
}
