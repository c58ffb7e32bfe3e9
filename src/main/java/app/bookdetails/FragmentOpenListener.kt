/*
 * Opens CategoryBestSellersFragment for bookId and typeId, adding it over the main container with
 * a back-stack entry. The holder's itemView context must be an AppCompatActivity.
 */
package app.bookdetails

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import normeno.boitoi.R
import ui.CategoryBestSellersFragment

class FragmentOpenListener(
    val bookId: Int,
    val typeId: Int,
    val holder: BestSellerViewHolder
) : View.OnClickListener{

    override fun onClick(v: View?) {
        val fragment: CategoryBestSellersFragment = CategoryBestSellersFragment.newInstance(bookId, typeId)
        ((holder.itemView.context) as AppCompatActivity).supportFragmentManager
            .beginTransaction()
            .add(R.id.flOnMainActivityForGeneralFragment, fragment)
            .addToBackStack(null)
            .commit()
    }
}
