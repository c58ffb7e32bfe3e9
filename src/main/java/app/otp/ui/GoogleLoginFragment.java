/*
 * Runs Google sign-in as soon as its view exists and closes the host activity when the attempt
 * ends. onCreate reads the LOGIN argument into loginMode and registers the IntentSender launcher,
 * whose results go to GoogleLoginCallback. onViewCreated then shows a progress bar, gets the
 * activity-scoped SocialLoginViewModel, observes its Google status and starts the begin-sign-in
 * task with success and failure listeners. loginMode, googleViewModel and resultLauncher are
 * fields read by GoogleLoginCallback, so onCreate must have run before any callback. The host must
 * be of the account activity class imported above, since both closeActivity and onViewCreated cast
 * to it.
 */
package app.otp.ui;

import com.normeno.account.activitykt.NormenoAccount2Activity;

import app.camera.ui.NavigationClickListener;
import app.databinding.GoogleLoginFragmentBinding;
import app.observers.ObserverDispatcher;
import login.SocialLoginViewModel;
import login.SocialLoginViewModelFactory;
public final class GoogleLoginFragment extends androidx.fragment.app.Fragment {

    public static final Companion Companion = new Companion(null);
    public GoogleLoginFragmentBinding binding;
    public SocialLoginViewModel googleViewModel;
    public androidx.activity.result.ActivityResultLauncher<androidx.activity.result.IntentSenderRequest> resultLauncher;
    /**
     * Defaults to social, which routes results to retrieveCredentialsAndCompleteSignIn; connect
     * routes them to associateGoogleWithPhone instead.
     */
    public String loginMode = "social";

    public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
        }

        public final GoogleLoginFragment getInstance() {
            return new GoogleLoginFragment();
        }
    }

    public final void closeActivity() {
        // The null check guards against the fragment being detached when a late callback arrives.
        // The cast assumes the host is NormenoAccount2Activity.
        if (getActivity() != null) {
            ((NormenoAccount2Activity) requireActivity()).finish();
        }
    }

    public void onCreate(android.os.Bundle bundle) {
        super.onCreate(bundle);
        if (getArguments() != null) {
            // If arguments exist but lack LOGIN, getString returns the social default, so
            // loginMode is not null after this.
            java.lang.String string = requireArguments().getString("LOGIN", "social");
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "requireArguments().getString(LOGIN, SOCIAL)");
            this.loginMode = string;
            android.util.Log.e("GoogleLoginFragment", new StringBuilder("loginMode: ").append(this.loginMode).toString());
        }
        // The launcher is registered in onCreate because activity-result launchers must be
        // registered before the fragment is started; the success listener started in onViewCreated
        // launches through it.
        androidx.activity.result.ActivityResultLauncher<androidx.activity.result.IntentSenderRequest> registerForActivityResult = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartIntentSenderForResult(), new GoogleLoginCallback(this, 0));
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(registerForActivityResult, "registerForActivityResul\u2026)\n            }\n        }");
        this.resultLauncher = registerForActivityResult;
    }

    public android.view.View onCreateView(android.view.LayoutInflater layoutInflater, android.view.ViewGroup viewGroup, android.os.Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        this.binding = GoogleLoginFragmentBinding.inflate(layoutInflater, viewGroup, false);
        GoogleLoginFragmentBinding googleLoginFragmentBinding = this.binding;
        kotlin.jvm.internal.Intrinsics.checkNotNull(googleLoginFragmentBinding);
        // Setting a click listener also makes the root clickable, so taps on it are consumed by
        // this view.
        googleLoginFragmentBinding.getRoot().setOnClickListener(NavigationClickListener.CAMERA_PERMISSION);
        GoogleLoginFragmentBinding googleLoginFragmentBinding2 = this.binding;
        kotlin.jvm.internal.Intrinsics.checkNotNull(googleLoginFragmentBinding2);
        android.view.View root = googleLoginFragmentBinding2.getRoot();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(root, "this.binding.root");
        return root;
    }

    public void onViewCreated(android.view.View view, android.os.Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        GoogleLoginFragmentBinding googleLoginFragmentBinding = this.binding;
        kotlin.jvm.internal.Intrinsics.checkNotNull(googleLoginFragmentBinding);
        // The progress bar is shown before sign-in begins; no code in this class hides it again.
        googleLoginFragmentBinding.progressBar.setVisibility(android.view.View.VISIBLE);
        NormenoAccount2Activity normenoAccount2Activity = (NormenoAccount2Activity) requireActivity();
        android.app.Application application = normenoAccount2Activity.getApplication();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(application, "appCompatActivity.application");
        // Scoped to the activity, so other fragments of the same activity get this same instance;
        // the factory gets the application and the main app's base URL from the repository.
        this.googleViewModel = (SocialLoginViewModel) new androidx.lifecycle.ViewModelProvider(normenoAccount2Activity, new SocialLoginViewModelFactory(application, normenoAccount2Activity.getViewModel().getRaaRepo().getMainAppsBaseUrl())).get(SocialLoginViewModel.class);
        SocialLoginViewModel socialLoginViewModel = this.googleViewModel;
        kotlin.jvm.internal.Intrinsics.checkNotNull(socialLoginViewModel);
        // Status updates are tied to the view lifecycle, so they stop when the view is destroyed;
        // ObserverDispatcher is given this fragment to act on them.
        socialLoginViewModel.getLiveGoogleStatus().observe(getViewLifecycleOwner(), new ObserverDispatcher(this));
        SocialLoginViewModel socialLoginViewModel2 = this.googleViewModel;
        kotlin.jvm.internal.Intrinsics.checkNotNull(socialLoginViewModel2);
        com.google.android.gms.tasks.Task beginGoogleSignIn = socialLoginViewModel2.beginGoogleSignIn();
        // A null task means sign-in cannot begin: the user sees a toast, and an action is posted
        // on the root to run after 400 ms.
        if (beginGoogleSignIn == null) {
            android.util.Log.i("GoogleLoginFragment", "something went wrong! nullableBeginGoogleSignIn is null! ");
            android.widget.Toast.makeText(requireContext(), "GoogleServerClientId is not initialized. Returning!", 0).show();
            GoogleLoginFragmentBinding googleLoginFragmentBinding2 = this.binding;
            kotlin.jvm.internal.Intrinsics.checkNotNull(googleLoginFragmentBinding2);
            googleLoginFragmentBinding2.getRoot().postDelayed(new com.facebook.bolts.f_2(this), 400);
        }
        if (beginGoogleSignIn != null) {
            // With a task, the success listener launches the sign-in UI and the failure listener
            // closes the activity, both through GoogleLoginCallback.
            com.google.android.gms.tasks.Task successTask = beginGoogleSignIn.addOnSuccessListener(new GoogleLoginCallback(this, 1));
            if (successTask != null) {
                successTask.addOnFailureListener(new GoogleLoginCallback(this, 2));
            }
        }
    }
}
