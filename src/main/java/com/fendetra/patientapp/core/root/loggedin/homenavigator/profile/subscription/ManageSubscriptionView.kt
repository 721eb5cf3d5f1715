/*
 * Renders a scrolling subscription-management screen and turns the user's taps into Rx streams for
 * a presenter. Fixed buttons get throttled click streams, built the first time each stream is
 * read. Plan options, the manage-plan link and the auto-renew dialog are built at bind time and
 * emit through PublishSubjects that this class feeds. The presenter pushes state in through the
 * setter methods. `onFinishInflate` must run before `showProgressOverlay`, because it captures the
 * activity content root that the overlay attaches to.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.subscription

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.android.controls.ImageViewWithTint
import com.fendetra.patientapp.core.components.ConfirmationDialog
import com.fendetra.patientapp.core.util.getChildren
import com.fendetra.patientapp.core.util.sendAccessibilityFocusedEvent
import com.fendetra.patientapp.core.util.setHeadingForAccessibility
import com.fendetra.patientapp.core.util.setVisible
import com.fendetra.patientapp.core.util.observables.getThrottledClick

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class ManageSubscriptionView : ScrollView, ManageSubscriptionInteractor.ManageSubscriptionPresenter {

    /**
     * Null means no overlay is attached; `showProgressOverlay` checks this so repeated show calls
     * add only one spinner.
     */
    private var progressSpinner: ViewGroup? = null
    /**
     * Kept so `hideAutoRenewDialog` can dismiss the dialog that `showAutoRenewDialog` opened.
     */
    private var autoRenewDialog: ConfirmationDialog? = null
    /**
     * Lateinit and assigned only outside edit mode, so reading it in a layout preview, or before
     * inflation finishes, throws `UninitializedPropertyAccessException`.
     */
    private lateinit var rootView: ViewGroup

    /**
     * The lazy delegate delays `findViewById` until the stream is first read, by which time the
     * layout is inflated; later reads return the same cached observable.
     */
    private val backClicksDelegate = lazy {
        findViewById<View>(R.id.back_button).getThrottledClick()
    }
    override val backClicks by backClicksDelegate


    private val coverageClicksDelegate = lazy {
        findViewById<Button>(R.id.check_coverage_link).getThrottledClick()
    }
    override val coverageClicks by coverageClicksDelegate

    private val editPaymentMethodClicksDelegate = lazy {
        findViewById<Button>(R.id.edit_payment_button).getThrottledClick()
    }
    override val editPaymentMethodClicks by editPaymentMethodClicksDelegate

    /**
     * Fed by click subscriptions made in `setManagePlanLinkVisible`; the presenter sees it only as
     * a read-only `Observable`.
     */
    val __managePlanLinkClicks = PublishSubject.create<String>()
    override val managePlanLinkClicks: Observable<String> = __managePlanLinkClicks

    /**
     * Each plan-option switch created in `setPlanOptionsModels` pushes its own model here when
     * clicked.
     */
    val __planOptionClicks = PublishSubject.create<PlanOptionModel>()
    override val planOptionClicks: Observable<PlanOptionModel> = __planOptionClicks

    private val purchaseHistoryClicksDelegate = lazy {
        findViewById<Button>(R.id.purchase_history_button).getThrottledClick()
    }
    override val purchaseHistoryClicks by purchaseHistoryClicksDelegate

    private val renewSubscriptionClicksDelegate = lazy {
        findViewById<Button>(R.id.renew_subscription_link_button).getThrottledClick()
    }
    override val renewSubscriptionClicks by renewSubscriptionClicksDelegate

    /**
     * Carries the switch state the user confirmed in the auto-renew dialog.
     */
    val __autoRenewChangeAccepted = PublishSubject.create<Boolean>()
    override val autoRenewChangeAccepted: Observable<Boolean> = __autoRenewChangeAccepted

    private val autoRenewClicksDelegate = lazy {
        findViewById<SwitchCompat>(R.id.auto_renew_switch).getThrottledClick()
    }
    override val autoRenewClicks by autoRenewClicksDelegate

    private val userAgreementClicksDelegate = lazy {
        findViewById<Button>(R.id.pdf_user_link_button).getThrottledClick()
    }
    override val userAgreementClicks by userAgreementClicksDelegate

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

    override fun onFinishInflate() {
        super.onFinishInflate()

        // In edit mode the context need not be an `Activity`, so the cast is skipped there.
        if (!isInEditMode) {
            rootView = (context as Activity).findViewById<ViewGroup>(android.R.id.content)
        }
    }

    override fun showProgressOverlay(show: Boolean) {
        // The spinner is inflated against `rootView` to get its layout params, then added to it,
        // so it covers the whole activity content and not just this scroll view.
        if (show && progressSpinner == null) {
            progressSpinner =
                LayoutInflater.from(rootView.context)
                    .inflate(R.layout._986c_progress_overlay_spinner, rootView, false) as ViewGroup
            rootView.addView(progressSpinner)
            progressSpinner?.setVisible(true)
        }

        // Hiding removes the overlay and resets the field, so the next show inflates a fresh
        // spinner.
        if (!show) {
            rootView.removeView(progressSpinner)
            progressSpinner = null
        }
    }


    override fun setPlanViewModel(viewModel: PlanViewModel) {
        findViewById<TextView>(R.id.plan_name).text = viewModel.planName
        findViewById<TextView>(R.id.active_date_range).text = viewModel.planPeriod

        // Nullable texts are written only when present; a null leaves whatever an earlier bind put
        // there.
        viewModel.expiredPlan?.let {
            findViewById<TextView>(R.id.expired_plan_text).text = it
        }

        findViewById<Button>(R.id.check_coverage_link)
            .setVisible(viewModel.isCheckCoverageVisible)

        findViewById<ConstraintLayout>(R.id.plan_period_section)
            .setVisible(viewModel.isPlanPeriodVisible)
        findViewById<ConstraintLayout>(R.id.expired_plan_section)
            .setVisible(viewModel.isExpiredPlanVisible)


        viewModel.pricingText?.let {
            findViewById<TextView>(R.id.pricing_text).text = it
        }

        // The expired styling is applied only here and nothing in this class undoes it.
        if (viewModel.isExpiredPlanVisible) {
            setExpiryBehavior(viewModel)
        }

        viewModel.activePlanExpiryText?.let {
            findViewById<TextView>(R.id.active_dtc_expiry_text).text = it
        }

        findViewById<ConstraintLayout>(R.id.auto_renew_section)
            .setVisible(viewModel.isAutoRenewVisible)
        findViewById<TextView>(R.id.auto_renew_title)
            .setVisible(viewModel.isAutoRenewVisible)
        // The block runs only for a non-null value, which smart-casts to `Boolean` for
        // `setSwitchState`; the renewal text is updated alongside it.
        viewModel.isAutoRenewActive?.let {
            setSwitchState(viewModel.isAutoRenewActive)
            findViewById<TextView>(R.id.auto_renew_information).text =
                viewModel.renewalString
        }

        // This overrides the visibility set just above. If the auto-renew section is visible but
        // its toggle is not, the section and title are hidden. If the section is not visible at
        // all, neither branch runs and the earlier `setVisible(false)` stands.
        if (viewModel.isAutoRenewVisible && viewModel.isAutoRenewToggleVisible) {
            findViewById<ConstraintLayout>(R.id.auto_renew_section).visibility = View.VISIBLE
            findViewById<TextView>(R.id.auto_renew_title).visibility = View.VISIBLE
        } else if (viewModel.isAutoRenewVisible && !viewModel.isAutoRenewToggleVisible) {
            findViewById<ConstraintLayout>(R.id.auto_renew_section).visibility = View.GONE
            findViewById<TextView>(R.id.auto_renew_title).visibility = View.GONE
        }


    }

    override fun setHsaIssuesVisible(visible: Boolean) {
        findViewById<FrameLayout>(R.id.price_new_badge).setVisible(visible)

        findViewById<ImageView>(R.id.payment_method_hsa_alert_icon)
            .setVisible(visible)

        findViewById<TextView>(R.id.payment_method_hsa_note)
            .setVisible(visible)
    }

    /**
     * A null resource id hides the note and leaves its old text untouched.
     */
    override fun setPaymentMethodNote(resId: Int?) {
        findViewById<TextView>(R.id.payment_method_note).setVisible(resId != null)

        if (resId != null) {
            findViewById<TextView>(R.id.payment_method_note).setText(resId)
        }

    }

    override fun setManagePlanLinkVisible(
        visible: Boolean,
        planViewModel: PlanViewModel,
        link: String?
    ) {
        // The button label is formatted with the employer name before the visibility check, so it
        // is rewritten on every call.
        val text = resources.getString(R.string._986c_manage_subscription_plan_button)
        findViewById<Button>(R.id.manage_non_expired_subscription_link_button).text =
            String.format(text, planViewModel.employerName)
        // Exactly one of the two manage buttons is shown, picked by whether the plan is active. A
        // click emits the link only when `link` is non-null.
        if (visible && planViewModel.employerName != null) {
            if (!planViewModel.isActive) {
                findViewById<Button>(R.id.manage_expired_subscription_link_button).visibility =
                    View.VISIBLE
                findViewById<Button>(R.id.manage_non_expired_subscription_link_button).visibility =
                    View.GONE

                // A new click subscription is made on each call of this method.
                findViewById<Button>(R.id.manage_expired_subscription_link_button).getThrottledClick()
                    .subscribe {
                        link?.let { url -> __managePlanLinkClicks.onNext(url) }
                    }
            } else {
                findViewById<Button>(R.id.manage_non_expired_subscription_link_button).visibility =
                    View.VISIBLE
                findViewById<Button>(R.id.manage_expired_subscription_link_button).visibility =
                    View.GONE

                findViewById<Button>(R.id.manage_non_expired_subscription_link_button).getThrottledClick()
                    .subscribe {
                        link?.let { url -> __managePlanLinkClicks.onNext(url) }
                    }
            }

        } else {
            // Only the expired-plan button is hidden here; the non-expired button keeps whatever
            // visibility it already had.
            findViewById<Button>(R.id.manage_expired_subscription_link_button).visibility =
                View.GONE
        }
    }


    override fun setPurchaseHistoryLinkVisible(visible: Boolean) {
        findViewById<ConstraintLayout>(R.id.purchase_history_section).setVisible(visible)

        findViewById<TextView>(R.id.purchase_history_title).setVisible(visible)
    }

    /**
     * A null model hides both the payment section and its title, and none of the card views are
     * touched.
     */
    override fun setPaymentMethodViewModel(viewModel: PaymentMethodViewModel?) {
        findViewById<ConstraintLayout>(R.id.payment_method_section).setVisible(viewModel != null)
        findViewById<TextView>(R.id.payment_method_title).setVisible(viewModel != null)

        if (viewModel != null) {
            findViewById<TextView>(R.id.credit_card_text).text = viewModel.ccInfo

            findViewById<TextView>(R.id.credit_card_text).setTextColor(
                resources.getColor(
                    viewModel.ccInfoTextColorRes
                )
            )

            findViewById<ImageView>(R.id.credit_card_brand_image).setImageResource(viewModel.ccImageResId)

            findViewById<ImageView>(R.id.credit_card_brand_image).alpha = viewModel.ccImageAlpha
        }
    }

    /**
     * Rebuilds the list from scratch: existing rows are removed, then one `PlanOptionItemView` is
     * inflated per model. An empty list also hides the layout and its title.
     */
    override fun setPlanOptionsModels(models: List<PlanOptionModel>) {
        findViewById<LinearLayout>(R.id.plan_options_layout).removeAllViews()
        findViewById<LinearLayout>(R.id.plan_options_layout)
            .setVisible(models.isNotEmpty())
        findViewById<TextView>(R.id.plan_options_title)
            .setVisible(models.isNotEmpty())

        models.forEach { model ->
            (LayoutInflater.from(context)
                .inflate(
                    R.layout._986c_plan_option_item,
                    findViewById<LinearLayout>(R.id.plan_options_layout),
                    false
                ) as PlanOptionItemView).apply {
                    this.setLabel(model.label)
                    this.setDescription(model.description)
                    this.setSwitchState(model.active)

                    // Each row's switch emits its own model, so the presenter can tell which
                    // option was toggled.
                    this.findViewById<SwitchCompat>(R.id.plan_options_switch).getThrottledClick()
                        .subscribe {
                            __planOptionClicks.onNext(model)
                        }
                }.apply {
                    // The qualified `this` is needed because inside `apply` the bare `this` is the
                    // row, and an unqualified `findViewById` would search the row rather than this
                    // screen.
                    this@ManageSubscriptionView.findViewById<LinearLayout>(R.id.plan_options_layout).addView(this)
                }
        }
    }

    override fun hideAutoRenewDialog() {
        autoRenewDialog?.dismiss()
        autoRenewDialog = null
    }

    override fun showAutoRenewDialog() {
        // The switch is read when the dialog opens, after the click has already toggled it. For
        // example, tapping a switch that was off gives `true`, so the turn-on title, content and
        // button are shown.
        val switchState = findViewById<SwitchCompat>(R.id.auto_renew_switch).isChecked

        ConfirmationDialog(
            context,
            if (switchState) R.string._986c_auto_renew_dialog_title_turn_on else R.string._986c_auto_renew_dialog_title_turn_off,
            if (switchState) R.string._986c_auto_renew_dialog_content_turn_on else R.string._986c_auto_renew_dialog_content_turn_off,
            if (switchState) R.string._986c_auto_renew_dialog_primary_button_turn_on else R.string._986c_auto_renew_dialog_primary_button_turn_off,
            R.string._986c_nevermind,
            primarySolid = true
        ).apply {
            // The dialog cannot be cancelled, so it closes only through its buttons or
            // `hideAutoRenewDialog`.
            setCancelable(false)
        }.also { dialog ->
            dialog.primaryClickedSubject.subscribe {
                // Accepting emits the new state but does not dismiss the dialog in this handler.
                __autoRenewChangeAccepted.onNext(switchState)
            }
            // Declining restores the switch to its state before the click
            dialog.secondaryClickedSubject.subscribe {
                setSwitchState(!switchState)
                dialog.dismiss()
            }
            dialog.show()
            // Stored after `show` so `hideAutoRenewDialog` can dismiss this instance later.
            autoRenewDialog = dialog
        }

    }

    /**
     * Marks the header as a heading for accessibility, then moves accessibility focus to it.
     */
    override fun setInitialFocusForAccessibility() {
        findViewById<TextView>(R.id.header).setHeadingForAccessibility()
        findViewById<TextView>(R.id.header).sendAccessibilityFocusedEvent()
    }

    /**
     * Sets the checked state without emitting on `autoRenewClicks`, so reverting after "nevermind"
     * does not look like a new user click.
     */
    private fun setSwitchState(isOn: Boolean) {
        findViewById<SwitchCompat>(R.id.auto_renew_switch).isChecked = isOn
    }

    /**
     * Called only when the expired section is visible. It fills the review text, colours the
     * expired text red and hides the plan image.
     */
    private fun setExpiryBehavior(planViewModel: PlanViewModel) {
        findViewById<TextView>(R.id.expired_plan_chance_to_review_text).text =
            planViewModel.expiredPlanExpiryText

        findViewById<TextView>(R.id.expired_plan_text).setTextColor(resources.getColor(R.color._986c_cautionary_red))

        findViewById<ImageViewWithTint>(R.id.expired_plan_image).visibility = View.GONE
    }

    /**
     * `true` restores full opacity and makes the switches clickable; `false` dims the title and
     * rows to 0.54 alpha and blocks switch clicks. Only rows that already exist are changed, so
     * this must follow `setPlanOptionsModels`.
     */
    override fun setPlanOptionsAppearance(expiredPlan: Boolean) {
        if (expiredPlan) {
            findViewById<TextView>(R.id.plan_options_title).alpha =
                1.0F
            findViewById<LinearLayout>(R.id.plan_options_layout).getChildren()
                .forEach {
                    it.alpha = 1.0F
                    it.findViewById<SwitchCompat>(
                        R.id.plan_options_switch
                    ).isClickable = true
                }
        } else {
            findViewById<TextView>(R.id.plan_options_title).alpha =
                0.54F
            findViewById<LinearLayout>(R.id.plan_options_layout).getChildren()
                .forEach {
                    it.alpha = 0.54F
                    it.findViewById<SwitchCompat>(
                        R.id.plan_options_switch
                    ).isClickable = false
                }
        }
    }

}
