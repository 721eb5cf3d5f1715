package com.fendetra.flowrunner.android

import android.location.Geocoder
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
import com.fendetra.flowschema.ProcessingError
import com.fendetra.flowschema.extensions.dictionaryToJsonElement
import com.fendetra.flowschema.extensions.primitive
import com.fendetra.flowschema.extensions.isArray
import com.fendetra.flowschema.extensions.isBoolean
import com.fendetra.flowschema.extensions.isInt
import com.fendetra.flowschema.extensions.isObject
import com.fendetra.flowschema.extensions.isPrimitive
import com.fendetra.flowschema.extensions.listToJsonElement
import com.fendetra.flowschema.models.Flow
import com.fendetra.flowschema.models.actions.TimerAction
import com.fendetra.flowschema.models.actions.shared.Action
import com.fendetra.flowschema.models.nodes.shared.FlowNode
import com.fendetra.flowschema.models.nodes.shared.FlowNodeData
import com.fendetra.flowschema.models.nodes.shared.FlowNodeType
import com.fendetra.flowschema.models.shared.ArrayValue
import com.fendetra.flowschema.models.shared.BooleanPrimitive
import com.fendetra.flowschema.models.shared.DataType
import com.fendetra.flowschema.models.shared.DictionaryValue
import com.fendetra.flowschema.models.shared.FlowValue
import com.fendetra.flowschema.models.shared.Icon
import com.fendetra.flowschema.models.shared.NullValue
import com.fendetra.flowschema.models.shared.NumberPrimitive
import com.fendetra.flowschema.models.shared.StringPrimitive
import com.fendetra.flowschema.models.shared.Timer
import com.fendetra.flowschema.models.shared.TypedValue
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.ActivityModule
import com.fendetra.patientapp.core.components.exit.ExitOverlayListener
import com.fendetra.patientapp.core.sdk.SDK98point6Internal
import com.fendetra.patientapp.core.service.AllergiesService
import com.fendetra.patientapp.core.service.ChatService
import com.fendetra.patientapp.core.service.ClientLogService
import com.fendetra.patientapp.core.service.EncounterService
import com.fendetra.patientapp.core.service.ImageIntentService
import com.fendetra.patientapp.core.service.KeyboardService
import com.fendetra.patientapp.core.service.LocationService
import com.fendetra.patientapp.core.service.MedicationSearchService
import com.fendetra.patientapp.core.service.PermissionsService
import com.fendetra.patientapp.core.service.ProviderProfileService
import com.fendetra.patientapp.core.service.TokBoxService
import com.fendetra.patientapp.core.service.botchat.PageModelService
import com.fendetra.patientapp.core.service.encounter.ActiveDeviceService
import com.fendetra.patientapp.core.service.impl.GoogleApiClientProvider
import com.fendetra.patientapp.core.service.impl.GoogleLocationServiceImpl
import com.fendetra.patientapp.core.service.profilebuilder.ProfileBuilderService
import com.uber.autodispose.lifecycle.LifecycleScopeProvider
import com.uber.rib.core.lifecycle.ActivityLifecycleEvent

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.int
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * Matches by data equality and returns the first match. No matching node is treated as fatal.
 */
internal fun Flow.idForFlowNodeData(data: FlowNodeData): Int = (nodes.find { it.data == data }
    ?: throw ProcessingError.Fatal("Could not find FlowNode id for FlowNodeData: $data in Flow: $this")).id

internal fun Flow.nodeWithId(id: Int): FlowNode? = nodes.find { it.id == id }

/**
 * Result, CustomModal and WebModal nodes are overlays and are never treated as entry points, even
 * though nothing connects into them. Every other node with no connection on its "act" input counts
 * as an entry.
 */
internal fun Flow.entryNode(): FlowNode {
    val allNonOverlayNodes =
        nodes.filterNot { it.type in listOf(FlowNodeType.Result, FlowNodeType.CustomModal, FlowNodeType.WebModal) }
    val entryNodes = allNonOverlayNodes.filter { it.inputs["act"]?.connections.isNullOrEmpty() }

    if (entryNodes.size > 1) {
        throw ProcessingError.Fatal("Violation: A Flow must have only one entry Node but found multiple: ${entryNodes.joinToString(", ")}")
    }
    if (entryNodes.isEmpty()) {
        throw ProcessingError.Fatal("Violation: A Flow must have one entry Node but found none")
    }
    // The two checks above leave exactly one entry node, so this fallback never throws.
    return entryNodes.firstOrNull() ?: throw ProcessingError.Fatal("No entry Node found in this Flow")
}

/**
 * Actions are matched by id, not by equality. The first node holding that id wins.
 */
internal fun Flow.nodeContainingAction(action: Action): FlowNode =
    nodes.find { it.data.payload.actions.any { it.id == action.id } }
        ?: throw ProcessingError.Fatal("No Node with the provided Action found in Flow: $action")

/**
 * Returns null when the action's output has no connection. Only the first connection is followed.
 * A connection to a node id that is not in the Flow throws instead of returning null.
 */
