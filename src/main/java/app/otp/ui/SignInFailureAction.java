/*
 * Builds the failure action for a thrown error, used by the network callbacks and by the book
 * shelf, with invoke switching on kind. For the OTP, session and login callbacks, it hides the
 * progress background and picks a toast by error type. A SocketTimeoutException gives the
 * no-internet message, and anything else gives the generic one. The three cases place the
 * attachment check differently. OTP returns at once when detached, login skips all UI when
 * detached, and session guards only the visibility change. The book-shelf case clears the selected
 * not-downloaded book's pre-order flag in the database, then in the adapter item at the saved
 * click position, and finally switches the pre-order sheet back to its download view.
 */
package app.otp.ui;

import android.util.Log;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.normeno.account.fragments.WelcomeSignInFragment;
import com.normeno.app.epub.model.EachNotDownloadedBookInBookShelf;
import com.normeno.app.epub.model.GenericBookShelfModel;
import com.normeno.app.epub.ui.BookShelfFragment;
import kotlin.jvm.functions.Function0;
import app.resources.StringRes;

import java.net.SocketTimeoutException;

/**
 * Function0 whose kind is fixed by the constructor used; payload and extra always hold the types that
 * the matching case casts them to.
 */
public final class SignInFailureAction implements Function0 {
    // Chosen by the constructor that was used
    public final int kind;
    public final Object payload;
    /**
     * Holds the failure Throwable for kinds 0 to 2, or the row's ViewHolder for kind 3.
     */
    public final Object extra;

    public SignInFailureAction(BookShelfFragment bookShelfFragment, RecyclerView.ViewHolder viewHolder) {
        // The book-shelf constructor sets kind 3, which invoke handles through its default branch.
        this.kind = 3;
        this.payload = bookShelfFragment;
        this.extra = viewHolder;
    }

    public SignInFailureAction(EstablishSessionCallback establishSessionCallback, Throwable error) {
        this.kind = 1;
        this.payload = establishSessionCallback;
        this.extra = error;
    }

    public SignInFailureAction(LoginCallback loginCallback, Throwable error) {
        this.kind = 2;
        this.payload = loginCallback;
        this.extra = error;
    }

