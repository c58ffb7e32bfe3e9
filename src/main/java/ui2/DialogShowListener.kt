/*
 * Fills in an in-app message dialog when it is shown. It wires the close icon to dismiss,
 * stretches the book image to the window's height, and sets up the action button. The button is
 * hidden when the message's button text is "NaT"; otherwise it gets the text, a background tinted
 * with the message's color, and a DialogClickListener in message mode. That listener reports the
 * click through the callbacks and dismisses alertDialog.
 */
package ui2

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import bitmap.NumberLocalizer
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks
import inappmessaging.decode.InAppMessage
import normeno.boitoi.R

class DialogShowListener(val dialog: AlertDialog,val inAppMessage:InAppMessage,val alertDialog: AlertDialog,val callbacks: FirebaseInAppMessagingDisplayCallbacks) : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface) {
        val alert = di as AlertDialog
        val ivCross = alert.findViewById<ImageView>(R.id.ivCross)
        ivCross?.setOnClickListener { di.dismiss() }
        val rect = Rect()
        dialog.window?.decorView?.getWindowVisibleDisplayFrame(rect)
        val ivBookImage = alert.findViewById<ImageView>(R.id.ivBookImage)
        if (ivBookImage != null) {
            ivBookImage.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            // The image height copies the dialog window's height attribute; the window is assumed
            // to exist once the dialog is shown.
            ivBookImage.layoutParams.height = alert.window!!.attributes.height
        }
        val btnAction = alert.findViewById<TextView>(R.id.btnAction)
        // A missing action button or missing text does not match "NaT", so it leads to the else
        // branch, not the hidden state.
        if(inAppMessage.actionButton?.text?.text == "NaT"){
            btnAction?.visibility = View.GONE
        } else {
            if (btnAction != null) {
                btnAction.text = inAppMessage.actionButton?.text?.text
                // Color.parseColor needs a valid color string; a null or malformed hexColor makes
                // it throw.
                btnAction.background = NumberLocalizer.getDrawableWithChangedColor(
                    btnAction.context,
                    R.drawable.btn_white_wide_bg,
                    Color.parseColor(inAppMessage.actionButton?.text?.hexColor)
                )
                btnAction.setOnClickListener(
                    DialogClickListener(
                        inAppMessage,
                        btnAction,
                        alertDialog,
                        callbacks
                    )
                )
            }
        }
    }
}
