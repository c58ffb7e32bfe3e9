/*
 * Runnable that deletes cart rows through the checkout fragment's view model, choosing the action
 * by an integer mode. Mode 0 deletes only the book held in the fragment's singleBook, and any
 * other mode clears the whole cart table.
 */
package ui;

import com.normeno.app.epub.ui.CheckoutFragment;
import com.normeno.app.epub.ui.CheckoutFragment.CartManagerTask;

public final class CartDeleteRunnable implements Runnable {
    public final int taskType;
    public final CartManagerTask owner;

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0:
                CheckoutFragment checkoutFragment = this.owner.checkoutFragment;
                checkoutFragment.viewModel.deleteSingleBookFromCartTable(
                        checkoutFragment.singleBook.getBookId());
                break;
            default:
                this.owner.checkoutFragment.viewModel.deleteAllCartItemToCartTable();
                break;
        }
    }

    public CartDeleteRunnable(CartManagerTask owner, int taskType) {
        this.taskType = taskType;
        this.owner = owner;
    }
}
