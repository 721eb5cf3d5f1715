/*
 * Builds the flow runner's network services and provides helpers for span trees, icons and
 * accessibility. flowDependencies sets up one Retrofit builder and creates two services from it.
 * Each service points at a local server when the system property is set. The Span extensions walk
 * the span tree recursively. length and plainText combine leaf text, and updateFormatting uses
 * length to place styles on a SpannableString in document order.
 */
package com.fendetra.flowrunner.android

import android.text.SpannableString
import android.view.View
import android.view.accessibility.AccessibilityEvent

import com.fendetra.flowdriver.parser.InnerLinkSpan
import com.fendetra.flowdriver.parser.Span
import com.fendetra.flowrunner.android.components.dynamicinput.characterStyle
import com.fendetra.flowrunner.android.dagger.FlowDependencies
import com.fendetra.flowrunner.android.dagger.FlowModule
import com.fendetra.flowrunner.android.retrofit.FlowStorageService
import com.fendetra.flowrunner.android.retrofit.MedicalConditionClientImpl
import com.fendetra.flowrunner.android.retrofit.PatientProfileService
import com.fendetra.flowschema.models.shared.Icon
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.config.EnvironmentConfig

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

internal fun flowDependencies(module: FlowModule, client: OkHttpClient): FlowDependencies {

  // Retrofit tries converter factories in the order added, so the scalars converter handles plain
  // String bodies before Gson gets them.
  val retrofitBuilder = Retrofit.Builder()
      .client(client)
      .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
      .addConverterFactory(ScalarsConverterFactory.create())
      .addConverterFactory(GsonConverterFactory.create())

  // Runs and tests here point every service at the local stand-in, as EnvironmentConfig does.
  val localServer = System.getProperty(EnvironmentConfig.LOCAL_SERVER_PROPERTY)?.takeIf { it.isNotBlank() }

  // A blank property counts as unset, so the default host is used. The builder is reused, and each
  // baseUrl call replaces the previous URL.
  val flowClient = retrofitBuilder.baseUrl(localServer ?: "https://flow-storage.example")
      .build()
      .create(FlowStorageService::class.java)

  val medicalConditionClient = MedicalConditionClientImpl(retrofitBuilder.baseUrl(localServer ?: "https://rest-api.example")
      .build()
      .create(PatientProfileService::class.java))

  return FlowDependencies(flowClient, medicalConditionClient)
}

/**
 * Only leaf text counts. For example, Bold containing Text "ab" and Link holding Text "cde" has
 * length 5.
 */
internal val Span.length: Int
    get() = when (this) {
        is InnerLinkSpan.Text -> this.text.length
        is Span.Text -> this.text.length
        else -> childSpans.sumBy { it.length }
    }

/**
 * Leaf spans return an empty list, which ends the recursion in length, plainText and
 * updateFormatting.
 */
internal val Span.childSpans: List<Span>
    get() = when (this) {
        is InnerLinkSpan.Text, is Span.Text -> emptyList()
        is InnerLinkSpan.Bold -> this.spans
        is InnerLinkSpan.Italic -> this.spans
        is Span.Bold -> this.spans
        is Span.Italic -> this.spans
        is Span.Link -> this.spans
        is Span.Function -> this.spans
    }

internal val Span.plainText: String
    get() = when (this) {
        is InnerLinkSpan.Text -> this.text
        is Span.Text -> this.text
        else -> childSpans.joinToString(separator = "") { it.plainText }
    }

/**
 * Applies this span's style over its full range, then formats each child from where the previous
 * child ended, so nested styles stack. For example, start 3 with length 5 styles 3 to 8 and
 * returns 8, the next sibling's start.
 */
internal fun SpannableString.updateFormatting(start: Int, text: Span, onClick: () -> Unit): Int {
    val length = text.length
    val textStyle = text.characterStyle(onClick)
    textStyle?.let { this.setSpan(it, start, start + length, 0) }

    var currentStart = start
    text.childSpans.forEach { childSpan ->
        currentStart = updateFormatting(currentStart, childSpan, onClick)
    }

    return start + length
}

/**
 * Returns -1 for icons without a drawable, so callers must check before using the result as a
 * resource.
 */
internal fun Icon.toDrawableRes(): Int {
    return when(this) {
        Icon.BACK_ARROW -> R.drawable._986f_ic_arrow_back
        Icon.CHECK -> R.drawable._986f_ic_check
        Icon.CLOSE -> R.drawable._986f_ic_close_white
        Icon.ARROW -> R.drawable._986f_page_submit_button_arrow_forward_enabled
        Icon.CARD -> R.drawable._986f_ic_payment
        Icon.CIRCLE_PERSON -> R.drawable._986f_ic_account_circle
        Icon.CART -> R.drawable._986f_ic_cart
        Icon.DROP_DOWN -> R.drawable._986f_form_field_drop_down_arrow
        // Icons without a drawable
        else -> -1
    }
}

internal fun View.sendAccessibilityFocusedEvent() = sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
