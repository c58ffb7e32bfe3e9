/*
 * Shows Firebase In-App Messaging messages in the app's own dialogs. displayMessage logs the
 * message's campaign, image, data and button details. It then either shows a review warning dialog
 * for a card titled show_review_card, or builds a promotion popup, shows it and resizes its
 * window. In both paths it reports an impression through the callbacks, which must be an
 * InAppMessageCallbacks. ActionClickHandler carries the message and callbacks into the review
 * dialog, so a click there is reported as messageClicked.
 */
package ui2;

import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import app.dialog.DialogHelper;
import app.dialog.PromotionPopupFactory;

import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplay;
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks;
import com.google.firebase.inappmessaging.model.MessageType;

import kotlin.jvm.functions.Function0;

import inappmessaging.InAppMessageCallbacks;

import inappmessaging.decode.ButtonModel;
import inappmessaging.decode.ImageData;
import inappmessaging.decode.InAppAction;
import inappmessaging.decode.InAppMessage;
import inappmessaging.decode.MessageMetadata;
import inappmessaging.decode.TextModel;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import logging.Logger;

import helpers.TextHelper;

import java.util.Map;

public final class InAppMessageDisplay implements FirebaseInAppMessagingDisplay {
    /**
     * Context used both for the review dialog and for the popup builder.
     */
    public final Context context;

    public InAppMessageDisplay(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    @Override
    public void displayMessage(InAppMessage inAppMessage, FirebaseInAppMessagingDisplayCallbacks callbacks) {
        String str;
        String str2;
        ButtonModel button;
        TextModel text2;
        TextModel text4;
        Intrinsics.checkNotNullParameter(inAppMessage, "inAppMessage");
        Intrinsics.checkNotNullParameter(callbacks, "callbacks");
        StringBuilder sb = new StringBuilder();
        sb.append("campaignName: ");
        MessageMetadata campaignMetadata = inAppMessage.getCampaignMetadata();
        String str3 = null;
        sb.append(campaignMetadata != null ? campaignMetadata.getCampaignName() : null);
        sb.append(", campaignId: ");
        MessageMetadata campaignMetadata2 = inAppMessage.getCampaignMetadata();
        sb.append(campaignMetadata2 != null ? campaignMetadata2.getCampaignId() : null);
        sb.append(", imgUrl: ");
        ImageData imageData = inAppMessage.getImageData();
        sb.append(imageData != null ? imageData.getImageUrl() : null);
        sb.append(", bookId: ");
        Map<String, String> data = inAppMessage.getData();
        // The value logged as bookId is the message data entry under author_id, or null when the
        // message has no data map.
        sb.append(data != null ? data.get("author_id") : null);
        sb.append(", action: ");
        InAppAction action = inAppMessage.getAction();
        sb.append(action != null ? action.getActionUrl() : null);
        // logs the campaign part and starts a new builder for the button part
        StringBuilder sb2 = TextHelper.startBuilder(sb.toString(), new Object[0], "buttonAction: ");
        // In the button log part, buttonAction shows the hex colour of the action's own button,
        // and the second buttonTextHexColor label is followed by the action button's text rather
        // than a colour.
        InAppAction action2 = inAppMessage.getAction();
        if (action2 == null || (button = action2.getButton()) == null) {
            str = null;
        } else {
            str = button.getButtonHexColor();
        }
        sb2.append(str);
        sb2.append(", buttonHexColor: ");
        ButtonModel actionButton = inAppMessage.getActionButton();
        sb2.append(actionButton != null ? actionButton.getButtonHexColor() : null);
        sb2.append(", buttonTextHexColor: ");
        ButtonModel actionButton2 = inAppMessage.getActionButton();
        if (actionButton2 == null || (text4 = actionButton2.getText()) == null) {
            str2 = null;
        } else {
            str2 = text4.getHexColor();
        }
        sb2.append(str2);
        sb2.append(", buttonTextHexColor: ");
        ButtonModel actionButton3 = inAppMessage.getActionButton();
        if (!(actionButton3 == null || (text2 = actionButton3.getText()) == null)) {
            str3 = text2.getText();
        }
        sb2.append(str3);
        Logger.i(sb2.toString());
        // Only a card whose title text is exactly show_review_card takes the review path, and it
        // returns early, so no popup is built for it.
        if (inAppMessage.getMessageType() == MessageType.CARD) {
            TextModel title = inAppMessage.getTitle();
            if (Intrinsics.areEqual(title != null ? title.getText() : null, "show_review_card")) {
                DialogHelper.showWarningDialogForReview(this.context, new ActionClickHandler(inAppMessage, callbacks));
                ((InAppMessageCallbacks) callbacks).impressionDetected();
                return;
            }
        }
        // Any other message, including a card with a different title, gets a popup built from the
        // message.
        AlertDialog create = PromotionPopupFactory.createFor(this.context, inAppMessage).create();
        Intrinsics.checkNotNullExpressionValue(create, "createFor(\n            c\u2026essage\n        ).create()");
        // The show listener is set before show() so that it fires for this display.
        create.setOnShowListener(new DialogShowListener(create, inAppMessage, create, callbacks));
        create.show();
        // Window attributes are changed after show(), starting from a copy of the dialog's current
        // attributes so that only width and height differ.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = create.getWindow();
        layoutParams.copyFrom(window != null ? window.getAttributes() : null);
        // -1 is MATCH_PARENT, so the popup spans the full width.
        layoutParams.width = -1;
        // Height is 5/3 of the screen width in pixels; for example, 1080 px wide gives 1080 * 5 /
        // 3 = 1800 px, and integer division drops any remainder.
        layoutParams.height = (create.getContext().getResources().getDisplayMetrics().widthPixels * 5) / 3;
        Window window2 = create.getWindow();
        if (window2 != null) {
            window2.setAttributes(layoutParams);
        }
        ((InAppMessageCallbacks) callbacks).impressionDetected();
    }

    /**
     * Function0 wrapper passed to the review dialog; invoking it reports a click on the message's
     * action and returns Unit.
     */
    public static final class ActionClickHandler extends Lambda implements Function0 {
        public final FirebaseInAppMessagingDisplayCallbacks callbacks;
        public final InAppMessage inAppMessage;

        @Override
        public Object invoke() {
            invokeAction();
            return Unit.INSTANCE;
        }

        public ActionClickHandler(InAppMessage inAppMessage, FirebaseInAppMessagingDisplayCallbacks callbacks) {
            super(0);
            this.inAppMessage = inAppMessage;
            this.callbacks = callbacks;
        }

        public final void invokeAction() {
            InAppAction action = this.inAppMessage.getAction();
            // When the message has no action, no click is reported.
            if (action != null) {
                ((InAppMessageCallbacks) this.callbacks).messageClicked(action);
            }
        }
    }
}
