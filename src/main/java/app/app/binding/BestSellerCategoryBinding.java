/*
 * Connects the each_book_category_with_best_seller_position layout to typed view references.
 * inflate builds the view tree and passes its root to bind, which finds the three required
 * children by id and stores them with the root in one holder. The root must be a ConstraintLayout,
 * and bind throws if any required child is absent, so a caller either gets every field set or no
 * object at all.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.normeno.app.epub.ui.CustomTextView;

import normeno.boitoi.R;

public final class BestSellerCategoryBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout innerLayout;

    @NonNull
    public final CustomTextView tvBestSeller;

    @NonNull
    public final CustomTextView tvChoiceName;

    public BestSellerCategoryBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout innerLayout, @NonNull CustomTextView tvBestSeller,
            @NonNull CustomTextView tvChoiceName) {
        this.rootView = rootView;
        this.innerLayout = innerLayout;
        this.tvBestSeller = tvBestSeller;
        this.tvChoiceName = tvChoiceName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BestSellerCategoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false makes the call return the layout's own root rather
        // than parent, while a non-null parent still lets that root get matching layout params.
        // Attaching is done by hand just after, so parent must not be null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.each_book_category_with_best_seller_position, parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BestSellerCategoryBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so a missing one can be named in the error.
        int id;
        // Each lookup that finds nothing breaks out of this block and skips the return, so the
        // first missing view in the order innerLayout, tvBestSeller, tvChoiceName is the one
        // named.
        missingId: {
            id = R.id.innerLayout;
            ConstraintLayout innerLayout = ViewBindings.findChildViewById(rootView, id);
            if (innerLayout == null) {
                break missingId;
            }

            id = R.id.tvBestSeller;
            CustomTextView tvBestSeller = ViewBindings.findChildViewById(rootView, id);
            if (tvBestSeller == null) {
                break missingId;
            }

            id = R.id.tvChoiceName;
            CustomTextView tvChoiceName = ViewBindings.findChildViewById(rootView, id);
            if (tvChoiceName == null) {
                break missingId;
            }

            return new BestSellerCategoryBinding((ConstraintLayout) rootView, innerLayout,
                    tvBestSeller, tvChoiceName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
