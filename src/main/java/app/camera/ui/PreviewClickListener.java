/*
 * Click handler for the photo preview screen's two buttons, with kind choosing which one. Both log
 * an analytics event through AuthManager and write a log line. Accepting posts an empty fragment
 * result under PreviewFragment.RESULT_KEY and pops two back-stack entries. Retrying pops one
 * entry, and only while the fragment is still attached to an activity.
 */
package app.camera.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.normeno.account.AuthManager;
import com.normeno.account.camerax.PreviewFragment;

import kotlin.jvm.internal.Intrinsics;
public final class PreviewClickListener implements View.OnClickListener {
    // 0 handles the ok button, any other value the retry button.
    public final int kind;

    public final PreviewFragment fragment;

    public PreviewClickListener(PreviewFragment previewFragment, int i) {
        this.kind = i;
        this.fragment = previewFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                PreviewFragment previewFragment = this.fragment;
                PreviewFragment.Companion companion = PreviewFragment.companion;
                Intrinsics.checkNotNullParameter(previewFragment, "this$0");
                AuthManager.getInstance(previewFragment.requireContext()).getSingleEventLogger().invoke("v2_onboard_camera_preview_ok_button", "action", "user_accepts_captured_photo");
                Log.e(PreviewFragment.TAG, "ok clicked");
                Bundle bundle = new Bundle();
                String resultKey = PreviewFragment.RESULT_KEY;
                // The result is set before popping so that a listener registered for RESULT_KEY
                // receives it. The bundle is empty, so the key alone signals acceptance.
                previewFragment.requireActivity().getSupportFragmentManager().setFragmentResult(resultKey, bundle);
                // The two pops remove the top two back-stack entries, so accepting goes back one
                // level further than retry does.
                previewFragment.requireActivity().getSupportFragmentManager().popBackStack();
                previewFragment.requireActivity().getSupportFragmentManager().popBackStack();
                return;
            default:
                PreviewFragment previewFragment2 = this.fragment;
                PreviewFragment.Companion companion2 = PreviewFragment.companion;
                Intrinsics.checkNotNullParameter(previewFragment2, "this$0");
                AuthManager.getInstance(previewFragment2.requireContext()).getSingleEventLogger().invoke("v2_onboard_camera_preview_retry_button", "action", "user_denies_captured_photo");
                Log.e(PreviewFragment.TAG, "retry clicked");
                // getActivity returns null once the fragment is detached, and the check keeps
                // requireActivity from throwing in that case.
                if (previewFragment2.getActivity() != null) {
                    previewFragment2.requireActivity().getSupportFragmentManager().popBackStack();
                    return;
                }
                return;
        }
    }
}