internal fun Flow.targetNodeForAction(action: Action): FlowNode? {
    val nodeContainingAction = nodeContainingAction(action)

    val targetNodeId = nodeContainingAction.outputs[action.id]?.connections?.firstOrNull()?.node

    return targetNodeId?.let {
        nodes.find { it.id == targetNodeId } ?: throw ProcessingError.Fatal("Could not find target Node with id '$targetNodeId' in any nodes: $nodes")
    }
}

/**
 * Produces a new random identifier on every call.
 */
internal fun UUID(): String = java.util.UUID.randomUUID().toString()

internal fun googleApiClientProvider(instance: ActivityModule): GoogleApiClientProvider = instance.activity

internal fun locationService(
    googleApiClientProvider: GoogleApiClientProvider,
    geocoder: Geocoder,
    clientLogService: ClientLogService
): LocationService = GoogleLocationServiceImpl(googleApiClientProvider.googleApiClient, geocoder, clientLogService)

internal fun flowDependencies(module: FlowModule, client: OkHttpClient): FlowDependencies {

  // One mutable builder is reused, so each baseUrl call replaces the previous one. Each client
  // must be built before the next baseUrl is set. Scalars is added before Gson so that plain
  // String bodies are handled by it, because Retrofit uses the first converter that accepts a
  // type.
  val mRetrofit = Retrofit.Builder()
      .client(client)
      .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
      .addConverterFactory(ScalarsConverterFactory.create())
      .addConverterFactory(GsonConverterFactory.create())

  val flowClient = mRetrofit.baseUrl("https://flow-storage.example")
      .build()
      .create(FlowStorageService::class.java)

  val medicalConditionClient = MedicalConditionClientImpl(mRetrofit.baseUrl("https://rest-api.example")
      .build()
      .create(PatientProfileService::class.java))

  return FlowDependencies(flowClient, medicalConditionClient)
}

/**
 * Counts characters in the leaf Text spans only, so it always equals plainText.length; formatting
 * spans add no characters of their own.
 */
internal val Span.length: Int
    get() = when (this) {
        is InnerLinkSpan.Text -> this.text.length
        is Span.Text -> this.text.length
        else -> childSpans.sumBy { it.length }
    }

internal val Span.childSpans: List<Span>
    get() = when (this) {
        is InnerLinkSpan.Text, is Span.Text -> emptyList()
        is InnerLinkSpan.Bold -> this.spans
        is InnerLinkSpan.Italic -> this.spans
        is Span.Bold -> this.spans
        is Span.Italic -> this.spans
        is Span.Link -> this.spans
    }

internal val Span.plainText: String
    get() = when (this) {
        is InnerLinkSpan.Text -> this.text
        is Span.Text -> this.text
        else -> childSpans.joinToString(separator = "") { it.plainText }
    }

/**
 * Applies this span's style and then its children's, each child starting where the previous one
 * ended. The return value is the offset just past this span, which lets the caller chain siblings.
 * For example, a Bold holding Text "ab" and Text "cd" at start 3 is styled over 3..7, the children
 * over 3..5 and 5..7, and 7 is returned.
 */
internal fun SpannableString.updateFormatting(start: Int, text: Span, onClick: () -> Unit): Int {
    val length = text.length
    val textStyle = text.characterStyle(onClick)
    // A span with no character style of its own still has its children styled below. Flags of 0
    // leave the span's behaviour at its edges to the platform default.
    textStyle?.let { this.setSpan(it, start, start + length, 0) }

    var currentStart = start
    text.childSpans.forEach { childSpan ->
        currentStart = updateFormatting(currentStart, childSpan, onClick)
    }

    return start + length
}

/**
 * Only the first TimerAction of the node is used. The resulting Timer is keyed by this node's id,
 * and the property is null when the node has no TimerAction.
 */
val FlowNode.timer: Timer?
    get() = data.payload.actions.filterIsInstance<TimerAction>().firstOrNull()?.let { action ->
        Timer(id, action.payload.duration)
    }

internal fun FlowValue.getTypedValue(): TypedValue =
    when (this) {
        is NullValue -> TypedValue(DataType.NULL, JsonNull)
        is StringPrimitive -> TypedValue(DataType.STRING, JsonPrimitive(this.value))
        is NumberPrimitive -> TypedValue(DataType.NUMBER, JsonPrimitive(this.value))
        is BooleanPrimitive -> TypedValue(DataType.BOOLEAN, JsonPrimitive(this.value))
        is DictionaryValue -> TypedValue(DataType.DICTIONARY, this.value.mapValues { it.value.getTypedValue().value }.dictionaryToJsonElement())
        is ArrayValue -> TypedValue(
            DataType.ARRAY,
            JsonArray(this.value.map {
                // Null elements become JsonNull, so the array keeps its length and positions.
                when (it) {
                    is StringPrimitive -> JsonPrimitive(it.value)
                    is NumberPrimitive -> JsonPrimitive(it.value)
                    is BooleanPrimitive -> JsonPrimitive(it.value)
                    is DictionaryValue -> {
                        it.value.mapValues {
                            it.value.getTypedValue().value
                        }.dictionaryToJsonElement()
                    }
                    is ArrayValue -> it.value.map { it.getTypedValue().value }.listToJsonElement()
                    is NullValue -> JsonNull
                    else -> throw ProcessingError.Fatal("Found a non-primitive value in a Flow Array: $this")
                }
            })
        )
        else -> throw ProcessingError.Fatal("Unknown type")
    }

