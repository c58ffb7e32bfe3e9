/*
 * Binds the pre-order learn-more layout and exposes its close icon and RecyclerView as fields.
 * inflate inflates the layout and passes its root to bind, which looks up three required ids in
 * order and throws, naming the first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.normeno.app.epub.ui.CustomTextView;

import normeno.boitoi.R;

public final class PreOrderLearnMoreBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final ImageView closeButton;

    public final RecyclerView howItWorksList;

    /**
     * preOrderTitleText is accepted so that bind can require it, but it is not stored, so callers
     * cannot reach it through this binding.
     */
    public PreOrderLearnMoreBinding(ConstraintLayout root, ImageView closeButton,
            RecyclerView howItWorksList, CustomTextView preOrderTitleText) {
        this.root=root;
        this.closeButton=closeButton;
        this.howItWorksList=howItWorksList;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    public static PreOrderLearnMoreBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false; when attaching is requested, addView below does it, and
        // that needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_learn_more_about_pre_order, parent, false);
        if (attachToParent) {
             parent.addView(root);
        }
        return bind(root);
    }

    public static PreOrderLearnMoreBinding bind(View rootView) {
        int id;
        // A break from this block skips the return. The last id assigned is the missing one: for
        // example, a layout that lacks only rvHowItWorks reports that id after ivCross has passed.
        missingId: {
            id = R.id.ivCross;
            ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.rvHowItWorks;
            RecyclerView howItWorksList = ViewBindings.findChildViewById(rootView, id);
            if (howItWorksList == null) {
                break missingId;
            }

            id = R.id.tvPreOrderTitle;
            CustomTextView preOrderTitleText = ViewBindings.findChildViewById(rootView, id);
            if (preOrderTitleText == null) {
                break missingId;
            }

            return new PreOrderLearnMoreBinding((ConstraintLayout) rootView, closeButton,
                    howItWorksList, preOrderTitleText);
        }
        // Reached only through a break; the message names the resource entry of id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
