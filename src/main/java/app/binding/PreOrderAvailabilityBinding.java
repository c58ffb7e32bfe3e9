/*
 * Holds typed references to the views of the pre-order release availability layout, so callers can
 * reach them without their own id lookups. Callers get an instance from inflate, which inflates
 * the layout and hands its root to bind, or by calling bind on a root that is already inflated.
 * bind looks up every required child in a fixed order, wraps four included sub-layouts in their
 * own binding classes, and throws at the first id it cannot find. Every field is final and set
 * once in the constructor, so a binding stays tied to the one view tree it was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.normeno.app.epub.ui.CustomTextView;
import com.normeno.account.ui.RoundCornersImageView;

import normeno.boitoi.R;

/**
 * Exposes as public fields only some of the views that bind requires; the others are checked and
 * then dropped.
 */
public final class PreOrderAvailabilityBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final RoundCornersImageView bookImage;

    public final CustomTextView bookNameText;

    public final ImageView closeButton;

    public final CustomTextView availabilityStatusText;

    public final CustomTextView notReleasedText;

    public final CustomTextView checkingAvailabilityText;

    /**
     * The four included sub-layouts (download, network call, play now, stream) are held as nested
     * bindings, each built by that class's own bind from the view found by id.
     */
    public final DownloadButtonBinding downloadView;

    /**
     * A ConstraintLayout Group; setting its visibility applies to every view it references, so
     * those views change visibility together.
     */
    public final Group downloadStreamGroup;

    public final LoaderBinding networkCallView;

    public final AudioBookPlayNowBinding playNowView;

    public final CustomTextView remainingDaysText;

    public final CustomTextView remainingHoursText;

    public final CustomTextView remainingMinutesText;

    public final CustomTextView remainingSecondsText;

    public final ReadNowStreamBinding streamView;

    public final Group timerGroup;

    /**
     * downloadStreamLayout and the three separator texts are required by bind but not stored as
     * fields.
     */
    public PreOrderAvailabilityBinding(ConstraintLayout root, ConstraintLayout downloadStreamLayout,
            Group downloadStreamGroup, Group timerGroup, RoundCornersImageView bookImage,
            ImageView closeButton, CustomTextView availabilityStatusText,
            CustomTextView bookNameText, CustomTextView notReleasedText,
            CustomTextView checkingAvailabilityText, CustomTextView remainingDaysText,
            CustomTextView remainingHoursText, CustomTextView remainingMinutesText,
            CustomTextView remainingSecondsText, CustomTextView semiColonAfterDaysText,
            CustomTextView semiColonAfterHoursText, CustomTextView semiColonAfterMinutesText,
            DownloadButtonBinding downloadView, LoaderBinding networkCallView,
            AudioBookPlayNowBinding playNowView, ReadNowStreamBinding streamView) {
        // Parameters are stored as given with no null checks; bind is what ensures each one is
        // non-null before calling here.
        this.root=root;
        this.downloadStreamGroup=downloadStreamGroup;
        this.timerGroup=timerGroup;
        this.bookImage=bookImage;
        this.closeButton=closeButton;
        this.availabilityStatusText=availabilityStatusText;
        this.notReleasedText=notReleasedText;
        this.bookNameText=bookNameText;
        this.checkingAvailabilityText=checkingAvailabilityText;
        this.remainingDaysText=remainingDaysText;
        this.remainingHoursText=remainingHoursText;
        this.remainingMinutesText=remainingMinutesText;
        this.remainingSecondsText=remainingSecondsText;
        this.downloadView=downloadView;
        this.networkCallView=networkCallView;
        this.playNowView=playNowView;
        this.streamView=streamView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * Inflates without a parent, so the layout root gets no LayoutParams from a parent and is not
     * attached; the caller must add it to a hierarchy.
     */
    public static PreOrderAvailabilityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PreOrderAvailabilityBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, even when attaching, so the returned View is the layout's
        // own root rather than parent, while a non-null parent still supplies LayoutParams for it.
        View root = inflater.inflate(R.layout.fragment_pre_order_book_release_availability_check,
                parent, false);
        if (attachToParent) {
             // Attaching is done by hand after inflation; parent must be non-null whenever
             // attachToParent is true.
             parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Builds the binding from an inflated tree by looking up each required id with
     * ViewBindings.findChildViewById, which searches below rootView, so rootView itself never
     * matches an id.
     */
    public static PreOrderAvailabilityBinding bind(View rootView) {
        // Holds the id of the most recent lookup, so after a break it names the view that was
        // missing.
        int id;
        // A failed lookup breaks out of this labeled block, skipping the return and falling
        // through to the exception. Only a pass in which every lookup succeeds reaches the
        // constructor. Example: if both tvBookName and tvRemainingDays are absent, the break fires
        // at tvBookName because it is looked up first, and only that name is reported.
        missingId: {
            id = R.id.downloadStreamView;
            ConstraintLayout downloadStreamLayout = ViewBindings.findChildViewById(rootView, id);
            if (downloadStreamLayout == null) {
                break missingId;
            }

            id = R.id.groupDownloadStreamView;
            Group downloadStreamGroup = ViewBindings.findChildViewById(rootView, id);
            if (downloadStreamGroup == null) {
                break missingId;
            }

            id = R.id.groupTimerView;
            Group timerGroup = ViewBindings.findChildViewById(rootView, id);
            if (timerGroup == null) {
                break missingId;
            }

            id = R.id.ivBookImage;
            RoundCornersImageView bookImage = ViewBindings.findChildViewById(rootView, id);
            if (bookImage == null) {
                break missingId;
            }

            id = R.id.ivCross;
            ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.tvAvailabilityStatus;
            CustomTextView availabilityStatusText = ViewBindings.findChildViewById(rootView, id);
            if (availabilityStatusText == null) {
                break missingId;
            }

            id = R.id.tvBookName;
            CustomTextView bookNameText = ViewBindings.findChildViewById(rootView, id);
            if (bookNameText == null) {
                break missingId;
            }

            id = R.id.tvBookNotReleasedText;
            CustomTextView notReleasedText = ViewBindings.findChildViewById(rootView, id);
            if (notReleasedText == null) {
                break missingId;
            }

            id = R.id.tvCheckingAvailability;
            CustomTextView checkingAvailabilityText = ViewBindings.findChildViewById(rootView, id);
            if (checkingAvailabilityText == null) {
                break missingId;
            }

            id = R.id.tvRemainingDays;
            CustomTextView remainingDaysText = ViewBindings.findChildViewById(rootView, id);
            if (remainingDaysText == null) {
                break missingId;
            }

            id = R.id.tvRemainingHours;
            CustomTextView remainingHoursText = ViewBindings.findChildViewById(rootView, id);
            if (remainingHoursText == null) {
                break missingId;
            }

            id = R.id.tvRemainingMinutes;
            CustomTextView remainingMinutesText = ViewBindings.findChildViewById(rootView, id);
            if (remainingMinutesText == null) {
                break missingId;
            }

            id = R.id.tvRemainingSeconds;
            CustomTextView remainingSecondsText = ViewBindings.findChildViewById(rootView, id);
            if (remainingSecondsText == null) {
                break missingId;
            }

            // The three separator texts are null-checked like the rest, so a layout lacking any of
            // them fails to bind even though callers never receive them.
            id = R.id.tvSemiColonAfterDays;
            CustomTextView semiColonAfterDaysText = ViewBindings.findChildViewById(rootView, id);
            if (semiColonAfterDaysText == null) {
                break missingId;
            }

            id = R.id.tvSemiColonAfterHours;
            CustomTextView semiColonAfterHoursText = ViewBindings.findChildViewById(rootView, id);
            if (semiColonAfterHoursText == null) {
                break missingId;
            }

            id = R.id.tvSemiColonAfterMinutes;
            CustomTextView semiColonAfterMinutesText = ViewBindings.findChildViewById(rootView, id);
            if (semiColonAfterMinutesText == null) {
                break missingId;
            }

            id = R.id.viewDownload;
            // An included layout is first found as a plain View and null-checked here; the nested
            // binding's bind then checks the views inside it.
            View viewDownloadView = ViewBindings.findChildViewById(rootView, id);
            if (viewDownloadView == null) {
                break missingId;
            }
            // An exception thrown by the nested bind propagates out of this method, so no binding
            // is returned.
            DownloadButtonBinding downloadView = DownloadButtonBinding.bind(viewDownloadView);

            id = R.id.viewDuringNetworkCall;
            View viewDuringNetworkCallView = ViewBindings.findChildViewById(rootView, id);
            if (viewDuringNetworkCallView == null) {
                break missingId;
            }
            LoaderBinding networkCallView = LoaderBinding.bind(viewDuringNetworkCallView);

            id = R.id.viewPlayNow;
            View viewPlayNowView = ViewBindings.findChildViewById(rootView, id);
            if (viewPlayNowView == null) {
                break missingId;
            }
            AudioBookPlayNowBinding playNowView = AudioBookPlayNowBinding.bind(viewPlayNowView);

            id = R.id.viewStream;
            View viewStreamView = ViewBindings.findChildViewById(rootView, id);
            if (viewStreamView == null) {
                break missingId;
            }
            ReadNowStreamBinding streamView = ReadNowStreamBinding.bind(viewStreamView);

            // The cast is not checked until this point, so a root that is not a ConstraintLayout
            // fails with ClassCastException only after all lookups have succeeded.
            return new PreOrderAvailabilityBinding((ConstraintLayout) rootView, downloadStreamLayout,
                    downloadStreamGroup, timerGroup, bookImage, closeButton, availabilityStatusText,
                    bookNameText, notReleasedText, checkingAvailabilityText, remainingDaysText,
                    remainingHoursText, remainingMinutesText, remainingSecondsText,
                    semiColonAfterDaysText, semiColonAfterHoursText, semiColonAfterMinutesText,
                    downloadView, networkCallView, playNowView, streamView);
        }
        // getResourceName turns the numeric id into its package:type/entry form, so the message
        // names the view rather than printing a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is an error rather than a null return, so callers never receive a partly
        // bound object.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
