/*
 * Holds typed references to the views of the audio-book player screen and builds them from the
 * activity_audio_book layout. inflate creates the view tree, attaches it to a parent if asked, and
 * hands it to bind. bind looks up each required child by ID in a fixed order, casts it to its
 * expected class and passes all of them to the constructor. If any lookup returns null, bind stops
 * there and throws a NullPointerException naming that view's resource. Every field is final and
 * set once in the constructor, so the object never changes after bind returns.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.normeno.app.epub.ui.custom.CircleImageView;
import com.normeno.account.ui.RoundCornersImageView;
import com.normeno.app.epub.ui.custom.RoundedCornerConstraintLayout;
import com.wang.avi.AVLoadingIndicatorView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import normeno.boitoi.R;

/**
 * Exposes the found views as public final fields, so callers reach them without their own
 * findViewById calls; getRoot returns the CoordinatorLayout at the root of the layout.
 */
public final class ActivityAudioBookBinding implements ViewBinding {
    public final AppBarLayout appBarLayout;
    public final AVLoadingIndicatorView aviLoaderForAudioBook;
    /**
     * Several fields use custom view classes: CircleImageView here, RoundedCornerConstraintLayout
     * and RoundCornersImageView below. bind casts to exactly these types, so the layout must
     * declare these classes or subclasses of them, or bind fails with ClassCastException.
     */
    public final CircleImageView civBookSmall;
    public final ConstraintLayout clAudioPlayerControls;
    public final RoundedCornerConstraintLayout clNextChapter;
    public final ConstraintLayout clPlaybackSpeedOptions;
    /**
     * Five floating action buttons; in the constructor they arrive as floatingActionButton to
     * floatingActionButton5 in bind's lookup order: fabChapter, fabFastForward, fabPlayPause,
     * fabPlaybackSpeed, fabRewind.
     */
    public final FloatingActionButton fabChapter;
    public final FloatingActionButton fabFastForward;
    public final FloatingActionButton fabPlayPause;
    public final FloatingActionButton fabPlaybackSpeed;
    public final FloatingActionButton fabRewind;
    /**
     * A ConstraintLayout Group: setting its visibility applies to every view it references in the
     * layout, so one call can show or hide a set of controls together.
     */
    public final Group groupAudioBookControls;
    public final ImageView ivBackFinal;
    public final RoundCornersImageView ivBookBg;
    public final ImageView ivDownloadBook;
    /**
     * The view bind was given, cast to CoordinatorLayout; getRoot returns it.
     */
    public final CoordinatorLayout rootView;
    public final RecyclerView rvAudioBookChapters;
    public final SeekBar sbAudioBookProgress;
    public final TextView tvAudioBookChapterName;
    public final TextView tvAudioBookName;
    public final TextView tvAudioBookPlayedDuration;
    public final TextView tvNextChapterName;
    public final TextView tvPlaybackSpeed;
    /**
     * Speed-option labels, each bound from the ID of the same name; bind checks them in the order
     * tvSpeedOnePointFiveX, tvSpeedOneX, tvSpeedPointFiveX, tvSpeedPointSevenFiveX, tvSpeedTwoX.
     */
    public final TextView tvSpeedOnePointFiveX;
    public final TextView tvSpeedOneX;
    public final TextView tvSpeedPointFiveX;
    public final TextView tvSpeedPointSevenFiveX;
    public final TextView tvSpeedTwoX;
    /**
     * Last view checked in bind, so it is the twelfth TextView argument, textView12.
     */
    public final TextView tvTotalAudioBookDuration;