internal fun lifecycleProvider(instance: ActivityModule): LifecycleScopeProvider<ActivityLifecycleEvent> = instance.activity

internal fun keyboardService(instance: ActivityModule): KeyboardService = KeyboardService(instance.activity)

internal fun imageIntentService(): ImageIntentService = SDK98point6Internal.component.imageIntentService()

internal fun activeDeviceService(): ActiveDeviceService = SDK98point6Internal.component.activeDeviceService()

internal fun clientLogService(): ClientLogService = SDK98point6Internal.component.clientLogService()

internal fun providerProfileService(): ProviderProfileService = SDK98point6Internal.component.providerProfileService()

internal fun tokBoxService(): TokBoxService = SDK98point6Internal.component.tokBoxService()

internal fun permissionsService(instance: ActivityModule): PermissionsService = instance.activity.permissionsService

internal fun chatService(): ChatService = SDK98point6Internal.component.chatService()

internal fun profileBuilderService(encounterService: EncounterService): ProfileBuilderService = ProfileBuilderService(encounterService)

internal fun encounterService(): EncounterService = SDK98point6Internal.component.encounterService()

internal fun allergiesService(): AllergiesService = AllergiesService(MedicationSearchService(SDK98point6Internal.component.medicationSearchApiTarget()), SDK98point6Internal.component.reactionsApiTarget())

internal fun pageModelService(): PageModelService = SDK98point6Internal.component.pageModelService()

internal fun exitOverlayListener(instance: ActivityModule): ExitOverlayListener = instance.activity.exitOverlayListener

internal fun Icon.toDrawableRes(): Int {
    return when(this) {
        Icon.BACK_ARROW -> R.drawable._986f_ic_arrow_back
        Icon.CHECK -> R.drawable._986f_ic_check
        Icon.EXIT -> R.drawable._986f_ic_close_white
        Icon.FORWARD_ARROW -> R.drawable._986f_page_submit_button_arrow_forward_enabled
        Icon.PAYMENT -> R.drawable._986f_ic_payment
        Icon.PROFILE -> R.drawable._986f_ic_account_circle
        Icon.SHOPPING_CART -> R.drawable._986f_ic_cart
        Icon.DROP_DOWN_ARROW -> R.drawable._986f_form_field_drop_down_arrow
        // Icons without a drawable
        else -> -1
    }
}

internal fun View.sendAccessibilityFocusedEvent() = sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)

/**
 * The cast relies on toFlowValue turning an object into a DictionaryValue. Any other result throws
 * ClassCastException.
 */
internal fun JsonObject.toFlowDictionary(): DictionaryValue =
    toFlowValue(this) as DictionaryValue

/**
 * The checks run in order: boolean, then int, then string. A number with no int value, such as
 * 1.5, fails the int check and is stored as a StringPrimitive holding "1.5".
 */
internal fun JsonArray.toFlowArray(): ArrayValue =
    ArrayValue(
        map {
            when {
                it is JsonNull -> NullValue()
                it.primitive?.booleanOrNull != null -> BooleanPrimitive(it.primitive!!.boolean)
                it.primitive?.intOrNull != null -> NumberPrimitive(it.primitive!!.int)
                it.primitive?.contentOrNull != null -> StringPrimitive(it.primitive!!.content)
                it.isObject -> it.jsonObject.toFlowDictionary()
                it.isArray -> it.jsonArray.toFlowArray()
                else -> NullValue()
            }
        }
    )

internal fun toFlowValue(jsonElement: JsonElement?): FlowValue? {
    // A null value is returned only at the top level. Nested nulls become NullValue so that
    // dictionary keys and array positions are kept.
    if (jsonElement == null || jsonElement is JsonNull) return null

    return when {
        jsonElement.isPrimitive && jsonElement.isBoolean -> BooleanPrimitive(jsonElement.primitive?.booleanOrNull ?: true)
        // As in toFlowArray, a non-int number falls through to the string branch.
        jsonElement.isPrimitive && jsonElement.isInt -> NumberPrimitive(jsonElement.primitive?.intOrNull ?: 0)
        jsonElement.isPrimitive -> StringPrimitive(jsonElement.primitive?.contentOrNull ?: "")
        jsonElement.isObject -> DictionaryValue(jsonElement.jsonObject.mapValues { toFlowValue(it.value) ?: NullValue() })
        jsonElement.isArray -> ArrayValue(jsonElement.jsonArray.map { toFlowValue(it) ?: NullValue() })
        else -> throw ProcessingError.Fatal("Unexpected value in JsonElement: $jsonElement")
    }
}
