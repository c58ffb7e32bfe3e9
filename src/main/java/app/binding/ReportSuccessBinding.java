/*
 * Binds the fragment_report_a_problem_success layout. inflate builds the tree and attaches it to a
 * parent if asked. bind then checks five children in order: btnSubmit, ivCreateStory, topBar,
 * tvLetsStartMakingYourStory, tvSuccessSubTitle. It throws a NullPointerException naming the first
 * one that is absent. The topBar child is an included layout, bound in turn by
 * TopBarBackBinding.bind and stored as a nested binding. The constructor takes all five children,
 * but only btnSubmit, topBar and the root are kept as fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.normeno.app.epub.ui.CustomTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import normeno.boitoi.R;

public final class ReportSuccessBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final CustomTextView btnSubmit;
    /**
     * Nested binding for the included top bar; its views are reached through this object rather
     * than through fields of this class.
     */
    public final TopBarBackBinding topBar;

    public ReportSuccessBinding(ConstraintLayout constraintLayout, CustomTextView customTextView, ImageView imageView, TopBarBackBinding topBarBackBinding, CustomTextView customTextView2, CustomTextView customTextView3) {
        this.rootView = constraintLayout;
        this.btnSubmit = customTextView;
        this.topBar = topBarBackBinding;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ReportSuccessBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is false, so the inflater returns the layout root itself. Attaching happens
        // only below, and needs a non-null viewGroup when z is true.
        View viewInflate = layoutInflater.inflate(R.layout.fragment_report_a_problem_success, viewGroup, false);
        if (z) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    /**
     * Each failed check throws directly with its own ID instead of tracking it in a variable. The
     * order of the checks decides which view is reported when several are missing.
     */
    public static ReportSuccessBinding bind(View view) {
        CustomTextView customTextView = (CustomTextView) ViewBindings.findChildViewById(view, R.id.btnSubmit);
        if (customTextView != null) {
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.ivCreateStory);
            if (imageView != null) {
                View viewFindChildViewById = ViewBindings.findChildViewById(view, R.id.topBar);
                if (viewFindChildViewById != null) {
                    // TopBarBackBinding.bind is called on the found child before the last two
                    // lookups, so whatever it does happens even if a later view turns out to be
                    // missing.
                    TopBarBackBinding topBarBackBindingBind = TopBarBackBinding.bind(viewFindChildViewById);
                    CustomTextView customTextView2 = (CustomTextView) ViewBindings.findChildViewById(view, R.id.tvLetsStartMakingYourStory);
                    if (customTextView2 != null) {
                        CustomTextView customTextView3 = (CustomTextView) ViewBindings.findChildViewById(view, R.id.tvSuccessSubTitle);
                        if (customTextView3 != null) {
                            // The root must be a ConstraintLayout; the cast comes last, after
                            // every lookup has succeeded.
                            return new ReportSuccessBinding((ConstraintLayout) view, customTextView, imageView, topBarBackBindingBind, customTextView2, customTextView3);
                        }
                        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tvSuccessSubTitle)));
                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tvLetsStartMakingYourStory)));
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.topBar)));
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.ivCreateStory)));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.btnSubmit)));
    }
}
