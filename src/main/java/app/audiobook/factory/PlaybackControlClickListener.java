/*
 * Routes clicks from the audiobook player screen's controls into the activity that owns them. One
 * class serves many views: each instance is built with an integer id, and onClick switches on that
 * id. Depending on the id, a click toggles the chapter list, picks a speed preset, jumps to the
 * next chapter, plays or pauses, seeks, goes back, starts a full-book download or opens the speed
 * panel, and any id outside 0 to 11 falls to the 1.5x preset. The listener keeps no state beyond
 * its two final fields and reads and writes the activity's fields directly. Branches that touch
 * binding, audioBookPref or audioBookViewModel throw UninitializedPropertyAccessException while
 * those are still null, so clicks must only arrive after the activity has assigned them.
 */
package app.audiobook.factory;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import kotlin.jvm.internal.Intrinsics;

import com.normeno.app.audio_book.view.AudioBookActivity;
import app.binding.ActivityAudioBookBinding;
import logging.Logger;
import normeno.boitoi.R;
import app.audiobook.storage.AudioBookStorage;
import app.audiobook.viewmodel.AudioBookViewModel;

public final class PlaybackControlClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Values 0 to 11 each have their own case, and every other
     * value, negative ones included, takes the 1.5x default, so an id with no case of its own
     * still changes the speed instead of doing nothing.
     */
    public final int controlId;
    /**
     * The activity that every branch acts on. Kotlin's checkNotNullParameter at the top of each
     * branch throws NullPointerException if this is null, before any member is touched.
     */
    public final AudioBookActivity activity;

    /**
     * The clicked view is never read, so behaviour depends only on controlId and one instance can
     * be attached to any view. Every case ends in return, so exactly one branch runs per click.
     */
    @Override
    public final void onClick(View view) {
        // These three locals start null and are filled only on the non-null path of a check. On
        // the other path throwUninitializedPropertyAccessException always throws, so the later
        // dereferences never reach a null.
        AudioBookViewModel audioBookViewModel = null;
        ActivityAudioBookBinding binding = null;
        AudioBookStorage audioBookStorage = null;
        switch (this.controlId) {
            case 0: {
                AudioBookActivity audioBookActivity = this.activity;
                int initToken = AudioBookActivity.DEFAULT_INDEX;
                // Throws NullPointerException when the activity is null; the same check opens
                // every branch.
                Intrinsics.checkNotNullParameter(audioBookActivity, "this$0");
                // Id 0 shows or hides the chapter list.
                audioBookActivity.toggleChapterList();
                return;
            }
            case 1: {
                AudioBookActivity audioBookActivity = this.activity;
                int initToken = AudioBookActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(audioBookActivity, "this$0");
                // Each speed preset takes the same three steps: set the label from a string
                // resource, toggle the speed options panel, then apply the numeric rate. Here the
                // rate 0.75f is paired with the point_seven_five_x label. Case 9 picks its
                // highlighted option by comparing tvPlaybackSpeed's text with these same five
                // label resources.
                String label = audioBookActivity.context.getString(R.string.point_seven_five_x);
                // Throws NullPointerException if getString returned null, so setSpeedText always
                // receives a non-null label.
                Intrinsics.checkNotNullExpressionValue(label, "context.getString(R.string.point_seven_five_x)");
                audioBookActivity.setSpeedText(label);
                audioBookActivity.toggleSpeedOptions();
                audioBookActivity.setPlaybackSpeed(0.75f);
                return;
            }
            case 2: {
                AudioBookActivity audioBookActivity = this.activity;
                int initToken = AudioBookActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(audioBookActivity, "this$0");
                // Same three steps as the 0.75x preset, with the point_five_x label and rate 0.5f.
                String label = audioBookActivity.context.getString(R.string.point_five_x);
                Intrinsics.checkNotNullExpressionValue(label, "context.getString(R.string.point_five_x)");
                audioBookActivity.setSpeedText(label);
                audioBookActivity.toggleSpeedOptions();
                audioBookActivity.setPlaybackSpeed(0.5f);
                return;
            }
            case 3: {
                AudioBookActivity audioBookActivity = this.activity;
                int initToken = AudioBookActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(audioBookActivity, "this$0");
                // audioBookPref is read once. If it was never assigned, the click fails with
                // UninitializedPropertyAccessException before any chapter change happens.
                AudioBookStorage pref = audioBookActivity.audioBookPref;
                if (pref == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("audioBookPref");
                } else {
                    audioBookStorage = pref;
                }
                // The next chapter is the stored current index plus one: with a stored index of 2,
                // this asks playChapterAtPosition for chapter 3. The string passed to
                // loadCurrentChapterIndex names this caller.
                audioBookActivity.playChapterAtPosition(audioBookStorage.loadCurrentChapterIndex("nextChapterUIClick") + 1);
                return;
            }
            case 4: {
                AudioBookActivity audioBookActivity = this.activity;
                int initToken = AudioBookActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(audioBookActivity, "this$0");
                // The flag is flipped before anything else, so updatePlayPauseIcon runs after the
                // change and the branch below acts on the new value. A click while playing sets
                // isPaused to true and takes the pause path; a click while paused sets it to false
                // and calls playAudio.
                audioBookActivity.isPaused = !audioBookActivity.isPaused;
                audioBookActivity.updatePlayPauseIcon("setListeners");
                boolean z = audioBookActivity.isPaused;
                // Leaving pause only calls playAudio. The control event, broadcast, flag and
                // indicator steps below happen on the pause path alone.
                if (!z) {
                    audioBookActivity.playAudio();
                } else {
                    if (z) {
                        // A failure while reporting the pause event is caught and printed, so the
                        // broadcast, flag and indicator updates below still run.
                        try {
                            audioBookActivity.sendControlEvent("pause", "detail_player");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The pause request goes out through LocalBroadcastManager, which delivers
                        // it only to receivers registered in this app's process for this action.
                        Intent pauseAudioIntent = new Intent("normeno.boitoi.PauseAudio");
                        LocalBroadcastManager.getInstance(audioBookActivity.getApplicationContext()).sendBroadcast(pauseAudioIntent);
                        // Marked as paused so the next play resumes at the position instead of
                        // restarting the chapter. Resume does not clear it here.
                        audioBookActivity.isPausedFromNotification = true;
                        // Called with false only on the pause path.
                        audioBookActivity.updatePlayingChapterIndicator(false);
                    }
                }
                // Runs after either path, so the playback UI is refreshed once whether the click
                // paused or resumed.
                audioBookActivity.refreshPlaybackUi();
                return;
            }
            case 5: {
                AudioBookActivity audioBookActivity = this.activity;
                int initToken = AudioBookActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(audioBookActivity, "this$0");
                // Id 5 fast-forwards from the player screen.
                audioBookActivity.fastForward(false);
                return;
            }
            case 6: {
                AudioBookActivity audioBookActivity = this.activity;
                int initToken = AudioBookActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(audioBookActivity, "this$0");
                // Id 6 rewinds with source "detail_player".
                audioBookActivity.rewind("detail_player");
                return;
            }
            case 7: {
                AudioBookActivity audioBookActivity = this.activity;
                int initToken = AudioBookActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(audioBookActivity, "this$0");
                // Logs a fixed marker string, then hands over to onBackPressed, so this control
                // goes through the same method as the system back action on this activity.
                Logger.e("clickclickclick");
                audioBookActivity.onBackPressed();
                return;
            }
            case 8: {
                AudioBookActivity audioBookActivity = this.activity;
                int initToken = AudioBookActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(audioBookActivity, "this$0");
                // The control event is reported before any state changes. The four fields below
                // are set next, so downloadIndex is already 0 when it is read twice further down.
                // The download therefore starts from the first chapter, whatever value
                // downloadIndex held before the click.
                audioBookActivity.sendControlEvent("download_full_book", "detail_player");
                audioBookActivity.isDownloadCompleted = false;
                audioBookActivity.isDownloadingFullBook = true;
                audioBookActivity.shouldShowDownloadToast = true;
                audioBookActivity.downloadIndex = 0;
                String bookId = String.valueOf(audioBookActivity.bookId);
                // audioBookViewModel is read twice, once to fetch the path and once to ask about
                // local availability. Each read throws UninitializedPropertyAccessException if the
                // field was never assigned.
                AudioBookViewModel viewModel = audioBookActivity.audioBookViewModel;
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("audioBookViewModel");
                    viewModel = null;
                }
                int chapterIndex = audioBookActivity.downloadIndex;
                AudioBookViewModel checkedViewModel = audioBookActivity.audioBookViewModel;
                if (checkedViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("audioBookViewModel");
                } else {
                    audioBookViewModel = checkedViewModel;
                }
                // Asks the view model for chapter 0's file path, telling it whether chapter 0 is
                // already stored locally, then passes that path to downloadChapter with the book
                // id as text and the caller tag "downloadFullBookButtonClick".
                audioBookActivity.downloadChapter(bookId, viewModel.getAudioFilePathFromServerOrStorage(chapterIndex, audioBookViewModel.isChapterLocallyAvailable(audioBookActivity.downloadIndex)), "downloadFullBookButtonClick");
                return;
            }
            case 9: {
                AudioBookActivity audioBookActivity = this.activity;
                int initToken = AudioBookActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(audioBookActivity, "this$0");
                // Case 9 toggles the speed panel, then recolours its five options. The option
                // matching the current label gets the selected colour and the other four get the
                // default colour.
                audioBookActivity.sendControlEvent("change_playback_speed", "detail_player");
                audioBookActivity.toggleSpeedOptions();
                ActivityAudioBookBinding speedBinding = audioBookActivity.binding;
                if (speedBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    speedBinding = null;
                }
                // The current speed is read from tvPlaybackSpeed's text and matched against the
                // five label resources in the order 1x, 2x, 1.5x, 0.75x, 0.5x, and the first equal
                // one wins. For example, if the text equals the two_x string, tvSpeedTwoX gets
                // setSpeedSelectedColor and tvSpeedOneX, tvSpeedOnePointFiveX,
                // tvSpeedPointSevenFiveX and tvSpeedPointFiveX get setSpeedOptionDefaultColor.
                CharSequence currentSpeed = speedBinding.tvPlaybackSpeed.getText();
                // Intrinsics.areEqual is a null-safe equals, so a null text matches none of the
                // labels.
                if (Intrinsics.areEqual(currentSpeed, audioBookActivity.context.getString(R.string.one_x))) {
                    ActivityAudioBookBinding selectedBinding = audioBookActivity.binding;
                    if (selectedBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        selectedBinding = null;
                    }
                    // binding is read again before each option, and every read has its own check
                    // that throws if the field is null.
                    TextView oneX = selectedBinding.tvSpeedOneX;
                    Intrinsics.checkNotNullExpressionValue(oneX, "binding.tvSpeedOneX");
                    audioBookActivity.setSpeedSelectedColor(oneX);
                    ActivityAudioBookBinding twoXBinding = audioBookActivity.binding;
                    if (twoXBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        twoXBinding = null;
                    }
                    TextView twoX = twoXBinding.tvSpeedTwoX;
                    Intrinsics.checkNotNullExpressionValue(twoX, "binding.tvSpeedTwoX");
                    audioBookActivity.setSpeedOptionDefaultColor(twoX);
                    ActivityAudioBookBinding onePointFiveXBinding = audioBookActivity.binding;
                    if (onePointFiveXBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        onePointFiveXBinding = null;
                    }
                    TextView onePointFiveX = onePointFiveXBinding.tvSpeedOnePointFiveX;
                    Intrinsics.checkNotNullExpressionValue(onePointFiveX, "binding.tvSpeedOnePointFiveX");
                    audioBookActivity.setSpeedOptionDefaultColor(onePointFiveX);
                    ActivityAudioBookBinding pointSevenFiveXBinding = audioBookActivity.binding;
                    if (pointSevenFiveXBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        pointSevenFiveXBinding = null;
                    }
                    TextView pointSevenFiveX = pointSevenFiveXBinding.tvSpeedPointSevenFiveX;
                    Intrinsics.checkNotNullExpressionValue(pointSevenFiveX, "binding.tvSpeedPointSevenFiveX");
                    audioBookActivity.setSpeedOptionDefaultColor(pointSevenFiveX);
                    ActivityAudioBookBinding pointFiveXBinding = audioBookActivity.binding;
                    if (pointFiveXBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                    } else {
                        binding = pointFiveXBinding;
                    }
                    // binding holds the fifth read only after its check passed.
                    TextView pointFiveX = binding.tvSpeedPointFiveX;
                    Intrinsics.checkNotNullExpressionValue(pointFiveX, "binding.tvSpeedPointFiveX");
                    audioBookActivity.setSpeedOptionDefaultColor(pointFiveX);
                    return;
                } else if (Intrinsics.areEqual(currentSpeed, audioBookActivity.context.getString(R.string.two_x))) {
                    ActivityAudioBookBinding selectedBinding = audioBookActivity.binding;
                    if (selectedBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        selectedBinding = null;
                    }
                    TextView twoX = selectedBinding.tvSpeedTwoX;
                    Intrinsics.checkNotNullExpressionValue(twoX, "binding.tvSpeedTwoX");
                    audioBookActivity.setSpeedSelectedColor(twoX);
                    ActivityAudioBookBinding oneXBinding = audioBookActivity.binding;
                    if (oneXBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        oneXBinding = null;
                    }
                    TextView oneX = oneXBinding.tvSpeedOneX;
                    Intrinsics.checkNotNullExpressionValue(oneX, "binding.tvSpeedOneX");
                    audioBookActivity.setSpeedOptionDefaultColor(oneX);
                    ActivityAudioBookBinding onePointFiveXBinding = audioBookActivity.binding;
                    if (onePointFiveXBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        onePointFiveXBinding = null;
                    }
                    TextView onePointFiveX = onePointFiveXBinding.tvSpeedOnePointFiveX;
                    Intrinsics.checkNotNullExpressionValue(onePointFiveX, "binding.tvSpeedOnePointFiveX");
                    audioBookActivity.setSpeedOptionDefaultColor(onePointFiveX);
                    ActivityAudioBookBinding pointSevenFiveXBinding = audioBookActivity.binding;
                    if (pointSevenFiveXBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        pointSevenFiveXBinding = null;
                    }
                    TextView pointSevenFiveX = pointSevenFiveXBinding.tvSpeedPointSevenFiveX;
                    Intrinsics.checkNotNullExpressionValue(pointSevenFiveX, "binding.tvSpeedPointSevenFiveX");
                    audioBookActivity.setSpeedOptionDefaultColor(pointSevenFiveX);
                    ActivityAudioBookBinding pointFiveXBinding = audioBookActivity.binding;
                    if (pointFiveXBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                    } else {
                        binding = pointFiveXBinding;
                    }
                    TextView pointFiveX = binding.tvSpeedPointFiveX;
                    Intrinsics.checkNotNullExpressionValue(pointFiveX, "binding.tvSpeedPointFiveX");
                    audioBookActivity.setSpeedOptionDefaultColor(pointFiveX);
                    return;
                } else if (Intrinsics.areEqual(currentSpeed, audioBookActivity.context.getString(R.string.one_point_five_x))) {
                    ActivityAudioBookBinding selectedBinding = audioBookActivity.binding;
                    if (selectedBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        selectedBinding = null;
                    }
                    TextView onePointFiveX = selectedBinding.tvSpeedOnePointFiveX;
                    Intrinsics.checkNotNullExpressionValue(onePointFiveX, "binding.tvSpeedOnePointFiveX");
                    audioBookActivity.setSpeedSelectedColor(onePointFiveX);
                    ActivityAudioBookBinding twoXBinding = audioBookActivity.binding;
                    if (twoXBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        twoXBinding = null;
                    }
                    TextView twoX = twoXBinding.tvSpeedTwoX;
                    Intrinsics.checkNotNullExpressionValue(twoX, "binding.tvSpeedTwoX");
                    audioBookActivity.setSpeedOptionDefaultColor(twoX);
                    ActivityAudioBookBinding oneXBinding = audioBookActivity.binding;
                    if (oneXBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        oneXBinding = null;
                    }
                    TextView oneX = oneXBinding.tvSpeedOneX;
                    Intrinsics.checkNotNullExpressionValue(oneX, "binding.tvSpeedOneX");
                    audioBookActivity.setSpeedOptionDefaultColor(oneX);
                    ActivityAudioBookBinding pointSevenFiveXBinding = audioBookActivity.binding;
                    if (pointSevenFiveXBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        pointSevenFiveXBinding = null;
                    }
                    TextView pointSevenFiveX = pointSevenFiveXBinding.tvSpeedPointSevenFiveX;
                    Intrinsics.checkNotNullExpressionValue(pointSevenFiveX, "binding.tvSpeedPointSevenFiveX");
                    audioBookActivity.setSpeedOptionDefaultColor(pointSevenFiveX);
                    ActivityAudioBookBinding pointFiveXBinding = audioBookActivity.binding;
                    if (pointFiveXBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                    } else {
                        binding = pointFiveXBinding;
                    }
                    TextView pointFiveX = binding.tvSpeedPointFiveX;
                    Intrinsics.checkNotNullExpressionValue(pointFiveX, "binding.tvSpeedPointFiveX");
                    audioBookActivity.setSpeedOptionDefaultColor(pointFiveX);
                    return;
                } else if (Intrinsics.areEqual(currentSpeed, audioBookActivity.context.getString(R.string.point_seven_five_x))) {
                    ActivityAudioBookBinding selectedBinding = audioBookActivity.binding;
                    if (selectedBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        selectedBinding = null;
                    }
                    TextView pointSevenFiveX = selectedBinding.tvSpeedPointSevenFiveX;
                    Intrinsics.checkNotNullExpressionValue(pointSevenFiveX, "binding.tvSpeedPointSevenFiveX");
                    audioBookActivity.setSpeedSelectedColor(pointSevenFiveX);
                    ActivityAudioBookBinding twoXBinding = audioBookActivity.binding;
                    if (twoXBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        twoXBinding = null;
                    }
                    TextView twoX = twoXBinding.tvSpeedTwoX;
                    Intrinsics.checkNotNullExpressionValue(twoX, "binding.tvSpeedTwoX");
                    audioBookActivity.setSpeedOptionDefaultColor(twoX);
                    ActivityAudioBookBinding oneXBinding = audioBookActivity.binding;
                    if (oneXBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        oneXBinding = null;
                    }
                    TextView oneX = oneXBinding.tvSpeedOneX;
                    Intrinsics.checkNotNullExpressionValue(oneX, "binding.tvSpeedOneX");
                    audioBookActivity.setSpeedOptionDefaultColor(oneX);
                    ActivityAudioBookBinding onePointFiveXBinding = audioBookActivity.binding;
                    if (onePointFiveXBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        onePointFiveXBinding = null;
                    }
                    TextView onePointFiveX = onePointFiveXBinding.tvSpeedOnePointFiveX;
                    Intrinsics.checkNotNullExpressionValue(onePointFiveX, "binding.tvSpeedOnePointFiveX");
                    audioBookActivity.setSpeedOptionDefaultColor(onePointFiveX);
                    ActivityAudioBookBinding pointFiveXBinding = audioBookActivity.binding;
                    if (pointFiveXBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                    } else {
                        binding = pointFiveXBinding;
                    }
                    TextView pointFiveX = binding.tvSpeedPointFiveX;
                    Intrinsics.checkNotNullExpressionValue(pointFiveX, "binding.tvSpeedPointFiveX");
                    audioBookActivity.setSpeedOptionDefaultColor(pointFiveX);
                    return;
                } else if (Intrinsics.areEqual(currentSpeed, audioBookActivity.context.getString(R.string.point_five_x))) {
                    ActivityAudioBookBinding selectedBinding = audioBookActivity.binding;
                    if (selectedBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        selectedBinding = null;
                    }
                    TextView pointFiveX = selectedBinding.tvSpeedPointFiveX;
                    Intrinsics.checkNotNullExpressionValue(pointFiveX, "binding.tvSpeedPointFiveX");
                    audioBookActivity.setSpeedSelectedColor(pointFiveX);
                    ActivityAudioBookBinding twoXBinding = audioBookActivity.binding;
                    if (twoXBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        twoXBinding = null;
                    }
                    TextView twoX = twoXBinding.tvSpeedTwoX;
                    Intrinsics.checkNotNullExpressionValue(twoX, "binding.tvSpeedTwoX");
                    audioBookActivity.setSpeedOptionDefaultColor(twoX);
                    ActivityAudioBookBinding oneXBinding = audioBookActivity.binding;
                    if (oneXBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        oneXBinding = null;
                    }
                    TextView oneX = oneXBinding.tvSpeedOneX;
                    Intrinsics.checkNotNullExpressionValue(oneX, "binding.tvSpeedOneX");
                    audioBookActivity.setSpeedOptionDefaultColor(oneX);
                    ActivityAudioBookBinding onePointFiveXBinding = audioBookActivity.binding;
                    if (onePointFiveXBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        onePointFiveXBinding = null;
                    }
                    TextView onePointFiveX = onePointFiveXBinding.tvSpeedOnePointFiveX;
                    Intrinsics.checkNotNullExpressionValue(onePointFiveX, "binding.tvSpeedOnePointFiveX");
                    audioBookActivity.setSpeedOptionDefaultColor(onePointFiveX);
                    ActivityAudioBookBinding pointSevenFiveXBinding = audioBookActivity.binding;
                    if (pointSevenFiveXBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                    } else {
                        binding = pointSevenFiveXBinding;
                    }
                    TextView pointSevenFiveX = binding.tvSpeedPointSevenFiveX;
                    Intrinsics.checkNotNullExpressionValue(pointSevenFiveX, "binding.tvSpeedPointSevenFiveX");
                    audioBookActivity.setSpeedOptionDefaultColor(pointSevenFiveX);
                    return;
                } else {
                    // If the text matches none of the five labels, the panel has still been
                    // toggled, but no option colour changes and the previous highlight stays.
                    return;
                }
            }
            case 10: {
                AudioBookActivity audioBookActivity = this.activity;
                int initToken = AudioBookActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(audioBookActivity, "this$0");
                // The 1x preset. Apart from the one_x resource and the rate 1.0f, it takes the
                // same three steps as the other presets.
                String label = audioBookActivity.context.getString(R.string.one_x);
                Intrinsics.checkNotNullExpressionValue(label, "context.getString(R.string.one_x)");
                audioBookActivity.setSpeedText(label);
                audioBookActivity.toggleSpeedOptions();
                audioBookActivity.setPlaybackSpeed(1.0f);
                return;
            }
            case 11: {
                AudioBookActivity audioBookActivity = this.activity;
                int initToken = AudioBookActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(audioBookActivity, "this$0");
                // The 2x preset, with the two_x label and the rate 2.0f.
                String label = audioBookActivity.context.getString(R.string.two_x);
                Intrinsics.checkNotNullExpressionValue(label, "context.getString(R.string.two_x)");
                audioBookActivity.setSpeedText(label);
                audioBookActivity.toggleSpeedOptions();
                audioBookActivity.setPlaybackSpeed(2.0f);
                return;
            }
            // Every controlId not handled above lands here, not only the id meant for 1.5x. An
            // instance built with 12 or -1 also sets the one_point_five_x label and the rate 1.5f.
            default: {
                AudioBookActivity audioBookActivity = this.activity;
                int initToken = AudioBookActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(audioBookActivity, "this$0");
                String label = audioBookActivity.context.getString(R.string.one_point_five_x);
                Intrinsics.checkNotNullExpressionValue(label, "context.getString(R.string.one_point_five_x)");
                audioBookActivity.setSpeedText(label);
                audioBookActivity.toggleSpeedOptions();
                audioBookActivity.setPlaybackSpeed(1.5f);
                return;
            }
        }
    }

    /**
     * Stores the id and the activity without checking either. An unknown id is accepted and later
     * treated as the 1.5x preset, and a null activity fails only at the first click.
     */
    public PlaybackControlClickListener(AudioBookActivity audioBookActivity, int i) {
        this.controlId = i;
        this.activity = audioBookActivity;
    }
}
