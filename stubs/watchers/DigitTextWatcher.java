// Stand-in for the SSLCommerz SDK's digit watcher (SDK not served on Maven Central), under the name
// the code uses: reports whether the text became empty and, after a change, whether it holds at
// least four and five characters.
package watchers;

import android.text.Editable;
import android.text.TextWatcher;

public abstract class DigitTextWatcher implements TextWatcher {
    public abstract void afterTextChanged(Editable editable, boolean haveFour, boolean haveFive);

    public abstract void onTextChanged(boolean zero);

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        onTextChanged(s.length() == 0);
    }

    @Override
    public void afterTextChanged(Editable editable) {
        afterTextChanged(editable, editable.length() >= 4, editable.length() >= 5);
    }
}
