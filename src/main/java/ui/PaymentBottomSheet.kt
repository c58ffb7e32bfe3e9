/*
 * Lets the user pick how to pay for a book, optionally as a gift, and then either opens a checkout
 * screen or posts a billing request to the parent fragment. onViewCreated reads price, credit,
 * gift flag and book details from the arguments and shows whether the credit covers the price. It
 * also attaches click listeners built with this sheet to each control. proceedToCheckout is the
 * exit point. When gifting, it checks the receiver as a phone number or a user id, plus an
 * optional email, then normalises the number. It then either adds CheckoutFragment with a bundle
 * or posts a fragment result. isGift, isPhoneMode and receiverNo live in fields so that
 * showGiftLayout, the listeners and proceedToCheckout share them.
 */
package ui

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import app.analytics.AnalyticsManager
import app.binding.PaymentMethodBottomSheetBinding
import app.converter.ModelConverter
import app.session.UserSessionManager
import bitmap.NumberLocalizer
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.normeno.app.epub.model.api.BookDetailsFromServer
import com.normeno.app.epub.ui.AppMainActivity
import com.normeno.app.epub.ui.CheckoutFragment
import com.normeno.app.epub.util.AppUtils
import org.json.JSONObject
import normeno.boitoi.R

class PaymentBottomSheet : BottomSheetMenu() {
    lateinit var binding: PaymentMethodBottomSheetBinding
    private lateinit var dialog: BottomSheetDialog
    var bookDetails: BookDetailsFromServer? = null
    lateinit var sharedPref: AppPreferences
    /**
     * Compared against bookPrice in onViewCreated; the Int is promoted to Float for both the
     * comparison and the subtraction.
     */
    @JvmField var userCredit: Int = 0
    @JvmField var bookPrice: Float = 0f

