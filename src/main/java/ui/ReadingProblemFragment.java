/*
 * A screen for reporting a reading problem with one book: it shows the book's name, author and
 * cover, a wrapping list of four selectable problems, a description field, phone and email fields,
 * and a submit button. The factory packs the book details into arguments, onCreate unpacks them,
 * onCreateView inflates and stores the binding, and onViewCreated sets mContext, the view model,
 * the adapters and the listeners. Each tap in the problem list calls back into onProblemSelected,
 * which toggles the shared selectedProblems list, shows or hides hint panels and recomputes
 * whether submit is enabled. Almost every method reads binding and mContext, so they must not run
 * before onCreateView and onViewCreated.
 */
package ui;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ProblemListAdapter;
import app.binding.ListItemSolutionBinding;
import app.binding.ReportProblemBinding;
import app.binding.TopBarBackBinding;
import app.dialog.BookUtils;
import bitmap.NumberLocalizer;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import org.readium.sdk.android.launcher.ReaderDatabase;
import logging.Logger;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import normeno.boitoi.R;

/**
 * Listens to the problem list itself, so a single callback drives both the selection state and the
 * submit button rules.
 */
public final class ReadingProblemFragment extends Fragment implements ProblemListAdapter.OnProblemSelectedListener {
    public Context mContext;
    public FragmentActivity fragmentActivity;
    public int bookId;
    public String bookName = "";
    public String authorName = "";
    public String coverImagePath = "";
    public String from = "";
    /**
     * True while the "other" problem is checked; it makes the description mandatory for
     * submitting.
     */
    public boolean otherSelected;
    public String phone = "";
    public ProblemListAdapter readingProblemListAdapter;
    /**
     * Problem texts currently checked, kept in tap order, with no duplicates because
     * onProblemSelected removes an entry when it is tapped again; it is also handed to the problem
     * adapter's constructor.
     */
    public ArrayList<String> selectedProblems = new ArrayList<>();
    /**
     * Holds the builder behind the static newInstance; the marker argument is ignored.
     */
    public static final Factory FACTORY = new Factory((DefaultConstructorMarker) null);
    public ReportProblemBinding binding;
    /**
     * Obtained in onViewCreated from the activity's view model store, so it is shared with
     * anything else scoped to the same activity.
     */
    public ReaderViewModel viewModel;

    /**
     * Plain list adapter for the suggested solutions, one text row per string.
     */
    public static final class SolutionAdapter extends RecyclerView.Adapter<SolutionAdapter.SolutionViewHolder> {
        /**
         * Replaced wholesale by setSolutionList, never edited in place here.
         */
        public List<String> solutions = new ArrayList<>();

        public final class SolutionViewHolder extends RecyclerView.ViewHolder {
            public ListItemSolutionBinding binding;

            /**
             * Copies one solution string into the row's text view; called from onBindViewHolder
             * for each position.
             */
            public final void setData(String solution) {
                Intrinsics.checkNotNullParameter(solution, "solution");
                binding.solution.setText(solution);
            }

            public SolutionViewHolder(ListItemSolutionBinding binding) {
                super(binding.getRoot());
                Intrinsics.checkNotNullParameter(binding, "binding");
                this.binding = binding;
            }
        }

        @Override
        public int getItemCount() {
            return this.solutions.size();
        }

        /**
         * Swaps in the new list by reference and asks for a full rebind, since individual changes
         * are not tracked.
         */
        public final void setSolutionList(List<String> items) {
            Intrinsics.checkNotNullParameter(items, "items");
            this.solutions = items;
            this.notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(SolutionAdapter.SolutionViewHolder holder, int position) {
            Intrinsics.checkNotNullParameter(holder, "holder");
            holder.setData(this.solutions.get(position));
        }

        @Override
        public SolutionAdapter.SolutionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            // attachToRoot is false because RecyclerView attaches the row view itself; the parent
            // is passed only so the row's layout params resolve.
            ListItemSolutionBinding binding = ListItemSolutionBinding.inflate(LayoutInflater.from(parent.getContext()),
                    parent,
                    false);
            Intrinsics.checkNotNullExpressionValue(binding, "inflate(\n               …, false\n                )");
            return new SolutionViewHolder(binding);
        }
    }

