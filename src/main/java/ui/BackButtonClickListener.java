/*
 * Forwards a click to goBack() on the owning BackNavigationFragment. The constructor's mode picks
 * a switch branch, but case 0 and the default branch both null-check the owner and call goBack(),
 * so every mode acts the same.
 */
package ui;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class BackButtonClickListener implements View.OnClickListener {
    /**
     * Fixed at construction and read only by the switch in onClick.
     */
    public final int mode;
    public final /* synthetic */ BackNavigationFragment owner;

    public BackButtonClickListener(BackNavigationFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                BackNavigationFragment this$0 = this.owner;
                BackNavigationFragment.Companion companion = BackNavigationFragment.companion;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.goBack();
                return;
            default:
                BackNavigationFragment this$02 = this.owner;
                BackNavigationFragment.Companion companion2 = BackNavigationFragment.companion;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                this$02.goBack();
                return;
        }
    }
}