    /**
     * Arguments follow bind's lookup order exactly. Many share a type, for example twelve
     * TextViews and five FloatingActionButtons, so swapping two positions still compiles but puts
     * the wrong view in a field. The root CoordinatorLayout is passed twice, first and eighth.
     */
    public ActivityAudioBookBinding(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, AVLoadingIndicatorView aVLoadingIndicatorView, CircleImageView circleImageView, ConstraintLayout constraintLayout, RoundedCornerConstraintLayout roundedCornerConstraintLayout, ConstraintLayout constraintLayout2, CoordinatorLayout coordinatorLayout2, FloatingActionButton floatingActionButton, FloatingActionButton floatingActionButton2, FloatingActionButton floatingActionButton3, FloatingActionButton floatingActionButton4, FloatingActionButton floatingActionButton5, Toolbar toolbar, Group group, ImageView imageView, RoundCornersImageView roundCornersImageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5, ShapeableImageView shapeableImageView, NestedScrollView nestedScrollView, RecyclerView recyclerView, SeekBar seekBar, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9, TextView textView10, TextView textView11, TextView textView12) {
        this.rootView = coordinatorLayout;
        this.appBarLayout = appBarLayout;
        this.aviLoaderForAudioBook = aVLoadingIndicatorView;
        this.civBookSmall = circleImageView;
        this.clAudioPlayerControls = constraintLayout;
        this.clNextChapter = roundedCornerConstraintLayout;
        this.clPlaybackSpeedOptions = constraintLayout2;
        this.fabChapter = floatingActionButton;
        this.fabFastForward = floatingActionButton2;
        this.fabPlayPause = floatingActionButton3;
        this.fabPlaybackSpeed = floatingActionButton4;
        this.fabRewind = floatingActionButton5;
        this.groupAudioBookControls = group;
        this.ivBackFinal = imageView;
        this.ivBookBg = roundCornersImageView;
        // The download icon is the fourth ImageView argument: imageView2 and imageView3 are the
        // ivBookBgGradientBottom and ivBookBgGradientTop views, which bind finds before
        // ivDownloadBook.
        this.ivDownloadBook = imageView4;
        this.rvAudioBookChapters = recyclerView;
        this.sbAudioBookProgress = seekBar;
        this.tvAudioBookChapterName = textView;
        this.tvAudioBookName = textView2;
        this.tvAudioBookPlayedDuration = textView3;
        // textView4 is the tvNextChapter view, so the next chapter's name is the fifth TextView
        // argument, not the fourth.
        this.tvNextChapterName = textView5;
        this.tvPlaybackSpeed = textView6;
        this.tvSpeedOnePointFiveX = textView7;
        this.tvSpeedOneX = textView8;
        this.tvSpeedPointFiveX = textView9;
        this.tvSpeedPointSevenFiveX = textView10;
        this.tvSpeedTwoX = textView11;
        this.tvTotalAudioBookDuration = textView12;
    }