    /**
     * Looks up the book in the reader database by its id as a string; a non-null row means it is
     * stored as downloaded. Throws if mContext has not been set by onViewCreated yet.
     */
    public final boolean isDownloaded() {
        Context context = this.mContext;

        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            context = null;
        }

        // bookId is converted with String.valueOf, so the default id 0 is queried as "0".
        return ReaderDatabase.getInstance(context).getDownloadedBookById(String.valueOf(this.bookId)) != null;
    }

    /**
     * Same lookup as isDownloaded, but against the streaming books table.
     */
    public final boolean isStreaming() {
        Context context = this.mContext;

        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            context = null;
        }

        return ReaderDatabase.getInstance(context).getStreamingBookById(String.valueOf(this.bookId)) != null;
    }

    /**
     * Puts the submit button back into its idle state by restoring its label and hiding the dot
     * loader.
     */
    public final void resetSubmitButton() {
        ReportProblemBinding currentBinding = this.binding;

        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
        }

        TextView submitButton = currentBinding.btnSubmit;
        Context context = this.mContext;

        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            context = null;
        }

        submitButton.setText((CharSequence) context.getString(R.string.submit_now));
        // 4 is INVISIBLE, so the loader keeps its space in the layout and the button does not
        // shift.
        currentBinding.dotLoader.setVisibility(4);
    }

    /**
     * Reads the book details from the arguments written by Factory.newInstance; the keys must stay
     * in step with it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = this.getArguments();
        Unit result;

        if (args != null) {
            // getInt yields 0 if the key is absent.
            this.bookId = args.getInt("bookId");
            // getString with a default also returns "" when the stored value is null, so a null
            // bookName passed to newInstance shows up here as "".
            String value = args.getString("from", "");
            Intrinsics.checkNotNullExpressionValue(value, "it.getString(\"from\", \"\")");
            this.from = value;
            value = args.getString("bookName", "");
            Intrinsics.checkNotNullExpressionValue(value, "it.getString(\"bookName\", \"\")");
            this.bookName = value;
            value = args.getString("authorName", "");
            Intrinsics.checkNotNullExpressionValue(value, "it.getString(\"authorName\", \"\")");
            this.authorName = value;
            value = args.getString("coverImagePath", "");
            Intrinsics.checkNotNullExpressionValue(value, "it.getString(\"coverImagePath\", \"\")");
            this.coverImagePath = value;
            result = Unit.INSTANCE;
        } else {
            result = null;
        }

        // No arguments were passed: fall back to empty defaults.
        if (result == null) {
            this.bookId = 0;
            this.from = "";
            this.bookName = "";
            this.authorName = "";
            this.coverImagePath = "";
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        ReportProblemBinding inflated = ReportProblemBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(inflater, container, false)");
        // Stored before returning so that onViewCreated and all later callbacks can reach the
        // views.
        this.binding = inflated;
        inflated = this.binding;

        if (inflated == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflated = null;
        }

        ConstraintLayout root = inflated.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return (View) root;
    }

    /**
     * Called by the problem adapter for each tap, with the tapped text, its row and its new
     * checked state; isChecked is expected to flip each time, matching the add/remove toggle
     * below.
     */
    @Override
    public void onProblemSelected(String selectedProblem, int position, boolean isChecked) {
        Intrinsics.checkNotNullParameter(selectedProblem, "selectedProblem");
        Locale englishLocale = Locale.ENGLISH;
        NumberLocalizer localizer = NumberLocalizer.TimeFormatter;
        Context localeContext = this.mContext;

        if (localeContext == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            localeContext = null;
        }

        // This problem is matched against its English text, fetched for Locale.ENGLISH, so the
        // adapter is expected to report that text for this row.
        if (Intrinsics.areEqual(selectedProblem, localizer.getLocaleStringResource(localeContext, englishLocale, R.string.asking_to_buy_book_again))) {
            // A fresh adapter with a single suggested solution is built on every tap on this
            // problem, checked or not.
            SolutionAdapter solutionAdapter = new SolutionAdapter();

            String[] solutions = new String[1];
            Context solutionContext = this.mContext;

            if (solutionContext == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mContext");
                solutionContext = null;
            }

            String solution = solutionContext.getString(R.string.used_different_account_to_login);
            Intrinsics.checkNotNullExpressionValue(solution, "mContext.getString(R.str…fferent_account_to_login)");
            solutions[0] = solution;
            solutionAdapter.setSolutionList(CollectionsKt.mutableListOf(solutions));
            ReportProblemBinding solutionBinding = this.binding;

            if (solutionBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                solutionBinding = null;
            }

            // Checking the problem reveals the solution list and its title (visibility 0),
            // unchecking hides both with GONE (8) so they take no space.
            if (isChecked) {
                RecyclerView solutionList = solutionBinding.rvSolutions;
                solutionList.setVisibility(0);
                Context layoutContext = this.mContext;

                if (layoutContext == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mContext");
                    layoutContext = null;
                }

                solutionList.setLayoutManager((RecyclerView.LayoutManager) (new LinearLayoutManager(layoutContext)));
                solutionList.setAdapter((RecyclerView.Adapter) solutionAdapter);
                solutionBinding.tvSolutionTitle.setVisibility(0);
            } else {
                solutionBinding.rvSolutions.setVisibility(8);
                solutionBinding.tvSolutionTitle.setVisibility(8);
            }
        }

        Context context = this.mContext;

        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            context = null;
        }

        // Unlike the match above, "other" is compared against the text in the current app locale.
        if (Intrinsics.areEqual(selectedProblem, context.getString(R.string.other_text))) {
            this.otherSelected = isChecked;
            ReportProblemBinding otherBinding = this.binding;

            if (otherBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                otherBinding = null;
            }

            TextView moreAboutTitle;

            if (isChecked) {
                moreAboutTitle = otherBinding.tvMoreAboutYourProblem;
                context = this.mContext;

                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mContext");
                    context = null;
                }

                // The heading switches between the required and the optional wording, and the red
                // star appears only while "other" is checked.
                moreAboutTitle.setText((CharSequence) context.getString(R.string.more_about_your_problem));
                otherBinding.tvRedStarForMoreAboutYourProblem.setVisibility(0);
            } else {
                moreAboutTitle = otherBinding.tvMoreAboutYourProblem;
                context = this.mContext;

                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mContext");
                    context = null;
                }

                moreAboutTitle.setText((CharSequence) context.getString(R.string.more_about_your_problem_optional));
                otherBinding.tvRedStarForMoreAboutYourProblem.setVisibility(8);
            }
        }

        // Toggle: tapping an already selected problem removes it, otherwise it is added.
        if (this.selectedProblems.contains(selectedProblem)) {
            this.selectedProblems.remove(selectedProblem);
        } else {
            this.selectedProblems.add(selectedProblem);
        }

        ProblemListAdapter problemAdapter = this.readingProblemListAdapter;

        if (problemAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("readingProblemListAdapter");
            problemAdapter = null;
        }

        // Redraws only the tapped row so its checked look follows the selection list.
        problemAdapter.notifyItemChanged(position);
        ReportProblemBinding currentBinding = this.binding;

        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
        }

        // Provisional state; the rules below can still change it.
        currentBinding.btnSubmit.setEnabled(this.selectedProblems.size() > 0);
        currentBinding = this.binding;

        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
        }

        // The description field accepts input only while at least one problem is selected.
        currentBinding.etMoreAboutYourProblem.setEnabled(this.selectedProblems.size() > 0);
        // With "other" selected, a description is required before submitting.
        if (this.selectedProblems.size() > 0 && this.otherSelected) {
            currentBinding = this.binding;

            if (currentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                currentBinding = null;
            }

            // Example: selection is only "other" and the field holds "abc", so submit is enabled
            // here and the method returns early.
            if (currentBinding.etMoreAboutYourProblem.getText().toString().length() > 0) {
                currentBinding = this.binding;

                if (currentBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    currentBinding = null;
                }

                currentBinding.btnSubmit.setEnabled(true);
                StringBuilder message = new StringBuilder("selectedProblemList : ");
                Logger.i(message.append(this.selectedProblems).toString());
                return;
            }
        }

        currentBinding = this.binding;

        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
        }

        // Reached when nothing is selected, "other" is not selected, or the description is empty.
        // Example: "other" checked with an empty field gives true && false, so submit stays
        // disabled until text is typed.
        currentBinding.btnSubmit.setEnabled(this.selectedProblems.size() > 0 && !this.otherSelected);
        StringBuilder logMessage = new StringBuilder("selectedProblemList : ");
        Logger.i(logMessage.append(this.selectedProblems).toString());
    }

    /**
     * Wires up the whole screen, but only when an activity is attached; otherwise nothing is set
     * and later calls that read mContext will throw.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        FragmentActivity activity = this.getActivity();
        Unit result;

        if (activity != null) {
            this.fragmentActivity = activity;
            result = Unit.INSTANCE;
        } else {
            result = null;
        }

        if (result != null) {
            ReportProblemBinding rootBinding = this.binding;

            if (rootBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                rootBinding = null;
            }

            // mContext is taken from the inflated root view, so it is the context the layout was
            // inflated with.
            Context rootContext = rootBinding.getRoot().getContext();
            Intrinsics.checkNotNullExpressionValue(rootContext, "binding.root.context");
            this.mContext = rootContext;
            FragmentActivity owner = this.fragmentActivity;
            if (owner == null) {
                Intrinsics.throwUninitializedPropertyAccessException("fragmentActivity");
                owner = null;
            }

            FragmentActivity applicationHolder = this.fragmentActivity;
            if (applicationHolder == null) {
                Intrinsics.throwUninitializedPropertyAccessException("fragmentActivity");
                applicationHolder = null;
            }

            Application application = applicationHolder.getApplication();
            // Scoped to the activity rather than this fragment, with a factory that is given the
            // application.
            ViewModel model = ViewModelProviders.of(owner, new RewardHistoryViewModelFactory(application))
                    .get(ReaderViewModel.class);
            Intrinsics.checkNotNullExpressionValue(model, "of(\n            fragment…del::class.java\n        )");
            this.viewModel = (ReaderViewModel) model;
            // The adapter gets this fragment as its listener and the selection list so it can draw
            // checked rows.
            ProblemListAdapter problemAdapter = new ProblemListAdapter((ProblemListAdapter.OnProblemSelectedListener) this,
                    this.selectedProblems);
            // The problems are supplied as string resource ids in display order; the second and
            // the last are the ones onProblemSelected treats specially.
            problemAdapter.setProblemList(CollectionsKt.mutableListOf(new Integer[]{R.string.app_crashes_when_opening_book,
                    R.string.asking_to_buy_book_again,
                    R.string.blank_pages_after_few_pages,
                    R.string.other_text}));
            this.readingProblemListAdapter = problemAdapter;
            // Row direction with wrapping and start alignment (flex direction 0, wrap 1, justify
            // and align 0) lays the problems out as chips that flow onto new lines.
            FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this.getContext());
            flexboxLayoutManager.setJustifyContent(0);
            flexboxLayoutManager.setAlignItems(0);
            flexboxLayoutManager.setFlexDirection(0);
            flexboxLayoutManager.setFlexWrap(1);
            ReportProblemBinding viewBinding = this.binding;

            if (viewBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                viewBinding = null;
            }

            viewBinding.tvBookName.setText((CharSequence) this.bookName);
            viewBinding.tvAuthorName.setText((CharSequence) this.authorName);
            // Books opened from the shelf have a local cover file path; otherwise the path is
            // turned into a small image URL by BookUtils. Both show the placeholder while loading.
            if (Intrinsics.areEqual(this.from, "shelf")) {
                Picasso.get().load(new File(this.coverImagePath)).placeholder(R.drawable.place_holder_for_book).into(viewBinding.ivBookCoverImage);
            } else {
                Picasso.get().load(BookUtils.getImageUrlSmall(this.coverImagePath)).placeholder(R.drawable.place_holder_for_book).into(viewBinding.ivBookCoverImage);
            }

            TextView moreAboutInput = viewBinding.etMoreAboutYourProblem;
            TextView charCount = viewBinding.tvMoreAboutYourProblemCurrCharCount;
            Context countContext = this.mContext;

            if (countContext == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mContext");
                countContext = null;
            }

            // The character counter starts at "0" passed through
            // NumberLocalizer.getNumberByLanguage before any text is typed.
            charCount.setText((CharSequence) NumberLocalizer.getNumberByLanguage(countContext, "0"));
            Intrinsics.checkNotNullExpressionValue(moreAboutInput, "");
            // Two watchers are attached to the description field, each given the binding and this
            // fragment; both run on every change.
            moreAboutInput.addTextChangedListener((TextWatcher) (new CharacterCountWatcher(viewBinding,
                    this)));
            moreAboutInput.addTextChangedListener((TextWatcher) (new SubmitButtonWatcher(viewBinding, this)));
            RecyclerView problemList = viewBinding.rvProblems;
            problemList.setLayoutManager((RecyclerView.LayoutManager) flexboxLayoutManager);
            ProblemListAdapter listAdapter = this.readingProblemListAdapter;
            if (listAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("readingProblemListAdapter");
                listAdapter = null;
            }

            problemList.setAdapter((RecyclerView.Adapter) listAdapter);
            TopBarBackBinding topBar = viewBinding.topBar;
            TextView title = topBar.middleText;
            Context titleContext = this.mContext;

            if (titleContext == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mContext");
                titleContext = null;
            }

            title.setText((CharSequence) titleContext.getString(R.string.report_a_problem));
            // The same listener class serves the back arrow and the submit button, told apart by
            // the integer argument, 0 here and 1 below.
            topBar.back.setOnClickListener(new SubmitClickListener(this, 0));
            TextView input = viewBinding.etEnterPhoneNumber;
            Intrinsics.checkNotNullExpressionValue(input, "");
            // The phone and email fields each get their own watcher, again with the binding and
            // this fragment.
            input.addTextChangedListener((TextWatcher) (new EmptyInputWatcher(viewBinding, this)));
            input = viewBinding.etEmail;
            Intrinsics.checkNotNullExpressionValue(input, "");
            input.addTextChangedListener((TextWatcher) (new SearchTextWatcher2(viewBinding,
                    this)));
            viewBinding.btnSubmit.setOnClickListener(new SubmitClickListener(this, 1));
        }

    }

    /**
     * Static entry point that forwards to the shared Factory instance.
     */
    public static final ReadingProblemFragment newInstance(String from,
                                                           int bookId,
                                                           String bookName,
                                                           String authorName,
                                                           String coverImagePath) {
        return FACTORY.newInstance(from, bookId, bookName, authorName, coverImagePath);
    }

    public static final class Factory {
        public Factory(DefaultConstructorMarker marker) {
        }

        /**
         * Only from is checked for null; the other strings may be null and are read back as "" in
         * onCreate.
         */
        public final ReadingProblemFragment newInstance(String from,
                                                        int bookId,
                                                        String bookName,
                                                        String authorName,
                                                        String coverImagePath) {
            Intrinsics.checkNotNullParameter(from, "from");
            ReadingProblemFragment fragment = new ReadingProblemFragment();
            Logger.i("coverImagePath: " + coverImagePath);
            // Key names here must match the ones onCreate reads, or the values silently fall back
            // to defaults.
            Bundle arguments = new Bundle();
            arguments.putInt("bookId", bookId);
            arguments.putString("bookName", bookName);
            arguments.putString("from", from);
            arguments.putString("authorName", authorName);
            arguments.putString("coverImagePath", coverImagePath);
            fragment.setArguments(arguments);
            return fragment;
        }
    }
}
