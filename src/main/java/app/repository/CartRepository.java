/*
 * Gives one shared access point to the local cart table and to purchase results held in memory
 * between screens. Cart reads and writes go straight to the CartDao from RidmeDatabase, with no
 * caching here. After a payment, setTransactionDataAfterBuyBook stores the transaction info, the
 * bought items and whether a single book was bought. The getters return those values until the
 * clear method resets them.
 */
package app.repository;

import android.content.Context;

import androidx.lifecycle.LiveData;

import app.api.EpubApiService;
import com.normeno.app.epub.ReaderApplication;
import com.normeno.app.epub.db.RidmeDatabase;
import com.sslwireless.sslcommerzlibrary.model.response.TransactionInfoModel;

import app.dao.CartDao;

import java.util.List;

import app.model.BookSummary;

public class CartRepository {

    public static volatile CartRepository instance;
    public Context context;

    public EpubApiService apiService;

    public CartDao cartItemDao;

    public TransactionInfoModel transactionInfo;
    public List<BookSummary> cartItemsAfterBuy;
    public boolean singleBookAfterBuy;

    public CartRepository(Context context) {
        this.context = context;
        if (apiService == null) {
            apiService = ((ReaderApplication) context.getApplicationContext()).getApiService();
        }

        if (cartItemDao == null) {
            cartItemDao = RidmeDatabase.getDatabase(this.context).cartItemDao();
        }
    }


    /**
     * Only the first call constructs the repository, and its Context is the one used to obtain the
     * API service and the DAO.
     */
    public static CartRepository getInstance(Context context) {
        if (instance == null) {
            synchronized (CartRepository.class) {
                if (instance == null) { // second check
                    instance = new CartRepository(context);
                }
            }
        }

        return instance;
    }


    /**
     * Resets the transaction info and the bought items, but leaves singleBookAfterBuy at its last
     * value.
     */
    public void clearSslCommerzTransactionDataAfterBuyBook(){
        transactionInfo = null;
        cartItemsAfterBuy = null;
    }

    public void deleteAllCartItemsFromDb() {
        cartItemDao.deleteAllCartItem();
    }

    public void deleteSingleBookFromCartTable(String bookId) {
        cartItemDao.deleteSingleBookFromCartTable(bookId);
    }

    public List<BookSummary> getAllCartItemsFromDb() {
        return cartItemDao.getAllCartItems();
    }

    /**
     * Observers get count updates through the DAO's LiveData instead of calling this method again.
     */
    public LiveData<Integer> getCartItemsCountLive() {
        return cartItemDao.getCartItemsCountLive();
    }

    public List<BookSummary> getListOfCartItemToBeInsertedToBookShelf(){
        return cartItemsAfterBuy;
    }

    public BookSummary getSingleCartItemFromDb(int cartId) {
        return cartItemDao.getSingleCartItem(cartId);
    }


    public TransactionInfoModel getSslCommerzTransactionDataAfterBuyBook(){
        return transactionInfo;
    }

    public boolean isSingleBookAfterBuyBook() {
        return singleBookAfterBuy;
    }

    /**
     * True before any purchase data has been set and again after the clear call.
     */
    public boolean isTransactionInfoNullAfterBuyingBook(){
        return transactionInfo == null;
    }

    public void saveAllCartItemInDb(List<BookSummary> cartItems) {
        cartItemDao.insertAllItem(cartItems);
    }

    public long saveCartItemInDb(BookSummary cartItem) {
        return cartItemDao.insert(cartItem);
    }


    /**
     * The list is stored by reference, so later changes the caller makes to it show through
     * getListOfCartItemToBeInsertedToBookShelf.
     */
    public void setTransactionDataAfterBuyBook(TransactionInfoModel transactionInfoModel, boolean singleBook, List<BookSummary> cartItems){
        this.transactionInfo = transactionInfoModel;
        this.singleBookAfterBuy = singleBook;
        this.cartItemsAfterBuy = cartItems;
    }
}
