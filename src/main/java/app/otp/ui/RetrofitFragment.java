/*
 * Abstract fragment base whose subclasses must implement cancelRetrofit and report the result as a
 * boolean.
 */
package app.otp.ui;

import androidx.fragment.app.Fragment;

public abstract class RetrofitFragment extends Fragment {

    public abstract boolean cancelRetrofit();


}
