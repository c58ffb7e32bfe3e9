/*
 * Builds, but does not show, a dialog builder for an in-app promotion message. It inflates the
 * promotion layout, loads the message image into the book image view with Picasso, and fills the
 * title and subtitle from the message's text models. Either text view is hidden when its text is
 * the "NaT" marker. The caller gets a MaterialAlertDialogBuilder with that view set and must
 * create and show the dialog itself.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.normeno.app.epub.ui.custom.RoundedCornerConstraintLayout;
import com.squareup.picasso.Picasso;

import com.squareup.picasso.Callback;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import inappmessaging.decode.InAppMessage;
import inappmessaging.decode.ImageData;
import inappmessaging.decode.TextModel;

import androidx.appcompat.content.res.AppCompatResources;

import normeno.boitoi.R;

public final class PromotionPopupFactory {
    @SuppressLint("InflateParams")
    public static final MaterialAlertDialogBuilder createFor(final Context context, InAppMessage messageData) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(messageData, "messageData");
        // Inflated without a parent because the view is handed to the dialog builder, which is why
        // the InflateParams lint warning is suppressed.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_promotion_popup, null);
        final RoundedCornerConstraintLayout constraintLayout = view.findViewById(R.id.rootLayout);
        ImageView imageView = view.findViewById(R.id.ivBookImage);
        TextView title = view.findViewById(R.id.tvTitle);
        TextView subTitle = view.findViewById(R.id.tvSubTitle);
        ImageData imageData = messageData.getImageData();
        if (imageData != null) {
            String imageUrl = imageData.getImageUrl();
            // The image is requested only for a non-null, non-blank URL, and only when the
            // placeholder drawable resolves; otherwise no load happens at all.
            if (imageUrl != null && !StringsKt.isBlank(imageUrl)) {
                Drawable placeHolderDrawable = AppCompatResources.getDrawable(context, R.drawable.place_holder_for_book);
                if (placeHolderDrawable != null) {
                    Picasso.get().load(imageUrl).placeholder(placeHolderDrawable).fit().centerCrop().into(imageView, new Callback() {
                        @Override
                        public void onSuccess() {
                            // The root layout becomes visible only after the image loads; a failed
                            // load leaves its visibility as the layout file set it.
                            constraintLayout.setVisibility(View.VISIBLE);
                        }
                        @Override
                        public void onError(Exception e) {
                        }
                    });
                }
            }
        }
        TextModel title2 = messageData.getTitle();
        // Text equal to "NaT" hides the view with GONE, so it takes no space. Other text is shown
        // and coloured by parsing a hex colour string.
        if (Intrinsics.areEqual(title2 != null ? title2.getText() : null, "NaT")) {
            title.setVisibility(View.GONE);
        } else {
            TextModel title3 = messageData.getTitle();
            title.setText(title3 != null ? title3.getText() : null);
            TextModel title4 = messageData.getTitle();
            title.setTextColor(Color.parseColor(title4 != null ? title4.getHexColor() : null));
        }
        TextModel body = messageData.getBody();
        if (Intrinsics.areEqual(body != null ? body.getText() : null, "NaT")) {
            subTitle.setVisibility(View.GONE);
        } else {
            TextModel body2 = messageData.getBody();
            subTitle.setText(body2 != null ? body2.getText() : null);
            TextModel title5 = messageData.getTitle();
            subTitle.setTextColor(Color.parseColor(title5 != null ? title5.getHexColor() : null));
        }
        // Returned unbuilt, so the caller can still add buttons or listeners before creating and
        // showing the dialog.
        MaterialAlertDialogBuilder override = new MaterialAlertDialogBuilder(context, R.style.DarkTransparentBgDialog)
                .setView(view);
        Intrinsics.checkNotNullExpressionValue(override, "MaterialAlertDialogBuild…           .setView(view)");
        return override;
    }
}
