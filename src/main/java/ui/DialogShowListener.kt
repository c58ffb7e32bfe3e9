/*
 * Sets up a dialog's bottom-sheet behavior when it first shows, with the variant chosen by an
 * integer kind. Each secondary constructor fixes the kind for one fragment type, from 0 for
 * BookCategoriesBottomSheet to 9 for BottomSheetWebFragment, and keeps the fragment as target.
 * onShow finds the dialog's design_bottom_sheet view. Depending on kind, it either expands that
 * sheet or collapses it and stores its behavior on the target fragment.
 */
package ui

import android.content.DialogInterface
import android.content.res.Resources
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import normeno.boitoi.R.id as ViewId

/**
 * The primary constructor is also public; any kind other than 0 to 8 falls into the else branch,
 * which requires target to be a BottomSheetWebFragment or the cast throws.
 */
class DialogShowListener(
    private val kind: Int,
    private val target: Any,
) : DialogInterface.OnShowListener {
    constructor(fragment: BookCategoriesBottomSheet) : this(0, fragment)
    constructor(fragment: PaymentMethodBottomSheet) : this(1, fragment)
    constructor(fragment: PaymentMethodSheet) : this(2, fragment)
    constructor(fragment: PaymentBottomSheet) : this(3, fragment)
    constructor(fragment: PreOrderInfoDialogFragment) : this(4, fragment)
    constructor(fragment: PreOrderBookSheet) : this(5, fragment)
    constructor(fragment: OptionPickerBottomSheet) : this(6, fragment)
    constructor(fragment: DailyGoalSheet) : this(7, fragment)
    constructor(fragment: TtsFeatureWarningDialog) : this(8, fragment)
    constructor(fragment: BottomSheetWebFragment) : this(9, fragment)

    override fun onShow(dialogInterface: DialogInterface) {
        val any = this.target
        // The cast requires the dialog to be a BottomSheetDialog; the container view may be
        // absent, so most branches check it for null.
        val sheetRoot = (dialogInterface as BottomSheetDialog)
            .findViewById<View>(ViewId.design_bottom_sheet)
        when (kind) {
            // Kinds 0, 1 and 3 to 8 all do the same thing: the sheet cannot be swiped away and
            // opens fully expanded; nothing happens if the container is missing.
            0 -> {
                if (sheetRoot != null) {
                    val behavior = BottomSheetBehavior.from(sheetRoot)
                    behavior.isHideable = false
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
            1 -> {
                if (sheetRoot != null) {
                    val behavior = BottomSheetBehavior.from(sheetRoot)
                    behavior.isHideable = false
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
            // Unlike the expanding kinds, this one requires the container view and stores its
            // behavior on the PaymentMethodSheet, so that fragment can change the sheet state
            // later; it starts collapsed.
            2 -> {
                val sheetFragment = any as PaymentMethodSheet
                val sheet = sheetRoot!!
                val sheetBehavior = BottomSheetBehavior.from(sheet)
                sheetFragment.behavior = sheetBehavior
                sheetBehavior.isHideable = false
                sheetFragment.behavior.state = BottomSheetBehavior.STATE_COLLAPSED
            }
            3 -> {
                if (sheetRoot != null) {
                    val behavior = BottomSheetBehavior.from(sheetRoot)
                    behavior.isHideable = false
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
            4 -> {
                if (sheetRoot != null) {
                    val behavior = BottomSheetBehavior.from(sheetRoot)
                    behavior.isHideable = false
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
            5 -> {
                if (sheetRoot != null) {
                    val behavior = BottomSheetBehavior.from(sheetRoot)
                    behavior.isHideable = false
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
            6 -> {
                if (sheetRoot != null) {
                    val behavior = BottomSheetBehavior.from(sheetRoot)
                    behavior.isHideable = false
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
            7 -> {
                if (sheetRoot != null) {
                    val behavior = BottomSheetBehavior.from(sheetRoot)
                    behavior.isHideable = false
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
            8 -> {
                if (sheetRoot != null) {
                    val behavior = BottomSheetBehavior.from(sheetRoot)
                    behavior.isHideable = false
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
            else -> {
                val sheetFragment = any as BottomSheetWebFragment
                val sheet = sheetRoot!!
                val sheetBehavior = BottomSheetBehavior.from(sheet)
                sheetFragment.behavior = sheetBehavior
                sheetBehavior.isHideable = false
                val layoutParams = sheet.layoutParams
                if (layoutParams != null) {
                    // Converts 450 dp to pixels with the system display density; at density 2.0
                    // this gives 900 pixels for both the container height and the peek height, so
                    // the collapsed sheet shows its full height.
                    layoutParams.height = (450 * Resources.getSystem().displayMetrics.density).toInt()
                }
                sheetFragment.behavior.peekHeight = (450 * Resources.getSystem().displayMetrics.density).toInt()
                sheetFragment.behavior.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }
    }
}
