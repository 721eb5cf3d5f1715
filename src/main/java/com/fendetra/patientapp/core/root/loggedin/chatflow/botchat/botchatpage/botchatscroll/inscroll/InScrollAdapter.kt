/*
 * Renders the bot chat's in-scroll rows in a RecyclerView from a list of InScrollViewModel items.
 * updateData diffs the new list against the current one, stores it and dispatches the changes.
 * getItemViewType maps each item to an InScrollViewType ordinal, onCreateViewHolder turns that
 * ordinal back into the enum and lets it build the holder, and onBindViewHolder casts holder and
 * item together, fills the views and subscribes throttled clicks to consumer objects. The
 * recyclerView field is captured on attach and read when divider holders are created, so the
 * adapter must be attached before any holder is built.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.inscroll

import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextSwitcher
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.common.RotationOptions
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.inscroll.InScrollViewType.*
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewholder.BotChatMessageViewHolder
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewholder.ClinicianClaimMessageViewHolder
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewholder.ClinicianClaimResponseSelectConsumer
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewholder.ClinicianClaimResponseViewHolder
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewholder.EnableNotificationsPromptConsumer
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewholder.EnableNotificationsPromptViewHolder
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewholder.EnumResponseSelectConsumer
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewholder.EnumResponseViewHolder
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewholder.HorizontalDividerViewHolder
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewholder.InScrollViewHolder
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewholder.ModalPromptConsumer
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewholder.ModalPromptViewHolder
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewholder.OptionButtonsPreDrawListener
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewholder.PhotoPreviewViewHolder
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewholder.PhotoPreviewConsumer
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewholder.SendResponseConsumer
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewholder.SendResponseViewHolder
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewholder.StructuredResponseOptionConsumer
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewholder.StructuredResponseViewHolder
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewholder.TextResponseInputConsumer
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewholder.TextResponseKeyListener
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewholder.TextResponseViewHolder
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewholder.WaitingForDoctorJoinedTextRunnable
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewholder.WaitingForDoctorPreppingTextRunnable
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewholder.WaitingForDoctorViewHolder
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewmodel.BotMessageViewModel
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewmodel.ClinicianClaimMessageViewModel
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewmodel.ClinicianClaimResponseViewModel
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewmodel.ClinicianHorizontalDividerViewModel
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewmodel.EnableNotificationsPromptViewModel
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewmodel.EnumResponseViewModel
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewmodel.HorizontalDividerViewModel
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewmodel.InScrollViewModel
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewmodel.ModalPromptViewModel
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewmodel.PhotoPreviewViewModel
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewmodel.SendResponseViewModel
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewmodel.StructuredResponseViewModel
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewmodel.TextResponseViewModel
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewmodel.WaitingForDoctorViewModel
import com.fendetra.patientapp.core.util.hideSoftKeyboard
import com.fendetra.patientapp.core.util.isVisible
import com.fendetra.patientapp.core.util.requestFocusAndShowSoftKeyboard
import com.fendetra.patientapp.core.util.setVisibilityWithFade
import com.fendetra.patientapp.core.util.stringRes
import com.fendetra.patientapp.core.util.observables.getThrottledClick

/**
 * The listener object is handed to each holder when it is built, so reassigning this property
 * later only affects holders created afterwards.
 */
