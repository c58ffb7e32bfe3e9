/*
 * Handles button clicks in the story editor's dialogs, with actionId choosing what happens. Every
 * branch dismisses the dialog, and all but cases 3 and 7 log an analytics event through the owning
 * StoryEditorFragment. Depending on the case, it leaves the editor by popping the back stack
 * (saving first in one case), opens chapter pricing, republishes an edited chapter, or just closes
 * the dialog.
 */
package ui;

import android.app.Dialog;
import android.view.View;

import com.normeno.app.epub.ui.CustomStoryEditorView;

import java.util.HashMap;

import normeno.boitoi.R;

public final class DialogActionListener implements View.OnClickListener {
    public final int actionId;
    public final Dialog dialog;
    public final StoryEditorFragment owner;

    public DialogActionListener(Dialog dialog, StoryEditorFragment owner, int actionId) {
        this.actionId = actionId;
        this.dialog = dialog;
        this.owner = owner;
    }

    /**
     * Differs from the first constructor only in parameter order; both set the same three fields.
     */
    public DialogActionListener(StoryEditorFragment owner, Dialog dialog, int actionId) {
        this.actionId = actionId;
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch(actionId) {
            case 0 : {
                dialog.dismiss();
                owner.sendAnalyticsEvent("action_go_to_publish_chapter");
                // Case 0 moves on to publishing. It takes the chapter title and prepares the full
                // data, then adds ChapterPricingFragment on the back stack. Because it uses add
                // rather than replace, the editor stays underneath. The owner's
                // shouldShowPaidOption is passed through to the pricing screen.
                String chapterName = owner.binding.storyEditor.extractTitleFromContent();
                owner.binding.storyEditor.prepareFullData();
                owner.fragmentActivity.getSupportFragmentManager()
                        .beginTransaction()
                        .add(R.id.flOnMainActivityForGeneralFragment, ChapterPricingFragment.getInstance(chapterName, owner.shouldShowPaidOption), "fragment_set_pricing_in_a_chapter_tag")
                        .addToBackStack("fragment_set_pricing_in_a_chapter_tag")
                        .commit();
                return;
            }
            case 1 : {
                owner.sendAnalyticsEvent("action_select_editor_options");
                dialog.dismiss();
                owner.fragmentActivity.getSupportFragmentManager().popBackStack();
                return;
            }
            case 2 : {
                owner.sendAnalyticsEvent("action_save_chapter_cancel");
                dialog.dismiss();
                return;
            }
            case 3 : {
                dialog.dismiss();
                // Case 3 is the only branch that saves the editor data before popping the back
                // stack. Cases 1, 4 and 5 pop without saving and differ only in the analytics
                // event. Cases 2, 6 and default only close the dialog.
                owner.saveEditorData();
                owner.fragmentActivity.getSupportFragmentManager().popBackStack();
                return;
            }
            case 4 : {
                owner.sendAnalyticsEvent("action_save_chapter_cancel");
                dialog.dismiss();
                owner.fragmentActivity.getSupportFragmentManager().popBackStack();
                return;
            }
            case 5 : {
                owner.sendAnalyticsEvent("action_select_editor_options");
                dialog.dismiss();
                owner.fragmentActivity.getSupportFragmentManager().popBackStack();
                return;
            }
            case 6 : {
                owner.sendAnalyticsEvent("action_save_chapter_cancel");
                dialog.dismiss();
                return;
            }
            case 7 : {
                dialog.dismiss();
                // Case 7 updates a chapter that is already published. It stores freshly prepared
                // data on the editor, prepares the data again for the request, and pairs it with
                // the extracted title under the keys "name" and "data".
                CustomStoryEditorView storyEditor = owner.binding.storyEditor;
                storyEditor.setEditorDataWhenPublishedChapterUpdating(owner.binding.storyEditor.prepareFullData());
                String fullData = owner.binding.storyEditor.prepareFullData();
                String chapterName = owner.binding.storyEditor.extractTitleFromContent();
                // publishingOnGoing is raised and the loader shown before the request. The result
                // arrives in PublishResultObserver with mode 2, bound to the owner's lifecycle.
                owner.publishingOnGoing = true;
                HashMap<String, String> chapterData = new HashMap<>();
                chapterData.put("name", chapterName);
                chapterData.put("data", fullData);
                owner.showLoader();
                owner.mainViewModel.updateAChapter(owner.contentId, chapterData).observe(owner, new PublishResultObserver(owner, 2));
                return;
            }
            default : {
                owner.sendAnalyticsEvent("action_save_chapter_cancel");
                dialog.dismiss();
                return;
            }
        }
    }
}
