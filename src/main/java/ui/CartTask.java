/*
 * Runs one cart operation, chosen by task id, against a checkout fragment's view model and views.
 * Id 0 loads the cart items and then posts a new CartTask with id 5 to the main activity's UI
 * thread, which hands the items to the adapter and reveals the list. Ids 1 to 4 write to the cart
 * table, and any other id sends a local book-changed broadcast. The fragment's cartItems field is
 * shared state: id 0 fills it, and ids 3 and 5 read it.
 */
package ui;

import android.content.Intent;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.normeno.app.epub.ui.CheckoutFragment;

/**
 * Cart table operations and related UI updates, selected by task id.
 * */
public final class CartTask implements Runnable {
    public final void run() {
        switch (this.taskId) {
            case 0:
                cartOwner.cartItems = cartOwner.viewModel.getAllCartItemFromCartTable();
                cartOwner.mainActivity.runOnUiThread(new CartTask(cartOwner, 5));
                break;
            case 1:
                cartOwner.viewModel.deleteAllCartItemToCartTable();
                break;
            case 2:
                cartOwner.viewModel.deleteAllCartItemToCartTable();
                break;
            case 3:
                // An empty cart list clears the table instead of calling insert with nothing.
                if (cartOwner.cartItems.size() > 0) {
                    cartOwner.viewModel.insertAllCartItemToCartTable(cartOwner.cartItems);
                } else {
                    cartOwner.viewModel.deleteAllCartItemToCartTable();
                }
                break;
            case 4:
                cartOwner.viewModel.deleteSingleBookFromCartTable(cartOwner.singleBook.getBookId());
                break;
            case 5:
                cartOwner.adapter.setData(cartOwner.cartItems);
                // With no items, the bottom bar, list and loading layout keep their current
                // visibility.
                if (cartOwner.cartItems.size() > 0) {
                    cartOwner.bottomBar.setVisibility(View.VISIBLE);
                    cartOwner.loadingLayout.setVisibility(View.GONE);
                    cartOwner.booksRecyclerView.setVisibility(View.VISIBLE);
                }
                break;
            default: {
                // Only receivers registered with LocalBroadcastManager in this process get the
                // intent, which carries just the action and no extras.
                LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(cartOwner.mainActivity.getApplicationContext());
                Intent intent = new Intent();
                intent.setAction("com.dalralia.reader.action.BOOK_CHANGED");
                broadcastManager.sendBroadcast(intent);
            }
        }
    }

    public final CheckoutFragment cartOwner;
    public final int taskId;

    public CartTask(final CheckoutFragment cartOwner, int taskId) {
        this.taskId = taskId;

        // Every task id takes the default branch, so cartOwner is always set.
        switch (taskId){
            default:
                this.cartOwner = cartOwner;
                break;
        }
    }
}
