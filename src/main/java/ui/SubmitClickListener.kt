/*
 * Handles the two buttons of ReadingProblemFragment's report screen: action 0 pops the back stack,
 * and any other action validates the form and submits it. Validation reads the phone and email
 * fields and normalizes the phone into problemFragment.phone. A failing field is outlined in red,
 * or a toast is shown. Only when both fields pass does submit send the selected problems,
 * description, phone, email and a JSON TicketMetaData to the fragment's view model through
 * createTicket, and it observes the result on the fragment's view lifecycle. The listener reads
 * and writes the fragment's fields directly, so the fragment's binding and view must exist when it
 * fires.
 */
package ui

import android.view.View
import android.widget.Toast
import androidx.appcompat.content.res.AppCompatResources
import app.binding.ReportProblemBinding
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.normeno.app.epub.model.api.TicketMetaData
import com.normeno.app.epub.util.AppUtils
import app.dialog.KeyboardUtils
import logging.Logger
import app.observers.ObserverDispatcher
import org.readium.sdk.android.launcher.ReaderDatabase
import normeno.boitoi.R

class SubmitClickListener(
    private val problemFragment: ReadingProblemFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Action 0 closes the screen, any other action submits the problem report
        when (action) {
            0 -> {
                problemFragment.fragmentActivity.supportFragmentManager.popBackStack()
            }
            else -> {
                val binding = problemFragment.binding

                problemFragment.phone = binding.etEnterPhoneNumber.text.toString()

                // Blank input, or input shorter than 8 characters, stops here with a toast and
                // marks no field.
                if (problemFragment.phone.isNotBlank() && problemFragment.phone.length >= 8) {

                    var replaced = false

                    // An international "00" prefix is written as "+"
                    if (problemFragment.phone.startsWith("00")) {
                        problemFragment.phone = "+${problemFragment.phone.substring(2)}"
                        replaced = true
                    }

                    // phoneNumber is the number without a leading plus; it feeds
                    // isBangladeshiNumber and, after a 00 rewrite, the pattern check below.
                    val phoneNumber: String = if (problemFragment.phone.startsWith("+")) {
                        problemFragment.phone.substring(1)
                    } else {
                        problemFragment.phone
                    }

                    val isBDCountry = AppUtils.isBangladeshiNumber(phoneNumber)

                    // A number with a leading plus passes even when isBangladeshiNumber rejects
                    // it; any other rejected number gets the red phone field.
                    if (isBDCountry || problemFragment.phone.startsWith("+")) {

                        val email = binding.etEmail.text.toString()

                        val emailIsValid = email.isNotBlank() && AppUtils.isValidEmail(email)

                        if (emailIsValid) {
                            // Accepts an optional +88 or 88, then 01, a digit from 3 to 9 and
                            // eight more digits. Example: 01712345678 matches and has no +88, so
                            // it becomes +8801712345678.
                            val phoneRegEx =
                                Regex("(^([+]{1}[8]{2}|88)?(01){1}[3-9]{1}\\d{8})\$")
                            // After a 00 rewrite, the plus-less form is tested. So 00881712345678
                            // is checked as 881712345678, matches, and is left as +881712345678
                            // because it already starts with +88.
                            if ((phoneRegEx.matches(if (replaced) phoneNumber else problemFragment.phone))) {
                                if (!problemFragment.phone.startsWith("+88")) {
                                    problemFragment.phone =
                                        "+88" + if (replaced) phoneNumber else problemFragment.phone
                                }
                            }

                            // Drops spaces, dashes and every other character except digits and
                            // plus. Example: +8801712345678 has 14 characters and is submitted; a
                            // +880 number with one more digit exceeds 14, so only the toast shows.
                            problemFragment.phone = problemFragment.phone.replace(Regex("[^+0-9]"), "")
                            if (problemFragment.phone.startsWith("+880") && problemFragment.phone.length > 14) {
                                ToastHelper.showCustomToastMessage(
                                    problemFragment.context,
                                    problemFragment.activity?.getString(R.string.enter_correct_phone),
                                    Toast.LENGTH_SHORT
                                ).show()
                            } else {
                                submit(binding)
                            }
                        } else {
                            binding.tvEmailError.visibility = View.VISIBLE
                            binding.etEmail.background =
                                AppCompatResources.getDrawable(
                                    problemFragment.mContext,
                                    R.drawable.background_round_corner_red_outline
                                )
                            // Clearing the tint stops the field's tint from recoloring the red
                            // outline drawable.
                            binding.etEmail.backgroundTintList = null
                        }

                    } else {
                        binding.tvMobileNoError.visibility = View.VISIBLE
                        binding.etEnterPhoneNumber.background =
                            AppCompatResources.getDrawable(
                                problemFragment.mContext,
                                R.drawable.background_round_corner_red_outline
                            )
                        binding.etEnterPhoneNumber.backgroundTintList = null
                    }
                } else {
                    ToastHelper.showCustomToastMessage(
                        problemFragment.context,
                        problemFragment.context?.getString(R.string.enter_correct_phone),
                        Toast.LENGTH_SHORT
                    ).show()
                }

            }
        }
    }

    private fun submit(
        binding: ReportProblemBinding
    ) {
        KeyboardUtils.hideKeyboard(binding.root)

        val gson = Gson()
        val problems =
            gson.toJsonTree(
                problemFragment.selectedProblems,
                object : TypeToken<ArrayList<String>>() {}.type
            )

        // A list of strings serializes to a JSON array, so this check normally passes; when it
        // fails, nothing is sent and the loader never shows.
        if (problems.isJsonArray) {
            val array = problems.asJsonArray
            // The button text is cleared so the dot loader shows in its place while the ticket
            // request runs.
            binding.btnSubmit.text = ""
            binding.dotLoader.apply {
                visibility = View.VISIBLE
                smoothToShow()
            }
            // Problems are sent as JSON array text, such as ["a","b"]. The metadata is a
            // TicketMetaData serialized by a fresh Gson, holding the downloaded flag, the
            // streaming flag, whether security data exists for the book, and a chapter/position
            // string.
            problemFragment.viewModel.createTicket(
                problemFragment.bookId,
                binding.etMoreAboutYourProblem.text.toString(),
                "$array",
                problemFragment.phone,
                binding.etEmail.text.toString(),
                Gson().toJson(
                    TicketMetaData(
                        problemFragment.isDownloaded(),
                        problemFragment.isStreaming(),
                        problemFragment.viewModel.getSecurityDataByBookId(
                            problemFragment.bookId.toString()
                        ) != null,
                        run {
                            // The stored version holds the chapter number and the position in that chapter
                            return@run if (problemFragment.isDownloaded()) {
                                val book = ReaderDatabase.getInstance(problemFragment.mContext)
                                    .getDownloadedBookById(problemFragment.bookId.toString())

                                if (book != null) {
                                    // Example: version 5002037 gives chapterNo 5 (5002037 /
                                    // 1000000) and chapterPos 37 (5002037 % 1000), sent as "5/37";
                                    // no stored book gives "0/0".
                                    val chapterNo = book.version / 1000000
                                    val chapterPos = book.version % 1000
                                    Logger.i("chapterNo: $chapterNo, chapterPos: $chapterPos")
                                    "$chapterNo/$chapterPos"
                                } else {
                                    "0/0"
                                }
                            } else if (problemFragment.isStreaming()) {
                                // The streaming case reads the same downloaded-book record, and a
                                // book that is neither downloaded nor streaming reports "0/0".
                                val book = ReaderDatabase.getInstance(problemFragment.mContext)
                                    .getDownloadedBookById(problemFragment.bookId.toString())

                                if (book != null) {
                                    val chapterNo = book.version / 1000000
                                    val chapterPos = book.version % 1000
                                    Logger.i("chapterNo: $chapterNo, chapterPos: $chapterPos")
                                    "$chapterNo/$chapterPos"
                                } else {
                                    "0/0"
                                }
                            } else {
                                "0/0"
                            }
                        }
                    )
                )
            ).observe(
                problemFragment.viewLifecycleOwner,
                ObserverDispatcher(problemFragment)
            )
        }
    }

}
