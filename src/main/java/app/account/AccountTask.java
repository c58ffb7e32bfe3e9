/*
 * Runs one of three actions on a NormenoAccount2Activity, chosen by the integer type. Type 0
 * forwards a back press. Type 1 runs the existing-user search and then posts a type 2 task through
 * runOnUiThread, so the follow-up runs on the UI thread whichever thread ran the search. Any other
 * type starts social login when the activity is resumed, and otherwise sets the
 * pending-social-login flag.
 */
package app.account;

import androidx.lifecycle.Lifecycle;

import com.normeno.account.activitykt.NormenoAccount2Activity;

public final class AccountTask implements Runnable {

    public final int taskType;
    public final NormenoAccount2Activity activity;

    /**
     * Both switch branches store the same activity, so the type only changes which path run()
     * takes.
     */
    public AccountTask(NormenoAccount2Activity activity, int type) {
        this.taskType = type;
        switch (type) {
            default:
                this.activity = activity;
                return;
            case 1:
                this.activity = activity;
                return;
        }
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 0:
                this.activity.handleBackPress();
                return;
            case 1:
                NormenoAccount2Activity normenoAccount2Activity = this.activity;
                NormenoAccount2Activity.Companion companion = NormenoAccount2Activity.Companion;
                try {
                    // Any exception from the search is printed and swallowed, so the type 2
                    // follow-up below is still posted when the search fails.
                    normenoAccount2Activity.existingUsersSearch();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The follow-up reuses the same activity with type 2, which falls into the default
                // branch below.
                this.activity.runOnUiThread(new AccountTask(this.activity, 2));
                return;
            default:
                NormenoAccount2Activity.Companion companion2 = NormenoAccount2Activity.Companion;
                // continue only while resumed, otherwise remember it for later
                if (this.activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                    this.activity.setPendingSocialLogin(false);
                    this.activity.startSocialLogin();
                    return;
                }
                this.activity.setPendingSocialLogin(true);
                return;
        }
    }
}
