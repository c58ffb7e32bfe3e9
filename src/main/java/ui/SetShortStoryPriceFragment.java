/*
 * Lets a writer choose free or paid pricing for a short story before going on to its description
 * screen. getInstance puts the book id, name and image URL into arguments, and onCreateView reads
 * them back, falling back to 0 and empty strings. The two option views act as a radio pair that
 * sets pricingMethod and swaps their styles. The confirm button checks that a choice was made and,
 * for paid, that the price is a positive whole number. It then logs an analytics event and adds
 * SetShortStoryDescriptionFragment on top.
 */
package ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.normeno.app.epub.ui.FontText;

import org.json.JSONObject;

import app.analytics.AnalyticsManager;
import normeno.boitoi.R;

/**
 * One onClick handles the close button, both pricing options and the confirm button, telling them
 * apart by view id.
 */
public class SetShortStoryPriceFragment extends Fragment implements View.OnClickListener {

    public FragmentActivity activity;
    public View rootView;
    public View topBarView;
    public FontText crossButton;

    public View freeOptionView;
    public FontText freeSelectionBox;
    public TextView freeTitleText;

    public View paidOptionView;
    public FontText paidSelectionBox;
    public TextView paidTitleText;
    public EditText priceEditText;

    public FontText confirmButton;

    /**
     * -1 means nothing chosen yet, 0 means free and 1 means paid; only taps on the option views
     * change it.
     */
    public int pricingMethod = -1;

    public int bookId;
    public String bookName;
    public String imageUrl;