class InScrollAdapter(var listener: InScrollItemListener) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The rows currently shown. Replace it only through updateData: assigning it directly sends no
     * notifications, so the RecyclerView would go out of step with the list.
     */
    var viewModels: List<InScrollViewModel> = emptyList()

    /**
     * Set in onAttachedToRecyclerView; reading it before the adapter is attached throws
     * UninitializedPropertyAccessException.
     */
    lateinit var recyclerView: RecyclerView

    init {
        // Stable ids must be enabled before any observer registers, since RecyclerView rejects the
        // change once the adapter has observers; the init block runs before the adapter can be
        // attached.
        setHasStableIds(true)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    /**
     * Swaps in the new rows and lets DiffUtil dispatch the inserts, removals and changes.
     */
    fun updateData(newViewModels: List<InScrollViewModel>) {
        // The diff is computed while viewModels still holds the old list, with the new list passed
        // first and the current list second; that order must match the callback's parameters, or
        // inserts and removals come out swapped.
        val diffResult = DiffUtil.calculateDiff(InScrollViewModelDiffCallback(newViewModels, viewModels))
        // Assigned before dispatch so that any binds triggered by the dispatched changes read the
        // new list at the new positions.
        viewModels = newViewModels
        diffResult.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int = viewModels.size

    /**
     * The first three branches compare against single instances by equality and the rest match by
     * type. Because the when is used as an expression with no else, every InScrollViewModel
     * subtype must have a branch here.
     */
    override fun getItemViewType(position: Int): Int {
        val item = viewModels[position]
        val viewType = when (item) {
            ClinicianHorizontalDividerViewModel -> CLINICIAN_HORIZONTAL_DIVIDER
            HorizontalDividerViewModel -> HORIZONTAL_DIVIDER
            TextResponseViewModel -> TEXT_RESPONSE
            is BotMessageViewModel -> BOT_CHAT_MESSAGE
            is ClinicianClaimMessageViewModel -> CLINICIAN_CLAIM_MESSAGE
            is ClinicianClaimResponseViewModel -> CLINICIAN_CLAIM_RESPONSE
            is EnableNotificationsPromptViewModel -> ENABLE_NOTIFICATIONS_PROMPT
            is EnumResponseViewModel -> ENUM_RESPONSE
            is ModalPromptViewModel -> PICKER_PROMPT
            is PhotoPreviewViewModel -> PHOTO_PREVIEW
            is SendResponseViewModel -> SEND_RESPONSE
            is StructuredResponseViewModel -> STRUCTURED_RESPONSE
            is WaitingForDoctorViewModel -> WAITING_FOR_DOCTOR
        }
        // The ordinal is the view type integer; onCreateViewHolder indexes
        // InScrollViewType.values() with it, so both sides always agree as long as they use the
        // same enum.
        return viewType.ordinal
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // values() returns a fresh array on each call; indexing it with the ordinal from
        // getItemViewType restores the enum constant.
        val type = InScrollViewType.values()[viewType]
        val inflater = LayoutInflater.from(parent.context)

        // attachToRoot is false because RecyclerView attaches the item view itself; the enum's
        // build picks the holder class and receives the listener.
        val holder = type.build(inflater.inflate(type.layout, parent, false), listener)

        // TODO Move - this is only targeting horizontal dividers
        if (holder is HorizontalDividerViewHolder) {
            // Runs only when a new divider holder is created, not when a recycled one is rebound,
            // so it does not fire on every divider bind. A holder is created only for an existing
            // row, so itemCount - 1 is at least 0 here.
            recyclerView.smoothScrollToPosition(itemCount - 1)
        }

        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder built by InScrollViewType is expected to be an InScrollViewHolder; anything
        // else throws ClassCastException. Each branch below also casts the item, which throws if
        // getItemViewType and the holder type disagree.
        holder as InScrollViewHolder

        val item = viewModels[position]
        when (holder) {
            is BotChatMessageViewHolder -> {
                item as BotMessageViewModel
                holder.botMessage.setText(item.content)
            }
            is ClinicianClaimMessageViewHolder -> {
                item as ClinicianClaimMessageViewModel
                holder.botMessage.setText(item.content)
            }
            is ClinicianClaimResponseViewHolder -> {
                item as ClinicianClaimResponseViewModel
                // Cleared first so a rebind replaces the option buttons instead of appending a
                // second set.
                holder.linearLayout.removeAllViews()
                // One button is inflated per option with the option layout, parented to
                // linearLayout for layout params but not attached until addView.
                item.options.forEach { option ->
                    val button = (LayoutInflater.from(holder.view.context)
                            .inflate(
                                    R.layout._986c_clinician_claim_option,
                                    holder.linearLayout,
                                    false) as Button)
                            .also {
                                it.text = option
                            }
                    // Clicks are throttled; the consumer gets the button, holder, model and the
                    // option string it stands for.
                    button.getThrottledClick()
                            .subscribe(ClinicianClaimResponseSelectConsumer(button, holder, item, option))
                    holder.linearLayout.addView(button)
                }
            }
            is EnableNotificationsPromptViewHolder -> {
                item as EnableNotificationsPromptViewModel
                // The background animation fades in over 600 ms on each bind.
                holder.view.findViewById<LottieAnimationView>(R.id.background_animation).let {
                    it.setVisibilityWithFade(VISIBLE, 600L)
                }

                // The enable button is shown and wired only while notifications are off; GONE in
                // the other case also removes its space from the layout.
                if (!item.notificationsEnabled) {
                    holder.view.findViewById<Button>(R.id.enable_notifications_button).visibility = VISIBLE
                    holder.view.findViewById<Button>(R.id.enable_notifications_button)
                            .getThrottledClick()
                            .subscribe(EnableNotificationsPromptConsumer(holder, item))
                } else {
                    holder.view.findViewById<Button>(R.id.enable_notifications_button).visibility = GONE
                }
            }
            is EnumResponseViewHolder -> {
                item as EnumResponseViewModel
                // Same rebuild pattern as the clinician claim options: clear, then one inflated,
                // throttled button per option.
                holder.linearLayout.removeAllViews()
                item.options.forEach { option ->
                    val button = (LayoutInflater.from(holder.view.context)
                            .inflate(
                                    R.layout._986c_enum_option,
                                    holder.linearLayout,
                                    false) as Button)
                            .also {
                                it.text = option
                            }
                    button.getThrottledClick()
                            .subscribe(EnumResponseSelectConsumer(button, holder, item, option))
                    holder.linearLayout.addView(button)
                }
            }
            is ModalPromptViewHolder -> {
                item as ModalPromptViewModel
                holder.promptButton.text = item.content
                // Selection state comes straight from the model on each bind.
                holder.promptButton.isSelected = item.selected
                // When content and header differ both go into the accessibility sentence, so a
                // screen reader hears the header with the value; when they are equal, for example
                // content "X" and header "X", the description is just "X" to avoid reading it
                // twice.
                holder.promptButton.contentDescription = if (item.content != item.contentDescriptionHeader) {
                    holder.view.stringRes(
                            R.string._986c_accessibility_substitution_sentence,
                            item.content,
                            item.contentDescriptionHeader)
                } else {
                    item.content
                }
                holder.promptButton.getThrottledClick()
                        .subscribe(ModalPromptConsumer(holder, item))
            }
            is PhotoPreviewViewHolder -> {
                item as PhotoPreviewViewModel
                val uri = item.selectedImage

                // The photo is decoded to a square of this dimension in pixels, so Fresco can
                // downsample large images before display.
                val size = holder.view.resources.getDimensionPixelSize(R.dimen._986c_photo_preview_size)
                // autoRotateAtRenderTime applies the image's stored orientation when drawing, so
                // photos show upright whatever orientation they were saved in.
                val request = ImageRequestBuilder.newBuilderWithSource(uri)
                        .setRotationOptions(RotationOptions.autoRotateAtRenderTime())
                        .setResizeOptions(ResizeOptions.forDimensions(size, size))
                        .build()

                // Passing the old controller lets Fresco reuse it for a recycled view instead of
                // allocating a new one.
                val controller = Fresco.newDraweeControllerBuilder()
                        .setOldController(holder.previewImageView.controller)
                        .setImageRequest(request)
                        .build()

                holder.previewImageView.controller = controller
                holder.previewImageHolder.isVisible = true

                // The remove button's throttled clicks go to a consumer that holds both the holder
                // and the model.
                holder.removePreviewButton.getThrottledClick().subscribe(PhotoPreviewConsumer(holder, item))
            }
            is SendResponseViewHolder -> {
                item as SendResponseViewModel
                holder.sendButton.text = item.content
                // The button's enabled state mirrors the model on each bind, so the model decides
                // when sending is allowed.
                holder.sendButton.isEnabled = item.enabled
                holder.sendButton.getThrottledClick()
                        .subscribe(SendResponseConsumer(holder, item))
            }
            is StructuredResponseViewHolder -> {
                // TODO What if the question is the same and something new was added?
                item as StructuredResponseViewModel
                // Buttons are built only on the first bind of a holder, when it has no children;
                // later binds only validate the options and refresh selection.
                if (holder.optionButtons.childCount == 0) {
                    val buttons = item.options.map { option ->
                        (LayoutInflater.from(holder.view.context)
                                .inflate(
                                        R.layout._986c_structured_response_button,
                                        holder.optionButtons,
                                        false) as Button)
                                .also {
                                    it.text = option.optionText
                                }
                                .apply {
                                    getThrottledClick()
                                            .subscribe(StructuredResponseOptionConsumer(holder, this, option))
                                }
                                .also {
                                    holder.optionButtons.addView(it)
                                }
                    }

                    // The pre-draw listener is added once per holder, at the same time the buttons
                    // are built, and gets the full list of buttons.
                    holder.optionButtons.viewTreeObserver
                            .addOnPreDrawListener(OptionButtonsPreDrawListener(holder, buttons))
                } else {
                    // Sanity check - ensure we're not rebinding with a different set of options
                    val options = item.options
                    val numOptions = options.size
                    val numChildren = holder.optionButtons.childCount
                    // A holder first bound with 3 options and rebound with 4 throws with "Size
                    // mismatch: 3 vs. 4".
                    if (numChildren != numOptions) {
                        throw IllegalStateException(
                                "StructuredResponseViewHolder is already bound with a different set of options. " +
                                        "Size mismatch: $numChildren vs. $numOptions")
                    }
                    (0 until numChildren).forEach { i ->
                        val viewModelText = options[i].optionText
                        // Texts are compared by position, so the same options in a different order
                        // also throw.
                        val buttonText = (holder.optionButtons.getChildAt(i) as Button).text.toString()
                        if (buttonText != viewModelText) {
                            throw IllegalStateException(
                                    "StructuredResponseViewHolder is already bound with a different set of options. " +
                                            "Text mismatch: $buttonText vs. $viewModelText")
                        }
                    }
                }

                // Ensure buttons are selected to match current state of ViewModel
                val children = holder.optionButtons.childCount
                // Selection is copied by index, which relies on the children and options lining up
                // one to one; the checks above enforce that.
                if (children > 0) {
                    (0 until children).forEach { i ->
                        holder.optionButtons.getChildAt(i).isSelected = item.options[i].isSelected
                    }
                }

                // Handle showing/hiding our clarifier, if necessary
                val newSelection = item.options.firstOrNull { it.isSelected }
                // Only the first selected option drives the clarifier. Rebinding with the same
                // option gives false, so the keyboard is not requested again.
                val selectionChanged = holder.currentSelectedOption != newSelection
                holder.currentSelectedOption = newSelection

                // The clarifier shows only when some option is selected and that option has one;
                // every other case hides it.
                if (newSelection != null && newSelection.hasClarifier) {
                    holder.clarifierEdit.isVisible = true

                    with(holder.clarifierEdit) {
                        hint = newSelection.clarifierHint
                        // Focus and the keyboard are requested only when the selection actually
                        // changed, so rebinds caused by other updates do not pull focus back.
                        if (selectionChanged && newSelection.focusClarifierOnSelection) {
                            requestFocusAndShowSoftKeyboard()
                        }
                    }
                } else {
                    holder.clarifierEdit.isVisible = false
                    // Hiding the field also dismisses the keyboard so it is not left open for an
                    // invisible input.
                    holder.clarifierEdit.hideSoftKeyboard()
                }
            }
            is TextResponseViewHolder -> {
                // The item is passed without a cast; the consumer is subscribed to the holder's
                // text change stream on each bind.
                holder.textChanges.subscribe(
                        TextResponseInputConsumer(
                                holder = holder,
                                model = item))

                // A single shared key listener object is set on the field each time it is bound.
                holder.editText.setOnKeyListener(TextResponseKeyListener)
            }
            is WaitingForDoctorViewHolder -> {
                item as WaitingForDoctorViewModel

                // Three states: waiting with the secondary text, waiting without it, and not
                // waiting, which shows the doctor-ready text.
                if (item.isWaiting && item.showSecondaryWaitingText) {

                    // Start the text switcher waiting for doctor to claim
                    val secondaryText = holder.view.context.getString(R.string._986c_waiting_for_doctor_unclaimed)
                    // TextSwitcher.setText animates to its next child, unlike setCurrentText; a
                    // runnable holding the same text is then posted to run 100 ms later.
                    holder.view.findViewById<TextSwitcher>(R.id.waiting_for_doctor_text)
                            .setText(secondaryText)

                    // Transition to the secondary text after a short delay
                    holder.view.postDelayed(
                            WaitingForDoctorJoinedTextRunnable(holder, secondaryText),
                            100L)
                } else if (item.isWaiting) {
                    val providerName = item.latestClaimedProviderName
                    // A null, empty or whitespace-only name falls back to the unclaimed text; ""
                    // and "  " both pick it.
                    val waitingText = if (!providerName.isNullOrBlank()) {
                        holder.view.context.getString(R.string._986c_waiting_for_doctor_claimed, providerName)
                    } else {
                        holder.view.context.getString(R.string._986c_waiting_for_doctor_unclaimed)
                    }

                    // setCurrentText swaps the text without the switcher's animation.
                    holder.view.findViewById<TextSwitcher>(R.id.waiting_for_doctor_text)
                            .setCurrentText(waitingText)
                } else {
                    val providerName = item.latestClaimedProviderName
                    // Same name rule as the waiting text: a blank or null name uses the unclaimed
                    // doctor-ready text.
                    val doctorReadyText = if (!providerName.isNullOrBlank()) {
                        holder.view.context.getString(
                                R.string._986c_doctor_ready_claimed,
                                providerName)
                    } else {
                        holder.view.context.getString(R.string._986c_doctor_ready_unclaimed)
                    }

                    // Animated change to the ready text, followed by a runnable posted 100 ms
                    // later with that same text.
                    holder.view.findViewById<TextSwitcher>(R.id.waiting_for_doctor_text)
                            .setText(doctorReadyText)

                    // Transition to the doctor-ready text after a short delay
                    holder.view.postDelayed(
                            WaitingForDoctorPreppingTextRunnable(holder, doctorReadyText),
                            100L)
                }

                // The subtext depends only on whether notifications are enabled, not on the
                // waiting state, and is set without animation.
                val subtextId = if (item.notificationsEnabled) {
                    R.string._986c_waiting_subtext_notifications_enabled
                } else {
                    R.string._986c_waiting_subtext_notifications_disabled
                }
                holder.view.findViewById<TextSwitcher>(R.id.waiting_for_doctor_subtext)
                        .setCurrentText(holder.view.context.getString(subtextId))
            }
        }
    }

    override fun getItemId(position: Int): Long {
        // Ids equal positions, so a row's id changes whenever rows before it are inserted or
        // removed.
        return position.toLong()
    }
}
