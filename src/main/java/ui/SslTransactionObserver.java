/*
 * When the emitted value is null, asks the checkout fragment's view model, reached through the
 * owning CartManagerTask, to clear its SSL Commerz transaction data. A non-null value does
 * nothing.
 */
package ui;

import com.normeno.app.epub.ui.CheckoutFragment.CartManagerTask;

import androidx.lifecycle.Observer;

// Clears the SSL Commerz transaction data when the observed result is null.
public final class SslTransactionObserver implements Observer {
    public final int kind;
    public final CartManagerTask owner;

    public SslTransactionObserver(CartManagerTask task, int kind) {
        this.owner = task;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object argument) {
        // Both kind values lead to the same call; the branch only picks which return path is
        // taken.
        if (this.kind != 0) {
            CartManagerTask task = this.owner;
            if (argument == null) {
                task.checkoutFragment.viewModel.clearSslCommerzTransactionDataAfterBuyBook();
            }
            return;
        }
        CartManagerTask task = this.owner;
        if (argument == null) {
            task.checkoutFragment.viewModel.clearSslCommerzTransactionDataAfterBuyBook();
        }
    }
}
