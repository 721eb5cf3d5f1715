/*
 * Hosts Stripe's multiline card widget and serves as the interactor's presenter. Completion and
 * text-change callbacks from the widget all feed one internal subject. On each event that subject
 * reads the card params and publishes them, present only once every field has been completed. Save
 * clicks are throttled and shared. The widget and button are looked up in onFinishInflate, so any
 * member that uses them must not run before inflation finishes.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.common.addcard

import android.content.Context
import android.util.AttributeSet
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.common.base.Optional
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.util.hideSoftKeyboard
import com.fendetra.patientapp.core.util.observables.getThrottledClick
import com.stripe.android.model.CardParams
import com.stripe.android.view.CardMultilineWidget
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

/**
 * View that lets the user enter the details of a credit card.
 */
class AddCardView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0), AddCardInteractor.AddCardPresenter {

	/**
	 * A BehaviorSubject replays the latest value, so a late subscriber such as the interactor
	 * still gets the current card state.
	 */
	val cardParamsSubject: BehaviorSubject<Optional<CardParams>> = BehaviorSubject.create()

	/**
	 * Lazy because saveCardButton is assigned only in onFinishInflate. share() lets several
	 * subscribers use one click listener.
	 */
	override val saveClicks by lazy { saveCardButton.getThrottledClick().share() }

	/**
	 * Becomes true once Stripe reports the card, expiry and CVC as complete. Nothing here resets
	 * it, so it stays true for the life of the view.
	 */
	var allFieldsCompleted = false

	private val cardInputListener = object : StripeCardInputListener.Listener {

		override fun allFieldsCompleted() {
			allFieldsCompleted = true
			inputFieldSubject.onNext(Unit)
		}
	}
	private val textFieldListener = object : StripeTextFieldListener.Listener {
		override fun textChanged() {
			inputFieldSubject.onNext(Unit)
		}
	}

	/**
	 * Declared after the listeners, which is fine because they use it only when called, after
	 * construction.
	 */
	private val inputFieldSubject = PublishSubject.create<Unit>()

	/**
	 * hide() stops callers from pushing values. distinctUntilChanged drops repeats, for example
	 * two absent values in a row while the user is still typing.
	 */
	override val cardParams: Observable<Optional<CardParams>>
		get() = cardParamsSubject.hide().distinctUntilChanged()

	private lateinit var saveCardButton: Button

	/* ktlint-disable */
	private lateinit var creditCardInput: CardMultilineWidget

	override fun hideKeyboard() {
		hideSoftKeyboard()
	}

	override fun onFinishInflate() {
		super.onFinishInflate()

		saveCardButton = findViewById(R.id.save_card_button)
		creditCardInput = findViewById(R.id.credit_card_input)
		/* ktlint-enable */
		creditCardInput.setCardInputListener(StripeCardInputListener(cardInputListener))
		creditCardInput.setCardNumberTextWatcher(StripeTextFieldListener(textFieldListener))
		creditCardInput.setExpiryDateTextWatcher(StripeTextFieldListener(textFieldListener))
		creditCardInput.setCvcNumberTextWatcher(StripeTextFieldListener(textFieldListener))
		creditCardInput.setPostalCodeTextWatcher(StripeTextFieldListener(textFieldListener))
		// publishes the entered card once all fields are completed, otherwise an empty value
		inputFieldSubject.subscribe {
			// Example: typing the first digits gives absent; after every field completes, each
			// keystroke re-reads the widget, which may still return null, giving absent again.
			val cardParams = if (allFieldsCompleted) creditCardInput.cardParams else null
			cardParamsSubject.onNext(Optional.fromNullable(cardParams))
		}
		/**
		 *  focuses the card input and shows the keyboard for it when the view is loaded
		 */
		creditCardInput.post {
			// Posting defers this until the view is attached, when focus and the soft-keyboard
			// request can take effect.
			creditCardInput.requestFocus()
			(context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(creditCardInput, 0)
		}
	}

	override fun setAddEnabled(setAddEnabled: Boolean) {
		saveCardButton.isEnabled = setAddEnabled
	}

	/**
	 * The heading view is looked up on each call rather than kept in a field.
	 */
	override fun setHeaderText(addCardFormType: AddCardFormType) {
		when (addCardFormType) {
			AddCardFormType.ADD -> {
				findViewById<TextView>(R.id.add_card_heading).setText(R.string._986c_add_a_card)
			}
			AddCardFormType.UPDATE -> {
				findViewById<TextView>(R.id.add_card_heading).setText(R.string._986c_update_card)
			}
		}
	}
}
