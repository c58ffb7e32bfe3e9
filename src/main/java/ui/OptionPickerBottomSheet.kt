/*
 * Shows a bottom sheet that lists the string pairs passed in the "options" argument and sends the
 * picked one back to the fragment that opened it. The dialog is created first and given a show
 * listener built around this sheet. The view is then inflated from a binding. onViewCreated reads
 * the arguments and sets up a RecyclerView whose adapter gets a listener built around this sheet.
 * setSelectedOption ends the flow by dismissing the sheet and posting a fragment result.
 */
package ui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.SelectorOptionAdapter
import app.binding.FragmentSelectOptionBindingSheet
import com.google.android.material.bottomsheet.BottomSheetDialog

class OptionPickerBottomSheet : BottomSheetMenu() {
    private lateinit var dialog: BottomSheetDialog
    lateinit var mContext: Context
    var options = ArrayList<Pair<String, String>>()
    lateinit var binding: FragmentSelectOptionBindingSheet

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener(
            DialogShowListener(this)
        )
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSelectOptionBindingSheet.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            try {
                // If the "options" argument cannot be read as this list type, the method returns
                // before the RecyclerView gets a layout manager or adapter, so nothing is listed.
                // With no arguments at all, the empty default list is used.
                options = it.getSerializable("options") as ArrayList<Pair<String, String>>
            } catch (ex: Exception) {
                ex.printStackTrace()
                return
            }
        }
        mContext = binding.root.context
        with(binding.options) {
            layoutManager = LinearLayoutManager(mContext)
            setHasFixedSize(true)
            adapter = SelectorOptionAdapter(options, OptionSelectListener(this@OptionPickerBottomSheet) as (String) -> Unit)
        }
    }

    // closes the sheet and hands the chosen option to the parent fragment
    fun setSelectedOption(option: String) {
        dismiss()
        // The receiver must listen on this same fragment manager under "CHOSEN_OPTION_RESULT_CODE"
        // and read the string stored under "CHOSEN_OPTION_KEY".
        parentFragmentManager.setFragmentResult("CHOSEN_OPTION_RESULT_CODE", Bundle().apply {
            putString("CHOSEN_OPTION_KEY", option)
        })
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
