/*
 * Kotlin one-argument lambda that reacts to a chosen HelpType for its HelpAndFeedbackFragment
 * owner. The bridging invoke casts its argument and returns Unit. The typed invoke maps each
 * handled type to one of the owner's static helpers, either a dialog or a policy page.
 */
package ui;

import com.normeno.app.epub.model.ui.HelpType;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class HelpTypeSelectionHandler extends Lambda implements Function1 {

    public final /* synthetic */ HelpAndFeedbackFragment owner;

    public HelpTypeSelectionHandler(HelpAndFeedbackFragment owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object object) {
        // An argument that is not a HelpType fails this cast with ClassCastException before any
        // handling.
        invoke((HelpType) object);
        return Unit.INSTANCE;
    }

    public final void invoke(HelpType type) {
        Intrinsics.checkNotNullParameter(type, "it");
        switch (type) {
            case BOOK_NOT_OPENING:
                HelpAndFeedbackFragment.showDialogForBookNotOpen(this.owner);
                break;
            case QUOTA_EXCEEDED:
                HelpAndFeedbackFragment.showDialogForSendingMail(this.owner);
                break;
            case BOOK_DETAIL_NOT_OPENING:
                HelpAndFeedbackFragment.showDialogForBookDetailsNotOpen(this.owner);
                break;
            // The three policy types share one navigation helper and differ only in the key string
            // passed to it.
            case TERMS_AND_CONDITIONS:
                HelpAndFeedbackFragment.goToFragmentPolicyFragment(this.owner, "terms_conditions");
                break;
            case PRIVACY_POLICY:
                HelpAndFeedbackFragment.goToFragmentPolicyFragment(this.owner, "privacy_policy");
                break;
            case REFUND_POLICY:
                HelpAndFeedbackFragment.goToFragmentPolicyFragment(this.owner, "refund_policy");
                break;
            // Any other HelpType is ignored.
            default:
                break;
        }
    }
}