    /**
     * Selects how proceedToCheckout checks the gift receiver: true treats the input as a phone
     * number, false as a user id that must start with "id".
     */
    @JvmField var isPhoneMode = true
    @JvmField var pendingReceiver: String = ""
    /**
     * Set to true by showGiftLayout; while it is false, proceedToCheckout skips every receiver and
     * email check.
     */
    @JvmField var isGift = false
    var isGiftLayoutShown = false
    /**
     * Holds the receiver text as typed, then as rewritten step by step in proceedToCheckout; the
     * last value is what goes into the outgoing bundle.
     */
    var receiverNo = ""
    @JvmField var isBusy = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener(DialogShowListener(this))
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PaymentMethodBottomSheetBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sharedPref = AppPreferences(context)
        (activity as AppMainActivity).appLanguage
        sharedPref.paymentMethod
        AnalyticsManager.getInstance(context).sendEvent("select_payment_method_view_screen", null)
        arguments?.let {
            // Missing keys fall back to the Bundle defaults (0f, 0, false). The book-details cast
            // is non-null, however, so a missing "bookDetailsFromServer" entry throws here.
            bookPrice = it.getFloat("bookPrice")
            userCredit = it.getInt("userCurrentCredit")
            isGiftLayoutShown = it.getBoolean("showGiftLayout")
            bookDetails = it.getSerializable("bookDetailsFromServer") as BookDetailsFromServer
        }
        binding.apply {
            selectPaymentMethodText.text = context?.getString(R.string.select_payment_method)
            localPaymentText.text = context?.getString(R.string.local_pay_string)
            gPayText.text = context?.getString(R.string.google_pay_string)
            creditValueText.text = NumberLocalizer.getNumberByLanguage(creditValueText.context, userCredit.toString())
            val isLocalPayEnabled = sharedPref.isLocalPaymentEnabled
            if (isLocalPayEnabled) {
                localPaymentGroup.visibility = View.VISIBLE
            } else {
                localPaymentGroup.visibility = View.GONE
            }
            availableCreditText.apply {
                // Example: bookPrice 150.0 and userCredit 100 give diff 50.0, shown as the Float
                // string "50.0" in localised form and in the error colour, with the
                // get-more-credit link visible. Equal values count as enough credit.
                if (userCredit < bookPrice) {
                    val diff = bookPrice - userCredit
                    text = context.getString(R.string.you_need_x_more_credit, NumberLocalizer.getNumberByLanguage(context, diff.toString()))
                    setTextColor(ContextCompat.getColor(context, R.color.error_color))

                    getMoreCreditText.visibility = View.VISIBLE
                } else {
                    text = context.getString(R.string.you_have_x_credit, NumberLocalizer.getNumberByLanguage(context, userCredit.toString()))
                    setTextColor(ContextCompat.getColor(context, R.color.success_color))

                    getMoreCreditText.visibility = View.GONE
                }
            }
            // The sheet can open with the gift form already expanded when the caller passes
            // "showGiftLayout".
            if (isGiftLayoutShown) {
                showGiftLayout()
            }
            // Each control gets its own listener instance built from this sheet, the binding and a
            // distinct index; the index is all that tells instances of the same class apart.
            localPaymentView.setOnClickListener(PaymentOptionClickListener(this@PaymentBottomSheet, this, 0))
            gPaymentView.setOnClickListener(PaymentOptionClickListener(this@PaymentBottomSheet, this, 1))
            creditView.setOnClickListener(PaymentOptionClickListener(this@PaymentBottomSheet, this, 2))
            giftBookButton.setOnClickListener(ActionClickListener(this@PaymentBottomSheet, 0))
            cancelGiftText.setOnClickListener(PaymentOptionClickListener(this@PaymentBottomSheet, this, 3))
            idNumberSwitch.setOnClickListener(PaymentOptionClickListener(this@PaymentBottomSheet, this, 4))
            continueButton.setOnClickListener(ActionClickListener(this@PaymentBottomSheet, 1))
            getMoreCreditText.setOnClickListener(ActionClickListener(this@PaymentBottomSheet, 2))
        }
    }

    /**
     * Marks the purchase as a gift, swaps the gift button for the receiver form, and attaches the
     * plus-sign filter to the number field.
     */
    fun showGiftLayout() {
        isGift = true
        binding.apply {
            giftBookButton.visibility = View.GONE
            giftGroup.visibility = View.VISIBLE
            receiverNumberInput.addTextChangedListener(PlusSignTextWatcher())
        }

    }

    /**
     * Every check that fails returns early and leaves the sheet open, showing either a toast or a
     * red outline with error text under the field. The gift checks run for both paths. The +88
     * normalisation and the self-gift check run only when buyNow is true.
     */
    fun proceedToCheckout(bookDetails: BookDetailsFromServer, buyNow: Boolean) {
        receiverNo = binding.receiverNumberInput.text.toString()
        var isCountryCodeRemoved = false
        if (isGift) {
            if (isPhoneMode) {
                if (receiverNo.isBlank() || receiverNo.length < 8) {
                    ToastHelper.showCustomToastMessage(context, context?.getString(R.string.enter_receiver_number_error), Toast.LENGTH_SHORT).show()
                    return
                }
                // Example: "0001712345678" becomes "+01712345678" and is flagged, so the buyNow
                // branch can later drop this added plus and prefix "+88" instead.
                if (receiverNo.startsWith("00")) {
                    isCountryCodeRemoved = true
                    receiverNo = "+${receiverNo.substring(2)}"
                }

                val phoneNumber = if (receiverNo.startsWith("+")) {
                    receiverNo.substring(1)
                } else {
                    receiverNo
                }

                // A number that AppUtils.isBangladeshiNumber rejects (checked without its leading
                // plus) passes only if receiverNo carries an explicit '+', whether typed or
                // produced from "00" above.
                if (!AppUtils.isBangladeshiNumber(phoneNumber) && !receiverNo.startsWith("+")) {
                    binding.mobileNoErrorText.visibility = View.VISIBLE
                    binding.receiverNumberInput.background = AppCompatResources.getDrawable(binding.root.context, R.drawable.background_round_corner_red_outline)
                    binding.mobileNoErrorText.text = getText(R.string.enter_number_with_country_code)
                    return
                }
            } else {
                // In id mode the text must start with lowercase "id"; startsWith here is
                // case-sensitive.
                if (receiverNo.isBlank() || !receiverNo.startsWith("id")) {
                    ToastHelper.showCustomToastMessage(context, context?.getString(R.string.enter_receiver_user_id), Toast.LENGTH_SHORT).show()
                    binding.mobileNoErrorText.visibility = View.VISIBLE
                    binding.receiverNumberInput.background = AppCompatResources.getDrawable(binding.root.context, R.drawable.background_round_corner_red_outline)
                    binding.mobileNoErrorText.text = getText(R.string.enter_id_with_correct_format)
                    return
                }
            }

            // The email is optional: it is checked only when non-blank, and an invalid one keeps
            // the sheet open.
            if (!binding.receiverEmailInput.text.toString().isNullOrBlank()) {
                if (!AppUtils.isValidEmail(binding.receiverEmailInput.text.toString())) {
                    binding.emailErrorText.visibility = View.VISIBLE
                    binding.receiverEmailInput.background = AppCompatResources.getDrawable(binding.root.context, R.drawable.background_round_corner_red_outline)
                    return
                }
            }
        }
        if (buyNow) {
            Bundle().apply {
                putSerializable("buy_now", ModelConverter.convertApiDetailBookModelToCartBookModel(bookDetails))
                val receiverPhone = receiverNo
                // The pattern accepts an optional "+88" or "88", then "01", a digit from 3 to 9
                // and eight more digits. Input already starting with "+88" is left as is.
                // Otherwise "01712345678" becomes "+8801712345678", "8801712345678" only gains a
                // plus, and a flagged "+01712345678" has its plus replaced by "+88".
                if (isPhoneMode && ("(^([+]{1}[8]{2}|88)?(01){1}[3-9]{1}\\d{8})\$".toRegex().matches(
                        if (isCountryCodeRemoved) receiverPhone.substring(1) else receiverPhone
                    )) && !receiverNo.startsWith("+88")
                ) {
                    receiverNo = when {
                        isCountryCodeRemoved -> "+88${receiverNo.substring(1)}"
                        receiverNo.startsWith("880") -> {
                            // Add Plus Sign at front
                            buildString {
                                append("+")
                                append(receiverNo)
                            }
                        }

                        else -> "+88$receiverNo"
                    }
                }
                // A full "+880" number such as "+8801712345678" is 14 characters, so anything
                // longer is rejected. This runs before the character cleanup below, so stray
                // spaces also count toward the length.
                if (isPhoneMode && receiverNo.startsWith("+880") && receiverNo.length > 14) {
                    ToastHelper.showCustomToastMessage(context, activity?.getString(R.string.enter_correct_phone), Toast.LENGTH_SHORT).show()
                    return
                }
                if (isPhoneMode) {
                    receiverNo = receiverNo.replace("[^+0-9]".toRegex(), "") // removes spaces and invalid characters
                }
                // check if the user is trying to gift the book to themselves
                val user = UserSessionManager.getInstance().appUser
                // The comparison uses the fully normalised receiver, so it matches only when
                // user.phone is exactly the same string, for example both "+8801712345678".
                if (user.phone == receiverNo) {
                    binding.mobileNoErrorText.apply {
                        visibility = View.VISIBLE
                        text = context.getString(R.string.you_cant_gift_yourself)
                    }
                    binding.receiverNumberInput.background = AppCompatResources.getDrawable(binding.root.context, R.drawable.background_round_corner_red_outline)
                    return
                }
                putBoolean("isGift", isGift)
                putString("receiverNo", receiverNo)
                putString("email", binding.receiverEmailInput.text.toString())
                // The sheet is dismissed before the checkout fragment is added, and the bundle
                // just built becomes that fragment's arguments.
                dismiss()
                val checkOutFragment = CheckoutFragment()
                checkOutFragment.arguments = this
                (context as AppCompatActivity).supportFragmentManager.beginTransaction().add(R.id.flOnMainActivityForGeneralFragment, checkOutFragment, "checkout_fragment")
                    .addToBackStack("checkout_fragment").commit()
            }
        } else {
            // This path strips characters first and checks the length afterwards; it never applies
            // the +88 prefixing done in the buyNow branch.
            if (isPhoneMode) {
                receiverNo = receiverNo.replace("[^+0-9]".toRegex(), "") // removes spaces and invalid characters
            }

            if (receiverNo.startsWith("+880") && receiverNo.length > 14) {
                ToastHelper.showCustomToastMessage(context, activity?.getString(R.string.enter_correct_phone), Toast.LENGTH_SHORT).show()
                return
            }

            Bundle().apply {
                // A listener for "INIT_BILLING_CLIENT_RESULT_CODE" on the parent fragment manager
                // receives this bundle. Its receiver keys are "giftReceiverNo" and
                // "giftReceiverEmail", not the "receiverNo" and "email" keys sent to checkout.
                putBoolean("INIT_BILLING_CLIENT_KEY", true)
                // add the receiver no and email
                putBoolean("isGift", isGift)
                Log.e("PaymentBottomSheet", "giftReceiverNo: $receiverNo")
                putString("giftReceiverNo", receiverNo)
                putString("giftReceiverEmail", binding.receiverEmailInput.text.toString())
                //init billing client
                parentFragmentManager.setFragmentResult("INIT_BILLING_CLIENT_RESULT_CODE", this)
            }
            dismiss()
        }
    }

    /**
     * Deletes '+' characters found at index 1 or later after each edit, changing the Editable in
     * place.
     */
    class PlusSignTextWatcher() : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            if (s == null || s.isEmpty()) {
                return
            }
            val input = s.toString().trim()
            val length = input.length

            // The loop bound comes from the trimmed text taken before any deletion, so the i <
            // s.length guard keeps indexing inside the Editable once it shrinks. Example:
            // "+88+017" loses the '+' at index 3 and becomes "+88017".
            for (i in 0 until length) {
                if (i > 0 && length > 1) {
                    // a phone number should contain only one plus sign
                    if (i < s.length && s[i] == '+') {
                        s.replace(i, i + 1, "")
                    }
                }
            }
        }


    }

    /**
     * Any failure while building the JSON or sending the event is printed and swallowed, so
     * tracking cannot throw into the payment flow.
     */
    fun trackPaymentMethodSelected(selectedOption: String?) {
        try {
            val eventProperties = JSONObject().put("selected_option", selectedOption)
            AnalyticsManager.getInstance(context).sendEvent("action_select_payment_method", eventProperties)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
