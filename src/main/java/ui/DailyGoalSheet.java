/*
 * Bottom sheet for picking a daily reading goal. When the view is created it reads the saved goal
 * from AppPreferences, highlights the matching preset button or fills the custom field, then wires
 * the three preset buttons, two watchers on the custom field and the save button. The listeners
 * get this sheet and its binding, so they share dailyGoal, binding and goalManager with it. These
 * fields are set in onCreateView and onViewCreated and are null before those run.
 */
package ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.binding.FragmentDailyGoalBinding;
import dialogs.SheetShowListener;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import bitmap.NumberLocalizer;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import normeno.boitoi.R;

public final class DailyGoalSheet extends BottomSheetMenu {

    public static final Companion Companion = new Companion(null);

    /**
     * Starts at 10 and is replaced in onViewCreated by the saved value.
     */
    public int dailyGoal = 10;

    /**
     * Set in onViewCreated from the binding root and used to build goalManager and localize
     * numbers.
     */
    public Context context;
    public FragmentDailyGoalBinding binding;
    public AppPreferences goalManager;


    @Override
    @NotNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
       // The cast checks that the base class returned a BottomSheetDialog; the listener set here
       // runs when the sheet is shown.
       Dialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

       dialog.setOnShowListener(SheetShowListener.INSTANCE);

       return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Get binding.
        this.binding = FragmentDailyGoalBinding.inflate(inflater, container, false);
        ConstraintLayout root = this.binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return (View)root;
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        // Context of the inflated layout.
        Context viewContext = binding.getRoot().getContext();
        Intrinsics.checkNotNullExpressionValue(viewContext, "binding.root.context");

        this.context = viewContext;
        this.goalManager = new AppPreferences(context);
        this.dailyGoal = goalManager.getDailyReadingGoal();

        // Show existing daily goal and set the layout.
        if(this.dailyGoal > 0){
            // 10, 20 and 50 map to the preset buttons. Any other positive value, for example 35,
            // goes into the custom field after passing through NumberLocalizer.getNumberByLanguage
            // with this context.
            switch (dailyGoal){
                case 10:
                    binding.tenPage.setBackgroundResource(R.drawable.background_following_tab_selected);
                    break;
                case 20:
                    binding.twentyPage.setBackgroundResource(R.drawable.background_following_tab_selected);
                    break;
                case 50:
                    binding.fiftyPage.setBackgroundResource(R.drawable.background_following_tab_selected);
                    break;
                default:
                    String dailyGoalStr = NumberLocalizer.getNumberByLanguage(context, String.valueOf(dailyGoal));
                    binding.customGoal.setText(dailyGoalStr);
                    break;
            }
        }

        // Button click listener.
        FragmentDailyGoalBinding binding = this.binding;
        // Each preset button gets its own listener with an index: 0 for ten, 1 for twenty, 2 for
        // fifty.
        binding.tenPage.setOnClickListener(new BookTabClickListener(this, this.binding, 0));
        binding.twentyPage.setOnClickListener(new BookTabClickListener(this, this.binding, 1));
        binding.fiftyPage.setOnClickListener(new BookTabClickListener(this, this.binding, 2));

        // Edit text input listener.
        TextView goalInput = binding.customGoal;

        // Both watchers run on every text change, in the order they were added.
        goalInput.addTextChangedListener(new ButtonStateWatcher(this.binding, this));
        goalInput.addTextChangedListener(new PageNumberWatcher(this));

        // Save button click listener.
        binding.save.setOnClickListener(new com.facebook.d_2(this));
    }

    @NotNull
    public static final DailyGoalSheet newInstance() {
        // Delegates to the companion, so each call returns a new sheet with no arguments.
        return DailyGoalSheet.Companion.newInstance();
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {}

        @NotNull
        public final DailyGoalSheet newInstance() {
            return new DailyGoalSheet();
        }
    }
}