    /**
     * Returns the same object bind cast from its view argument; after inflate it is the newly
     * inflated layout root.
     */
    @Override
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    /**
     * With no parent, the inflater has no ViewGroup to build LayoutParams for the root, so the
     * root's own layout attributes are not applied and nothing is attached. The caller must add
     * getRoot() to a container itself.
     */
    public static ActivityAudioBookBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActivityAudioBookBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is passed as false even when z is true. The parent is used only to build
        // LayoutParams for the root, and the inflater then returns the inflated root rather than
        // the parent, so bind gets the right view. Attaching is done separately below.
        View viewInflate = layoutInflater.inflate(R.layout.activity_audio_book, viewGroup, false);
        // When z is true, viewGroup must be non-null, or addView is called on null and throws
        // NullPointerException.
        if (z) {
            viewGroup.addView(viewInflate);
        }
        // bind runs after the view is attached, so if a required view is missing, the layout is
        // already inside viewGroup when the exception is thrown.
        return bind(viewInflate);
    }

    /**
     * view must be the root of activity_audio_book or an equivalent tree: it must itself be a
     * CoordinatorLayout and contain every ID looked up below. Each result of findChildViewById is
     * cast at once, so a view of the wrong class throws ClassCastException rather than the
     * missing-view exception. The order of lookups decides which view is reported when several are
     * missing.
     */
    public static ActivityAudioBookBinding bind(View view) {
        // i always holds the ID of the lookup in progress. When a null check fails, control falls
        // out of the nested ifs to the throw at the end, which reports i. Example: if every view
        // up to fabPlaybackSpeed is found but fabRewind is absent, i was last set to
        // R.id.fabRewind, and the message names that resource.
        int i = R.id.appBarLayout;
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, R.id.appBarLayout);
        if (appBarLayout != null) {
            i = R.id.aviLoaderForAudioBook;
            AVLoadingIndicatorView aVLoadingIndicatorView = (AVLoadingIndicatorView) ViewBindings.findChildViewById(view, R.id.aviLoaderForAudioBook);
            if (aVLoadingIndicatorView != null) {
                i = R.id.civBookSmall;
                CircleImageView circleImageView = (CircleImageView) ViewBindings.findChildViewById(view, R.id.civBookSmall);
                if (circleImageView != null) {
                    i = R.id.clAudioPlayerControls;
                    ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.clAudioPlayerControls);
                    if (constraintLayout != null) {
                        i = R.id.clNextChapter;
                        RoundedCornerConstraintLayout roundedCornerConstraintLayout = (RoundedCornerConstraintLayout) ViewBindings.findChildViewById(view, R.id.clNextChapter);
                        if (roundedCornerConstraintLayout != null) {
                            i = R.id.clPlaybackSpeedOptions;
                            ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.clPlaybackSpeedOptions);
                            if (constraintLayout2 != null) {
                                // The root is cast only after the first six lookups succeed. A
                                // root that is not a CoordinatorLayout then fails with
                                // ClassCastException, not with the missing-view message.
                                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) view;
                                i = R.id.fabChapter;
                                FloatingActionButton floatingActionButton = (FloatingActionButton) ViewBindings.findChildViewById(view, R.id.fabChapter);
                                if (floatingActionButton != null) {
                                    i = R.id.fabFastForward;
                                    FloatingActionButton floatingActionButton2 = (FloatingActionButton) ViewBindings.findChildViewById(view, R.id.fabFastForward);
                                    if (floatingActionButton2 != null) {
                                        i = R.id.fabPlayPause;
                                        FloatingActionButton floatingActionButton3 = (FloatingActionButton) ViewBindings.findChildViewById(view, R.id.fabPlayPause);
                                        if (floatingActionButton3 != null) {
                                            i = R.id.fabPlaybackSpeed;
                                            FloatingActionButton floatingActionButton4 = (FloatingActionButton) ViewBindings.findChildViewById(view, R.id.fabPlaybackSpeed);
                                            if (floatingActionButton4 != null) {
                                                i = R.id.fabRewind;
                                                FloatingActionButton floatingActionButton5 = (FloatingActionButton) ViewBindings.findChildViewById(view, R.id.fabRewind);
                                                if (floatingActionButton5 != null) {
                                                    // The view with ID flStuffContainer is cast to
                                                    // Toolbar and is required like every other lookup.
                                                    // Removing it, or changing its class in the layout,
                                                    // makes bind fail.
                                                    i = R.id.flStuffContainer;
                                                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.flStuffContainer);
                                                    if (toolbar != null) {
                                                        i = R.id.groupAudioBookControls;
                                                        Group group = (Group) ViewBindings.findChildViewById(view, R.id.groupAudioBookControls);
                                                        if (group != null) {
                                                            i = R.id.ivBackFinal;
                                                            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.ivBackFinal);
                                                            if (imageView != null) {
                                                                i = R.id.ivBookBg;
                                                                RoundCornersImageView roundCornersImageView = (RoundCornersImageView) ViewBindings.findChildViewById(view, R.id.ivBookBg);
                                                                if (roundCornersImageView != null) {
                                                                    // Each lookup here is mandatory, whether or not the
                                                                    // view ends up in a field. A missing
                                                                    // ivBookBgGradientBottom, for example, stops bind at
                                                                    // this point with that ID in the message.
                                                                    i = R.id.ivBookBgGradientBottom;
                                                                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.ivBookBgGradientBottom);
                                                                    if (imageView2 != null) {
                                                                        i = R.id.ivBookBgGradientTop;
                                                                        ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, R.id.ivBookBgGradientTop);
                                                                        if (imageView3 != null) {
                                                                            i = R.id.ivDownloadBook;
                                                                            ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, R.id.ivDownloadBook);
                                                                            if (imageView4 != null) {
                                                                                i = R.id.ivForwardSign;
                                                                                ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(view, R.id.ivForwardSign);
                                                                                if (imageView5 != null) {
                                                                                    i = R.id.ivPlayChapter;
                                                                                    // ivPlayChapter must be a Material
                                                                                    // ShapeableImageView, or a subclass of it, for this
                                                                                    // cast to succeed.
                                                                                    ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(view, R.id.ivPlayChapter);
                                                                                    if (shapeableImageView != null) {
                                                                                        i = R.id.nestedScrollViewChaptersRecyclerView;
                                                                                        NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(view, R.id.nestedScrollViewChaptersRecyclerView);
                                                                                        if (nestedScrollView != null) {
                                                                                            i = R.id.rvAudioBookChapters;
                                                                                            // The chapter list is looked up apart from
                                                                                            // nestedScrollViewChaptersRecyclerView; both IDs
                                                                                            // must be present in the tree.
                                                                                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rvAudioBookChapters);
                                                                                            if (recyclerView != null) {
                                                                                                i = R.id.sbAudioBookProgress;
                                                                                                SeekBar seekBar = (SeekBar) ViewBindings.findChildViewById(view, R.id.sbAudioBookProgress);
                                                                                                if (seekBar != null) {
                                                                                                    i = R.id.tvAudioBookChapterName;
                                                                                                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tvAudioBookChapterName);
                                                                                                    if (textView != null) {
                                                                                                        i = R.id.tvAudioBookName;
                                                                                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tvAudioBookName);
                                                                                                        if (textView2 != null) {
                                                                                                            i = R.id.tvAudioBookPlayedDuration;
                                                                                                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.tvAudioBookPlayedDuration);
                                                                                                            if (textView3 != null) {
                                                                                                                i = R.id.tvNextChapter;
                                                                                                                TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.tvNextChapter);
                                                                                                                if (textView4 != null) {
                                                                                                                    i = R.id.tvNextChapterName;
                                                                                                                    TextView textView5 = (TextView) ViewBindings.findChildViewById(view, R.id.tvNextChapterName);
                                                                                                                    if (textView5 != null) {
                                                                                                                        i = R.id.tvPlaybackSpeed;
                                                                                                                        TextView textView6 = (TextView) ViewBindings.findChildViewById(view, R.id.tvPlaybackSpeed);
                                                                                                                        if (textView6 != null) {
                                                                                                                            // The five speed labels map in this order to the
                                                                                                                            // constructor's textView7 to textView11 arguments,
                                                                                                                            // which fill the tvSpeed fields.
                                                                                                                            i = R.id.tvSpeedOnePointFiveX;
                                                                                                                            TextView textView7 = (TextView) ViewBindings.findChildViewById(view, R.id.tvSpeedOnePointFiveX);
                                                                                                                            if (textView7 != null) {
                                                                                                                                i = R.id.tvSpeedOneX;
                                                                                                                                TextView textView8 = (TextView) ViewBindings.findChildViewById(view, R.id.tvSpeedOneX);
                                                                                                                                if (textView8 != null) {
                                                                                                                                    i = R.id.tvSpeedPointFiveX;
                                                                                                                                    TextView textView9 = (TextView) ViewBindings.findChildViewById(view, R.id.tvSpeedPointFiveX);
                                                                                                                                    if (textView9 != null) {
                                                                                                                                        i = R.id.tvSpeedPointSevenFiveX;
                                                                                                                                        TextView textView10 = (TextView) ViewBindings.findChildViewById(view, R.id.tvSpeedPointSevenFiveX);
                                                                                                                                        if (textView10 != null) {
                                                                                                                                            i = R.id.tvSpeedTwoX;
                                                                                                                                            TextView textView11 = (TextView) ViewBindings.findChildViewById(view, R.id.tvSpeedTwoX);
                                                                                                                                            if (textView11 != null) {
                                                                                                                                                i = R.id.tvTotalAudioBookDuration;
                                                                                                                                                TextView textView12 = (TextView) ViewBindings.findChildViewById(view, R.id.tvTotalAudioBookDuration);
                                                                                                                                                if (textView12 != null) {
                                                                                                                                                    // Reached only when every lookup succeeds. Arguments
                                                                                                                                                    // are passed in lookup order, and coordinatorLayout
                                                                                                                                                    // appears twice, as the root and again in the eighth
                                                                                                                                                    // position.
                                                                                                                                                    return new ActivityAudioBookBinding(coordinatorLayout, appBarLayout, aVLoadingIndicatorView, circleImageView, constraintLayout, roundedCornerConstraintLayout, constraintLayout2, coordinatorLayout, floatingActionButton, floatingActionButton2, floatingActionButton3, floatingActionButton4, floatingActionButton5, toolbar, group, imageView, roundCornersImageView, imageView2, imageView3, imageView4, imageView5, shapeableImageView, nestedScrollView, recyclerView, seekBar, textView, textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9, textView10, textView11, textView12);
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns i into a full name of
        // the form package:type/entry; if i is not a known resource ID, it throws
        // Resources.NotFoundException instead.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
