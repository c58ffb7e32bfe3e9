/*
 * Queues dialog fragments until the activity is resumed, so that they are not shown on a paused
 * activity. It follows the activity's lifecycle callbacks: onResume sets the resumed flag and
 * shows every queued dialog in order, and onPause clears the flag. show() either shows a dialog at
 * once or queues it with its tag, depending on that flag. onDestroy drops whatever is still
 * queued.
 */
package com.normeno.account.fragments;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;

public final class DialogFragmentPresenter implements DefaultLifecycleObserver {
    public final FragmentActivity context;
    public final List<DialogFragmentPresentation> pendingDialogs;
    /**
     * Starts false, so any show() made before the first onResume is queued.
     */
    public boolean resumed;

    public DialogFragmentPresenter(FragmentActivity context) {
        this.context = context;
        this.pendingDialogs = new ArrayList();
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public void onDestroy(LifecycleOwner owner) {
        // Dialogs still waiting in the queue are discarded and never shown.
        this.pendingDialogs.clear();
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public void onPause(LifecycleOwner owner) {
        this.resumed = false;
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public void onResume(LifecycleOwner owner) {
        // The flag is set before the queue is flushed, so show() calls made from here on display
        // at once.
        this.resumed = true;
        // The queued dialogs are shown in the order they were queued, and the queue is cleared
        // only after the loop.
        for (DialogFragmentPresentation dialog : this.pendingDialogs) {
            dialog.getDialog().show(this.context.getSupportFragmentManager(), dialog.getTag());
        }
        this.pendingDialogs.clear();
    }

    public final void show(DialogFragment dialogFragment, String str) {
        if (!this.resumed) {
            this.pendingDialogs.add(new DialogFragmentPresentation(dialogFragment, str));
        } else {
            dialogFragment.show(this.context.getSupportFragmentManager(), str);
        }
    }

    public static final class DialogFragmentPresentation {
        public final DialogFragment dialog;
        public final String tag;

        public DialogFragmentPresentation(DialogFragment dialog, String tag) {
            this.dialog = dialog;
            this.tag = tag;
        }

        public final DialogFragment getDialog() {
            return this.dialog;
        }

        public final String getTag() {
            return this.tag;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof DialogFragmentPresentation)) {
                return false;
            }
            DialogFragmentPresentation presentation = (DialogFragmentPresentation) other;
            if (this.dialog == null ? presentation.dialog != null : !this.dialog.equals(presentation.dialog)) {
                return false;
            }
            if (this.tag == null ? presentation.tag != null : !this.tag.equals(presentation.tag)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Combines the two fields as 31 × dialog hash + tag hash, with a null tag counting as
            // 0. Hashes 2 and 5 give 67.
            int result = this.dialog.hashCode() * 31;
            return result + (this.tag == null ? 0 : this.tag.hashCode());
        }

        @Override
        public String toString() {
            return "DialogFragmentPresentation(dialog=" + this.dialog + ", tag=" + this.tag + ')';
        }
    }
}
