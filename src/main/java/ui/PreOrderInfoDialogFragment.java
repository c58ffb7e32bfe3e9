/*
 * Shows a bottom sheet that explains a pre-order: a release date read from the arguments plus two
 * fixed messages, listed in a RecyclerView with a close button. onCreate reads the date,
 * onCreateDialog keeps the BottomSheetDialog and registers a show listener, onCreateView inflates
 * the binding, and onViewCreated builds the three rows and wires up the list and the button. That
 * lifecycle order matters, because onViewCreated reads releaseDate and binding, which the earlier
 * steps set. Each Intrinsics uninitialized-property call throws, so the local that follows it is
 * never null when used.
 */
package ui;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.collections.CollectionsKt;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.binding.ListItemLearnMoreBinding;
import app.binding.PreOrderLearnMoreBinding;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import normeno.boitoi.R;
import androidx.core.text.HtmlCompat;

public final class PreOrderInfoDialogFragment extends BottomSheetDialogFragment {

    public static final Companion Companion = new Companion();

    /**
     * Stays empty when no arguments or no bookReleaseDate key are given; the first row then shows
     * its template with an empty date.
     */
    public String releaseDate = "";

    public BottomSheetDialog dialog;

    public PreOrderLearnMoreBinding binding;
    public Context context;

    public static final class Companion {

        /**
         * Sets no arguments, so a fragment made here keeps an empty releaseDate unless the caller
         * adds a bundle before it is shown.
         */
        public final PreOrderInfoDialogFragment newInstance() {
            return new PreOrderInfoDialogFragment();
        }
    }

    /**
     * Renders each string as one row, parsing it as HTML so resource text may carry markup.
     */
    public static final class InformationAdapter extends RecyclerView.Adapter<InformationAdapter.InformationViewHolder> {

        public final List<String> informationList = new ArrayList<>();

        public final class InformationViewHolder extends RecyclerView.ViewHolder {
            public ListItemLearnMoreBinding binding;

            public InformationViewHolder(ListItemLearnMoreBinding listItemLearnMoreBinding) {
                super(listItemLearnMoreBinding.getRoot());
                this.binding = listItemLearnMoreBinding;
            }

            public final void setData(String str) {
                Intrinsics.checkNotNullParameter(str, "information");
                // Flag 0 is HtmlCompat.FROM_HTML_MODE_LEGACY.
                binding.information.setText(HtmlCompat.fromHtml(str, 0));
            }
        }


        /**
         * Matches the number of strings added through setInformationList, and is zero until that
         * is called.
         */
        public int getItemCount() {
            return informationList.size();
        }

        public final void setInformationList(List<String> list) {
            Intrinsics.checkNotNullParameter(list, "items");
            // Appends rather than replaces: a second call with the same three items would show six
            // rows.
            informationList.addAll(list);
            notifyDataSetChanged();
        }

        public void onBindViewHolder(InformationViewHolder informationViewHolder, int i) {
            Intrinsics.checkNotNullParameter(informationViewHolder, "holder");
            informationViewHolder.setData(informationList.get(i));
        }

        public InformationViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            Intrinsics.checkNotNullParameter(viewGroup, "parent");
            // attachToRoot is false because the RecyclerView adds the row view itself.
            ListItemLearnMoreBinding inflate = ListItemLearnMoreBinding
                .inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(inflate, "inflate(\n               \u2026, false\n                )");
            return new InformationAdapter.InformationViewHolder(inflate);
        }
    }


    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The default keeps releaseDate non-null when the key is absent.
            String string = arguments.getString("bookReleaseDate", "");
            Intrinsics.checkNotNullExpressionValue(string, "it.getString(\"bookReleaseDate\", \"\")");
            releaseDate = string;
        }
    }

    /**
     * Returns the dialog created by the superclass after attaching a show listener; the null
     * checks throw before a null result could be returned.
     */
    public Dialog onCreateDialog(Bundle bundle) {
        dialog = (BottomSheetDialog) super.onCreateDialog(bundle);
        BottomSheetDialog createdDialog = dialog;
        if (createdDialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialog");
            createdDialog = null;
        }
        // The listener is built with this fragment and runs when the sheet is shown.
        createdDialog.setOnShowListener(new DialogShowListener(this));
        BottomSheetDialog result = null;
        BottomSheetDialog currentDialog = dialog;
        if (currentDialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialog");
        } else {
            result = currentDialog;
        }
        return result;
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        PreOrderLearnMoreBinding inflate = PreOrderLearnMoreBinding.inflate(layoutInflater, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, container, false)");
        // Kept in the field because onViewCreated reads the views from it; the check below cannot
        // fire right after this assignment.
        binding = inflate;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflate = null;
        }
        ConstraintLayout root = inflate.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        PreOrderLearnMoreBinding preOrderLearnMoreBinding = binding;
        if (preOrderLearnMoreBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            preOrderLearnMoreBinding = null;
        }
        // The context comes from the inflated root and is stored for the string and layout-manager
        // lookups below.
        Context context = preOrderLearnMoreBinding.getRoot().getContext();
        Intrinsics.checkNotNullExpressionValue(context, "binding.root.context");
        this.context = context;
        InformationAdapter informationAdapter = new InformationAdapter();
        // Row order is fixed: release date, shelf message, then download message.
        String[] informationItems = new String[3];
        Context releaseContext = this.context;
        if (releaseContext == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            releaseContext = null;
        }
        // The release date fills the first string's format argument.
        informationItems[0] = releaseContext.getString(R.string.book_will_be_released_on_x, releaseDate);
        Context shelfContext = this.context;
        if (shelfContext == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            shelfContext = null;
        }
        informationItems[1] = shelfContext.getString(R.string.pre_order_buy_now_shelf_add_msg);
        Context downloadContext = this.context;
        if (downloadContext == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            downloadContext = null;
        }
        informationItems[2] = downloadContext.getString(R.string.pre_order_book_download_at_the_end_of_countdown_msg);

        informationAdapter.setInformationList(CollectionsKt.listOf(informationItems));
        PreOrderLearnMoreBinding preOrderLearnMoreBinding3 = binding;
        if (preOrderLearnMoreBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            preOrderLearnMoreBinding3 = null;
        }
        RecyclerView recyclerView = preOrderLearnMoreBinding3.howItWorksList;
        Context context2 = this.context;
        if (context2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            context2 = null;
        }
        // A LinearLayoutManager lays the three rows out vertically by default.
        recyclerView.setLayoutManager(new LinearLayoutManager(context2));
        recyclerView.setAdapter(informationAdapter);
        PreOrderLearnMoreBinding preOrderLearnMoreBinding4 = binding;
        if (preOrderLearnMoreBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            preOrderLearnMoreBinding4 = null;
        }
        preOrderLearnMoreBinding4.closeButton.setOnClickListener(new com.facebook.d_2(this));
    }

    
}
