/*
 * Binds existing users into selectable cross sign-in rows. Each row shows a phone number, a name
 * and a colored summary of up to three app names plus a count of the rest. Tapping a row stores
 * its position in selectedRowNumber and enables the continue button passed in. The tap also moves
 * the selected state from the last tapped row to this one and logs an analytics event.
 */
package com.normeno.account.fragments

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView
import app.resources.AccountLayoutIds
import app.resources.ColorRes
import app.resources.StringRes
import app.resources.ViewIds
import com.normeno.account.AuthManager
import com.normeno.account.activitykt.NormenoAccount2Activity
import com.normeno.account.model.User
import com.normeno.account.ui.RoundCornerImageInExistingUser
import java.util.TreeMap

class CrossSignInAdapter2(
    private var normenoAccount2Activity: NormenoAccount2Activity,
    private var existingUsers: ArrayList<User>,
    private var btnContinue: View
) : RecyclerView.Adapter<CrossSignInAdapter2.UserViewHolder>() {

    /**
     * Stays -1 until a row is tapped.
     */
    var selectedRowNumber = -1
    /**
     * Kept so the previously tapped row can be unselected when another is tapped.
     */
    private var selectedView: View? = null

    override fun getItemCount(): Int {
        return existingUsers.size
    }

    override fun onBindViewHolder(holder: UserViewHolder, position: Int) {

        val phoneNumber = existingUsers[position].phoneNumber!!
        // appName holds space-separated names, and only the first three are shown, so "A B C D"
        // yields "A B C".
        val apps = existingUsers[position].appName!!.split(" ".toRegex())
            .toTypedArray()
        var appsNames = apps[0]
        if (apps.size > 1) {
            for (i in 1..<Math.min(3, apps.size)) {
                appsNames += " " + apps[i]
            }
        }
        holder.phoneNumber.text = phoneNumber

        // The literal "No Value" counts as no name and shows as blank.
        if (existingUsers[position].userName != "No Value") {
            holder.userName.text = existingUsers[position].userName
        } else {
            holder.userName.text = ""
        }

        var variableNumberString = ""
        // kount minus the three names shown gives the extra count: a kount of 5 shows "+2", and a
        // kount of 3 or less shows nothing.
        val i = existingUsers[position].kount - 3
        if (i > 0) {
            variableNumberString = "+$i"
        }

        Log.e(TAG, "kount = $variableNumberString")

        val userNameTextColor = ForegroundColorSpan(holder.userName.currentTextColor)
        val userPhoneTextColor = ForegroundColorSpan(holder.userName.currentTextColor)
        ForegroundColorSpan(
            normenoAccount2Activity.resources.getColor(
                ColorRes.normenoAccountMainTextColorLight2
            )
        )

        val prefix = normenoAccount2Activity.resources.getString(StringRes.normeno_account_logged_in_to)
        val textToBeDisplayed = "$prefix $appsNames $variableNumberString"
        val text = SpannableStringBuilder(textToBeDisplayed)
        // Colors the prefix with the name view's current text color.
        text.setSpan(
            userNameTextColor,
            0,
            prefix.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        ) // attaching color span to the text
        // Covers the last variableNumberString.length characters, so when there is no count the
        // span has zero length.
        text.setSpan(
            userPhoneTextColor,
            textToBeDisplayed.length - variableNumberString.length,
            textToBeDisplayed.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        ) // attaching color span to the text
        holder.appsNames.text = text

        // Uses the position captured at bind time, and the previous row's selected state is
        // cleared before the new row is marked.
        holder.itemView.setOnClickListener {
            selectedRowNumber = position
            btnContinue.isEnabled = true
            selectedView?.isSelected = false
            selectedView = holder.itemView
            selectedView?.isSelected = true

            val map = TreeMap<String, Any>()
            map["action"] = "user_selects_an_existing_user"
            // Logs a 1-based row number, so adapter position 0 is logged as
            // "1_th_row_of_cross_signin".
            map["source"] = "${holder.absoluteAdapterPosition + 1}_th_row_of_cross_signin"
            map["name"] = holder.userName.text.toString()
            map["phoneNumber"] = holder.phoneNumber.text.toString()
            if (it != null) {
                AuthManager.getInstance(it.context).multiEventLogger("v2_onboard_check_existing_users_select_an_existing_user", map)
            }
        }

    }

    /**
     * Looks up the row's views once per inflated row so that later binds can reuse them.
     */
    class UserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val userImage: RoundCornerImageInExistingUser =
            itemView.findViewById(ViewIds.userimage)
        val userName: TextView = itemView.findViewById(ViewIds.tvUserName)
        val phoneNumber: TextView = itemView.findViewById(ViewIds.tvEuPhoneNumber)
        val appsNames: TextView = itemView.findViewById(ViewIds.tvAppsName)
    }

    /**
     * Inflates with the parent only for layout params; false leaves attaching to the RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserViewHolder {
        val inflater = LayoutInflater.from(normenoAccount2Activity)
        val userLayout =
            inflater.inflate(AccountLayoutIds.normeno_account_cross_signin_row2, parent, false)
        return UserViewHolder(userLayout)
    }

    @Keep
    companion object {
        val TAG: String = CrossSignInAdapter2::class.java.simpleName
    }

}