    /**
     * The image URL is stored under the key "imageUrlPrev", and onCreateView must read it with
     * that same key.
     */
    public static SetShortStoryPriceFragment getInstance(
            int bookId,
            String bookName,
            String imageUrl
    ) {
        Bundle args = new Bundle();

        args.putInt(
                "bookId",
                bookId
        );

        args.putString(
                "bookName",
                bookName
        );

        args.putString(
                "imageUrlPrev",
                imageUrl
        );

        SetShortStoryPriceFragment fragment = new SetShortStoryPriceFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        rootView =
                inflater.inflate(
                        R.layout.fragment_set_price_of_short_story,
                        container,
                        false
                );

        // Kept for popping the back stack, starting the next fragment and showing toasts from
        // onClick.
        activity = getActivity();

        if (getArguments() != null) {
            bookId =
                    getArguments()
                            .getInt(
                                    "bookId",
                                    0
                            );

            bookName =
                    getArguments()
                            .getString(
                                    "bookName",
                                    ""
                            );

            // Bundle.getString with a default returns "" when the key is missing or its value is
            // null.
            imageUrl =
                    getArguments()
                            .getString(
                                    "imageUrlPrev",
                                    ""
                            );
        } else {
            bookId = 0;

            bookName = "";

            imageUrl = "";
        }

        topBarView =
                rootView
                        .findViewById(
                                R.id.topBarInPricingBook
                        );

        crossButton =
                topBarView
                        .findViewById(
                                R.id.tvCross
                        );

        crossButton.setOnClickListener(this);

        // The top bar's middle title is hidden on this screen; only the close button is used.
        View textView =
                topBarView
                        .findViewById(
                                R.id.tvMiddleTextOnOuterTopBar
                        );

        textView.setVisibility(View.GONE);

        // free option part
        freeOptionView =
                rootView
                        .findViewById(
                                R.id.viewFree
                        );

        freeOptionView.setOnClickListener(this);

        freeTitleText =
                freeOptionView
                        .findViewById(
                                R.id.tvTitleInFree
                        );

        freeSelectionBox =
                freeOptionView
                        .findViewById(
                                R.id.tvSelectionBoxInFree
                        );

        // paid option part
        paidOptionView =
                rootView
                        .findViewById(
                                R.id.viewPaid
                        );

        paidOptionView.setOnClickListener(this);

        paidTitleText =
                paidOptionView
                        .findViewById(
                                R.id.tvTitleInPaid
                        );

        paidSelectionBox =
                paidOptionView
                        .findViewById(
                                R.id.tvSelectionBoxInPaid
                        );

        priceEditText =
                paidOptionView
                        .findViewById(
                                R.id.etBookPrice
                        );

        confirmButton =
                rootView
                        .findViewById(
                                R.id.tvNext
                        );

        confirmButton.setOnClickListener(this);

        // JSONObject.put declares a checked JSONException, so the analytics call sits in a try;
        // any failure is only printed.
        try {
            AnalyticsManager
                    .getInstance(getContext())
                    .sendEvent(
                            "set_short_story_price_view_screen",
                            new JSONObject().put(
                                    "book_name",
                                    bookName
                            )
                    );
        } catch (Exception e) {
            e.printStackTrace();
        }

        return rootView;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // Pops the top back-stack entry, which closes this screen when it was added with
        // addToBackStack.
        if (id == crossButton.getId()) {
            activity.getSupportFragmentManager().popBackStack();
        } else if (id == freeOptionView.getId()) {
            // Each option branch sets the background, title color and checkbox style of both
            // options, so the result does not depend on which option was selected before.
            pricingMethod = 0;

            freeOptionView.setBackground(
                    getResources()
                            .getDrawable(
                                    R.drawable.background_selected_for_chapter_pricing_item
                            )
            );

            paidOptionView.setBackground(
                    getResources()
                            .getDrawable(
                                    R.drawable.background_non_selected_for_chapter_pricing_item
                            )
            );

            freeTitleText.setTextColor(
                    getResources()
                            .getColor(
                                    R.color.app_color_primary_dark_for_text
                            )
            );

            paidTitleText.setTextColor(
                    getResources()
                            .getColor(
                                    R.color.app_color_secondary_grey_for_text
                            )
            );

            freeSelectionBox.setBackground(
                    getResources()
                            .getDrawable(
                                    R.drawable.background_of_reader_settings_checkbox_selected
                            )
            );

            paidSelectionBox.setBackground(
                    getResources()
                            .getDrawable(
                                    R.drawable.background_of_reader_settings_checkbox_not_selected
                            )
            );

            freeSelectionBox.setTextColor(Color.WHITE);

            paidSelectionBox.setTextColor(
                    getResources()
                            .getColor(
                                    R.color.app_color_secondary_lighter_grey_for_text
                            )
            );
        } else if (id == paidOptionView.getId()) {
            pricingMethod = 1;

            freeOptionView.setBackground(
                    getResources()
                            .getDrawable(
                                    R.drawable.background_non_selected_for_chapter_pricing_item
                            )
            );

            paidOptionView.setBackground(
                    getResources()
                            .getDrawable(
                                    R.drawable.background_selected_for_chapter_pricing_item
                            )
            );

            freeTitleText.setTextColor(
                    getResources()
                            .getColor(R.color.app_color_secondary_grey_for_text)
            );

            paidTitleText.setTextColor(
                    getResources()
                            .getColor(
                                    R.color.app_color_primary_dark_for_text
                            )
            );

            freeSelectionBox.setBackground(
                    getResources()
                            .getDrawable(
                                    R.drawable.background_of_reader_settings_checkbox_not_selected
                            )
            );

            paidSelectionBox.setBackground(
                    getResources()
                            .getDrawable(
                                    R.drawable.background_of_reader_settings_checkbox_selected
                            )
            );

            freeSelectionBox.setTextColor(
                    getResources()
                            .getColor(
                                    R.color.app_color_secondary_lighter_grey_for_text
                            )
            );

            paidSelectionBox.setTextColor(Color.WHITE);

            // Selecting paid focuses the price field and puts the cursor at the end; with "120"
            // typed, the selection goes to index 3.
            priceEditText.requestFocus();

            if (priceEditText.getText() != null) {
                priceEditText
                        .setSelection(
                                priceEditText.getText().length()
                        );
            } else {
                priceEditText.setSelection(0);
            }
        } else if (id == confirmButton.getId()) {
            // Confirm with no option chosen only shows a prompt to pick a pricing method.
            if (pricingMethod == -1) {
                Toast toast =
                        ToastHelper.showCustomToastMessage(
                                activity,
                                getResources().getString(R.string.select_a_pricing_method_for_book),
                                Toast.LENGTH_SHORT
                        );

                toast.show();
            } else if (pricingMethod == 1) {
                // Paid input is checked in this order: missing, empty after trim, not only digits,
                // zero, and too large to parse. Each failure shows the same "enter book price"
                // toast. For example, " 50 " passes as 50, "12.5" fails the regex, "0" is
                // rejected, and "99999999999" passes the regex but throws in parseInt.
                if (priceEditText.getText() == null) {
                    Toast toast =
                            ToastHelper.showCustomToastMessage(
                                    activity,
                                    getResources().getString(R.string.enter_book_price),
                                    Toast.LENGTH_SHORT
                            );

                    toast.show();
                } else {
                    String inp = priceEditText.getText().toString().trim();

                    if (inp.equals("")) {
                        Toast toast =
                                ToastHelper.showCustomToastMessage(
                                        activity,
                                        getResources().getString(R.string.enter_book_price),
                                        Toast.LENGTH_SHORT
                                );

                        toast.show();
                    } else if (inp.matches("\\d+")) {
                        try {
                            int price =
                                    Integer.parseInt(inp);

                            if (price == 0) {
                                Toast toast =
                                        ToastHelper.showCustomToastMessage(
                                                activity,
                                                getResources().getString(R.string.enter_book_price),
                                                Toast.LENGTH_SHORT
                                        );

                                toast.show();
                            } else {
                                openDescriptionFragment(true, price);
                            }
                        } catch (NumberFormatException ne) {
                            ne.printStackTrace();

                            Toast toast =
                                    ToastHelper.showCustomToastMessage(
                                            activity,
                                            getResources().getString(R.string.enter_book_price),
                                            Toast.LENGTH_SHORT
                                    );

                            toast.show();
                        }
                    } else {
                        Toast toast =
                                ToastHelper.showCustomToastMessage(
                                        activity,
                                        getResources().getString(R.string.enter_book_price),
                                        Toast.LENGTH_SHORT
                                );

                        toast.show();
                    }
                }
            } else if (pricingMethod == 0) {
                // Free pricing needs no input and always passes a price of 0.
                openDescriptionFragment(false, 0);
            }
        }
    }

    /**
     * Logs the book name, paid flag and price, then adds the description screen on top of this
     * one. The same tag names both the fragment and its back-stack entry, so pressing back returns
     * here with the selection kept.
     */
    public final void openDescriptionFragment(boolean isPaid, int price) {
        try {
            AnalyticsManager
                    .getInstance(getContext())
                    .sendEvent(
                            "action_go_to_add_short_story_book_description",
                            new JSONObject().put(
                                    "book_name", bookName
                            ).put(
                                    "is_paid", isPaid
                            ).put(
                                    "price", price
                            )
                    );
        } catch (Exception e) {
            e.printStackTrace();
        }

        activity.getSupportFragmentManager().beginTransaction()
                .add(
                        R.id.flOnMainActivityForGeneralFragment,
                        SetShortStoryDescriptionFragment
                                .getInstance(bookId, 1, isPaid, price, bookName, imageUrl),
                        "fragment_set_description_in_a_book_tag"
                )
                .addToBackStack("fragment_set_description_in_a_book_tag")
                .commit();
    }
}
