package com.fendetra.patientapp.core.redux.api.target

import com.fendetra.patientapp.core.redux.state.models.GooglePlacesDetailResponse
import com.fendetra.patientapp.core.redux.state.models.GooglePlacesSearchResponse
import io.reactivex.Single
import retrofit2.adapter.rxjava2.Result
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Tag

/**
 * The search radius is fixed in the searchNearbyPlaces path, so callers cannot change it, and
 * searchForPlaces sends neither location nor radius. The detail fields are fixed in the path too.
 * Every method returns a Result, so HTTP and network failures never reach onError. For place
 * details an API error still arrives as a successful body and has to be checked there.
 */
interface GooglePlacesApiTarget {

    /**
     * @param googlePlacesType The [type](https://developers.google.com/places/web-service/supported_types)
     * of nearby places we are searching for, i.e. "hospital"
     * @param latCommaLng The device latitude,longitude coordinates as a comma
     * separated pair
     * @param query The actual location search string, used to filter the results of [googlePlacesType]
     */
    @GET("maps/api/place/textsearch/json?&radius=3000")
    fun searchNearbyPlaces(
        @Query("type") googlePlacesType: String,
        @Query("query") query: String,
        @Query("location") latCommaLng: String,
        @Tag tag: Any
    ): Single<Result<GooglePlacesSearchResponse>>

    /**
     * @param googlePlacesType The [type](https://developers.google.com/places/web-service/supported_types)
     * of nearby places we are searching for, i.e. "hospital"
     * @param query The actual location search string, used to filter the results of [googlePlacesType]
     */
    @GET("maps/api/place/textsearch/json")
    fun searchForPlaces(
        @Query("type") googlePlacesType: String,
        @Query("query") query: String,
        @Tag tag: Any
    ): Single<Result<GooglePlacesSearchResponse>>

    /**
     * This endpoint does not disambiguate between an API error response and a valid response
     * i.e. from a [GET](https://maps.googleapis.com/maps/api/place/details/json?place_id=ChIJrTLr-GyuEmsRBfy61i59si0&fields=id,name,address_component,formatted_phone_number&key=%3Cyour-key-here%3E)
     *
     * @param placeId The Google Places ID, found in [searchNearbyPlaces] or [searchForPlaces]
     */
    @GET("maps/api/place/details/json?fields=id,name,address_component,formatted_phone_number")
    fun getPlacesDetailWithoutExceptions(
        @Query("placeid") placeId: String,
        @Tag tag: Any
    ): Single<Result<GooglePlacesDetailResponse>>
}
