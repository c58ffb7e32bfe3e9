/*
 * Wraps an already inflated buy-now section in a holder of typed references; instances come only
 * from bind on a view tree the caller supplies. bind finds each required child by id under that
 * root in a fixed order. Where a child is itself a bound layout, bind hands the found view to that
 * layout's own bind and keeps the returned object as a field. Field access therefore reaches both
 * plain views such as btnPreOrder and, through the nested holders, views inside the add-to-cart,
 * download, open, play, preview and stream subtrees. Any missing id stops the process with an
 * exception naming it.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.normeno.app.epub.ui.CustomTextView;

import normeno.boitoi.R;

public final class BuyNowSectionBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CustomTextView btnAddToShelf;

    @NonNull
    public final CustomTextView btnPreOrder;

    @NonNull
    public final ConstraintLayout clPreviewAndBuyNow;

    @NonNull
    public final ConstraintLayout downloadStreamView;

    @NonNull
    public final CustomTextView tvFacingProblemsReadingBook;

    @NonNull
    public final CustomTextView tvPreOrderDesc;

    @NonNull
    public final View vHorizontalBarInBookShopBuyNowView;

    /**
     * This is a nested binding rather than a raw view: bind found the child with id viewAddToCart
     * and built this object from it, so its own fields point into that child's subtree. The other
     * fields typed as a Binding class are filled the same way.
     */
    @NonNull
    public final AddToCartBinding viewAddToCart;

    /**
     * Unlike the action fields around it, viewBuyNow is kept as a plain ConstraintLayout, not a
     * nested binding, so its children must be reached through it directly.
     */
    @NonNull
    public final ConstraintLayout viewBuyNow;

    @NonNull
    public final DownloadButtonBinding viewDownload;

    @NonNull
    public final OpenBookBinding viewOpenBook;

    @NonNull
    public final AudioBookPlayNowBinding viewPlayNow;

    @NonNull
    public final PreviewBookBinding viewPreview;

    @NonNull
    public final ReadNowStreamBinding viewStream;

    /**
     * Parameters follow bind's lookup order. Many neighbouring parameters share a type
     * (CustomTextView, ConstraintLayout), so reordering them would still compile yet put views
     * into the wrong fields; the call in bind must stay aligned with this signature.
     */
    public BuyNowSectionBinding(@NonNull ConstraintLayout rootView,
            @NonNull CustomTextView btnAddToShelf, @NonNull CustomTextView btnPreOrder,
            @NonNull ImageView buyNowImage, @NonNull ConstraintLayout clActions,
            @NonNull ConstraintLayout clPreviewAndBuyNow, @NonNull ConstraintLayout downloadStreamView,
            @NonNull CustomTextView tvBuyNowText,
            @NonNull CustomTextView tvFacingProblemsReadingBook,
            @NonNull CustomTextView tvPreOrderDesc, @NonNull View vHorizontalBarInBookShopBuyNowView,
            @NonNull AddToCartBinding viewAddToCart, @NonNull ConstraintLayout viewBuyNow,
            @NonNull DownloadButtonBinding viewDownload, @NonNull OpenBookBinding viewOpenBook,
            @NonNull AudioBookPlayNowBinding viewPlayNow, @NonNull PreviewBookBinding viewPreview,
            @NonNull ReadNowStreamBinding viewStream) {
        this.rootView = rootView;
        this.btnAddToShelf = btnAddToShelf;
        this.btnPreOrder = btnPreOrder;
        this.clPreviewAndBuyNow = clPreviewAndBuyNow;
        this.downloadStreamView = downloadStreamView;
        this.tvFacingProblemsReadingBook = tvFacingProblemsReadingBook;
        this.tvPreOrderDesc = tvPreOrderDesc;
        this.vHorizontalBarInBookShopBuyNowView = vHorizontalBarInBookShopBuyNowView;
        this.viewAddToCart = viewAddToCart;
        this.viewBuyNow = viewBuyNow;
        this.viewDownload = viewDownload;
        this.viewOpenBook = viewOpenBook;
        this.viewPlayNow = viewPlayNow;
        this.viewPreview = viewPreview;
        this.viewStream = viewStream;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BuyNowSectionBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so a missing one can be named in the error.
        int id;
        // Lookups run in this fixed order, and the first null breaks here. For a layout missing
        // both tvPreOrderDesc and viewStream, tvPreOrderDesc is reached first, so only it is named
        // in the exception.
        missingId: {
            id = R.id.btnAddToShelf;
            CustomTextView btnAddToShelf = ViewBindings.findChildViewById(rootView, id);
            if (btnAddToShelf == null) {
                break missingId;
            }

            id = R.id.btnPreOrder;
            CustomTextView btnPreOrder = ViewBindings.findChildViewById(rootView, id);
            if (btnPreOrder == null) {
                break missingId;
            }

            // buyNowImage, clActions and tvBuyNowText are required just like the other children; a
            // layout without any of them makes bind throw.
            id = R.id.buyNowImage;
            ImageView buyNowImage = ViewBindings.findChildViewById(rootView, id);
            if (buyNowImage == null) {
                break missingId;
            }

            id = R.id.clActions;
            ConstraintLayout clActions = ViewBindings.findChildViewById(rootView, id);
            if (clActions == null) {
                break missingId;
            }

            id = R.id.clPreviewAndBuyNow;
            ConstraintLayout clPreviewAndBuyNow = ViewBindings.findChildViewById(rootView, id);
            if (clPreviewAndBuyNow == null) {
                break missingId;
            }

            id = R.id.downloadStreamView;
            ConstraintLayout downloadStreamView = ViewBindings.findChildViewById(rootView, id);
            if (downloadStreamView == null) {
                break missingId;
            }

            id = R.id.tvBuyNowText;
            CustomTextView tvBuyNowText = ViewBindings.findChildViewById(rootView, id);
            if (tvBuyNowText == null) {
                break missingId;
            }

            id = R.id.tvFacingProblemsReadingBook;
            CustomTextView tvFacingProblemsReadingBook = ViewBindings.findChildViewById(rootView, id);
            if (tvFacingProblemsReadingBook == null) {
                break missingId;
            }

            id = R.id.tvPreOrderDesc;
            CustomTextView tvPreOrderDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvPreOrderDesc == null) {
                break missingId;
            }

            id = R.id.vHorizontalBarInBookShopBuyNowView;
            View vHorizontalBarInBookShopBuyNowView = ViewBindings.findChildViewById(rootView, id);
            if (vHorizontalBarInBookShopBuyNowView == null) {
                break missingId;
            }

            id = R.id.viewAddToCart;
            View viewAddToCart = ViewBindings.findChildViewById(rootView, id);
            if (viewAddToCart == null) {
                break missingId;
            }
            // The child is bound as its own layout right after it is found and before later ids
            // are checked, so anything that nested bind throws surfaces before the remaining
            // lookups run.
            AddToCartBinding binding_viewAddToCart = AddToCartBinding.bind(viewAddToCart);

            id = R.id.viewBuyNow;
            ConstraintLayout viewBuyNow = ViewBindings.findChildViewById(rootView, id);
            if (viewBuyNow == null) {
                break missingId;
            }

            id = R.id.viewDownload;
            View viewDownload = ViewBindings.findChildViewById(rootView, id);
            if (viewDownload == null) {
                break missingId;
            }
            // The found view becomes the root of a DownloadButtonBinding. That bind casts it to
            // ConstraintLayout and requires downloadIcon and tvDownloadText inside it, so
            // viewDownload must meet those rules too.
            DownloadButtonBinding binding_viewDownload = DownloadButtonBinding.bind(viewDownload);

            id = R.id.viewOpenBook;
            View viewOpenBook = ViewBindings.findChildViewById(rootView, id);
            if (viewOpenBook == null) {
                break missingId;
            }
            OpenBookBinding binding_viewOpenBook = OpenBookBinding.bind(viewOpenBook);

            id = R.id.viewPlayNow;
            View viewPlayNow = ViewBindings.findChildViewById(rootView, id);
            if (viewPlayNow == null) {
                break missingId;
            }
            AudioBookPlayNowBinding binding_viewPlayNow = AudioBookPlayNowBinding.bind(viewPlayNow);

            id = R.id.viewPreview;
            View viewPreview = ViewBindings.findChildViewById(rootView, id);
            if (viewPreview == null) {
                break missingId;
            }
            PreviewBookBinding binding_viewPreview = PreviewBookBinding.bind(viewPreview);

            id = R.id.viewStream;
            View viewStream = ViewBindings.findChildViewById(rootView, id);
            if (viewStream == null) {
                break missingId;
            }
            // viewStream is the last lookup, so its nested bind runs only after every other child
            // and nested binding has been built.
            ReadNowStreamBinding binding_viewStream = ReadNowStreamBinding.bind(viewStream);

            // The cast needs the section root to be a ConstraintLayout. Any other root type fails
            // with ClassCastException instead of the missing-view message, and only after all
            // children were found.
            return new BuyNowSectionBinding((ConstraintLayout) rootView, btnAddToShelf, btnPreOrder,
                    buyNowImage, clActions, clPreviewAndBuyNow, downloadStreamView, tvBuyNowText,
                    tvFacingProblemsReadingBook, tvPreOrderDesc, vHorizontalBarInBookShopBuyNowView,
                    binding_viewAddToCart, viewBuyNow, binding_viewDownload, binding_viewOpenBook,
                    binding_viewPlayNow, binding_viewPreview, binding_viewStream);
        }
        // getResourceName turns the numeric id into a package:type/name string, so the message
        // ends in id/ followed by the missing view's name, for example id/viewStream.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