    public SignInFailureAction(RequestOtpCallback requestOtpCallback, Throwable error) {
        this.kind = 0;
        this.payload = requestOtpCallback;
        this.extra = error;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                RequestOtpCallback requestOtpCallback = (RequestOtpCallback) this.payload;
                Throwable otpError = (Throwable) this.extra;
                // RequestOtpCallback.onFailure already cleared the enqueued flag before creating
                // this action, so only UI work remains here.
                if (requestOtpCallback.fragment.getContext() == null || !requestOtpCallback.fragment.isAdded()) {
                    return null;
                }
                requestOtpCallback.fragment.binding.progressBackgroundView.setVisibility(8);
                Log.e(WelcomeSignInFragment.TAG, "binding.progressBackgroundView.setVisibility(View.XONE) 7");
                // For example, a call that exceeds its read timeout fails with
                // SocketTimeoutException and gets the no-internet toast. An UnknownHostException
                // is not that type, so it falls through to the generic message.
                if (otpError instanceof SocketTimeoutException) {
                    Log.e(WelcomeSignInFragment.TAG, "SocketTimeoutException");
                    Toast.makeText(requestOtpCallback.fragment.getContext(), StringRes.normeno_account_no_internet, 0).show();
                    return null;
                }
                Log.e(WelcomeSignInFragment.TAG, "something went wrong");
                Toast.makeText(requestOtpCallback.fragment.getContext(), StringRes.normeno_account_sth_went_wrong, 0).show();
                return null;
            case 1:
                EstablishSessionCallback establishSessionCallback = (EstablishSessionCallback) this.payload;
                Throwable sessionError = (Throwable) this.extra;
                if (establishSessionCallback.fragment.getContext() != null && establishSessionCallback.fragment.isAdded()) {
                    establishSessionCallback.fragment.binding.progressBackgroundView.setVisibility(8);
                }
                // This log runs whether or not the fragment is attached.
                Log.e(WelcomeSignInFragment.TAG, "binding.progressBackgroundView.setVisibility(View.XONE) 2");
                if (sessionError instanceof SocketTimeoutException) {
                    Log.e(WelcomeSignInFragment.TAG, "SocketTimeoutException");
                    Toast.makeText(establishSessionCallback.fragment.getContext(), StringRes.normeno_account_no_internet, 0).show();
                    return null;
                }
                Log.e(WelcomeSignInFragment.TAG, "something went wrong");
                Toast.makeText(establishSessionCallback.fragment.getContext(), StringRes.normeno_account_sth_went_wrong, 0).show();
                return null;
            case 2:
                LoginCallback loginCallback = (LoginCallback) this.payload;
                Throwable loginError = (Throwable) this.extra;
                if (loginCallback.fragment.getContext() != null && loginCallback.fragment.isAdded()) {
                    loginCallback.fragment.binding.progressBackgroundView.setVisibility(8);
                    // The same timeout rule applies as in the other cases, but both toasts sit
                    // inside the attachment check.
                    if (loginError instanceof SocketTimeoutException) {
                        Log.e(WelcomeSignInFragment.TAG, "SocketTimeoutException");
                        Toast.makeText(loginCallback.fragment.getContext(), StringRes.normeno_account_no_internet, 0).show();
                    } else {
                        Log.e(WelcomeSignInFragment.TAG, "something went wrong");
                        Toast.makeText(loginCallback.fragment.getContext(), StringRes.normeno_account_sth_went_wrong, 0).show();
                    }
                }
                Log.e(WelcomeSignInFragment.TAG, "binding.progressBackgroundView.setVisibility(View.XONE) 4");
                return null;
            default:
                BookShelfFragment bookShelfFragment = (BookShelfFragment) this.payload;
                RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) this.extra;
                // The database is updated first and outside the try, so the stored status changes
                // even when the list update below throws.
                bookShelfFragment.database.updatePreOrderStatusInNotDownloadedBookInBookShelf(bookShelfFragment.selectedNotDownloadedBook.getBookId(), false);
                try {
                    // The list is updated only when the holder currently at savedClickPosition is
                    // a not-downloaded book row. The holder passed to the constructor is then the
                    // one whose countdown is stopped.
                    if (bookShelfFragment.recyclerView.findViewHolderForAdapterPosition(bookShelfFragment.savedClickPosition) instanceof BookShelfFragment.BookShelfAdapter.NotDownloadedBookViewHolder) {
                        BookShelfFragment.BookShelfAdapter.NotDownloadedBookViewHolder notDownloadedBookViewHolder = (BookShelfFragment.BookShelfAdapter.NotDownloadedBookViewHolder) viewHolder;
                        if (bookShelfFragment.adapter.items != null) {
                            notDownloadedBookViewHolder.stopCountDownTimer();
                            GenericBookShelfModel genericBookShelfModel = bookShelfFragment.adapter.items.get(bookShelfFragment.savedClickPosition);
                            // Any other model type at that position is left unchanged, and no
                            // redraw is requested.
                            if (genericBookShelfModel instanceof EachNotDownloadedBookInBookShelf) {
                                EachNotDownloadedBookInBookShelf eachNotDownloadedBookInBookShelf = (EachNotDownloadedBookInBookShelf) genericBookShelfModel;
                                eachNotDownloadedBookInBookShelf.setPreOrder(false);
                                bookShelfFragment.adapter.items.set(bookShelfFragment.savedClickPosition, eachNotDownloadedBookInBookShelf);
                                // notifyItemChanged rebinds only that row, so it redraws without
                                // its pre-order state.
                                bookShelfFragment.adapter.notifyItemChanged(bookShelfFragment.savedClickPosition);
                            }
                        }
                    }
                } catch (Exception e) {
                    // The exception is printed and the method carries on, so the sheet below is
                    // still updated.
                    e.printStackTrace();
                }
                // This runs after the try, so the sheet switches back even when the list update
                // failed.
                bookShelfFragment.preOrderBottomSheet.hideTimerViewAndShowDownloadStreamView();
                return null;
        }
    }
}
