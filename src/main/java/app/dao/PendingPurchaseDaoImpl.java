/*
 * Implements PendingPurchaseDao with Room: an insertion adapter binds the seven columns of a
 * GiftPurchaseRecord into an INSERT OR REPLACE, a shared delete statement removes rows by purchase
 * token, and a query maps every row back into a new record. Both writes run in a transaction on
 * the instance's RoomDatabase and commit only when the statement succeeds. Every statement, query
 * and cursor is handed back in a finally block, so a thrown error leaves nothing held. Each method
 * first checks that it is not called inside a suspending Room transaction.
 */
package app.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.GiftPurchaseRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PendingPurchaseDaoImpl implements PendingPurchaseDao {
  // Database shared by the adapter, the delete statement and the query; all transactions and
  // cursors go through it.
  public final RoomDatabase __db;

  // Compiled insert reused by each insert call on this instance.
  public final EntityInsertionAdapter<GiftPurchaseRecord> __insertionAdapterOfGiftPurchaseRecord;

  // Compiled delete by token; each acquire is matched by a release, even on failure, so the next
  // call can reuse it.
  public final SharedSQLiteStatement __preparedStmtOfDeleteSinglePurchasedItem;

  public PendingPurchaseDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGiftPurchaseRecord = new EntityInsertionAdapter<GiftPurchaseRecord>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // A row id of 0 becomes NULL through nullif, so a new record is not inserted with a key of
        // 0; a nonzero id such as 12 is bound as 12 and replaces the row it conflicts with.
        // Placeholders 2 to 7 follow this column order, and bind below must keep that order.
        return "INSERT OR REPLACE INTO `purchased_object_pending_from_backend` (`purchased_object_pending_from_backend_row_id`,`book_id`,`book_name`,`purchased_token`,`product_id`,`gift_phone`,`gift_email`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final GiftPurchaseRecord value) {
        statement.bindLong(1, value.getRowId());
        // Each nullable string is bound as SQL NULL instead of going through bindString, so a
        // record with, say, no gift email stores NULL in placeholder 7.
        if (value.getBookId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getBookId());
        }
        if (value.getBookName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getBookName());
        }
        if (value.getPurchasedToken() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getPurchasedToken());
        }
        if (value.getProductId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getProductId());
        }
        if (value.getGiftPhone() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getGiftPhone());
        }
        if (value.getGiftEmail() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getGiftEmail());
        }
      }
    };
    this.__preparedStmtOfDeleteSinglePurchasedItem = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM purchased_object_pending_from_backend WHERE purchased_token = (?)";
        return _query;
      }
    };
  }

  @Override
  public long insert(final GiftPurchaseRecord purchasedItem) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Row id of the stored record from SQLite, or -1 if the insert fails without throwing.
      final long _result = __insertionAdapterOfGiftPurchaseRecord.insertAndReturnId(purchasedItem);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSinglePurchasedItem(final String purchasedToken) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSinglePurchasedItem.acquire();
    int _argIndex = 1;
    // A null token is bound as NULL, and since purchased_token = NULL is never true in SQL, such a
    // call deletes no rows.
    if (purchasedToken == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, purchasedToken);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSinglePurchasedItem.release(_stmt);
    }
  }

  @Override
  @NonNull
  public List<GiftPurchaseRecord> getAllPurchasedItemPendingFromBackend() {
    final String _sql = "SELECT * FROM purchased_object_pending_from_backend";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop; a missing column throws here
      // instead of filling the wrong field.
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "purchased_object_pending_from_backend_row_id");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
      final int _cursorIndexOfBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "book_name");
      final int _cursorIndexOfPurchasedToken = CursorUtil.getColumnIndexOrThrow(_cursor, "purchased_token");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
      final int _cursorIndexOfGiftPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "gift_phone");
      final int _cursorIndexOfGiftEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "gift_email");
      // Sized from the row count; an empty table yields an empty list, never null.
      final List<GiftPurchaseRecord> _result = new ArrayList<GiftPurchaseRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final GiftPurchaseRecord _item;
        _item = new GiftPurchaseRecord();
        final long _tmpRowId;
        // The row id is read as a primitive long, while each string column below is checked for
        // NULL first so absent values stay null on the record.
        _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
        _item.setRowId(_tmpRowId);
        final String _tmpBookId;
        if (_cursor.isNull(_cursorIndexOfBookId)) {
          _tmpBookId = null;
        } else {
          _tmpBookId = _cursor.getString(_cursorIndexOfBookId);
        }
        _item.setBookId(_tmpBookId);
        final String _tmpBookName;
        if (_cursor.isNull(_cursorIndexOfBookName)) {
          _tmpBookName = null;
        } else {
          _tmpBookName = _cursor.getString(_cursorIndexOfBookName);
        }
        _item.setBookName(_tmpBookName);
        final String _tmpPurchasedToken;
        if (_cursor.isNull(_cursorIndexOfPurchasedToken)) {
          _tmpPurchasedToken = null;
        } else {
          _tmpPurchasedToken = _cursor.getString(_cursorIndexOfPurchasedToken);
        }
        _item.setPurchasedToken(_tmpPurchasedToken);
        final String _tmpProductId;
        if (_cursor.isNull(_cursorIndexOfProductId)) {
          _tmpProductId = null;
        } else {
          _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
        }
        _item.setProductId(_tmpProductId);
        final String _tmpGiftPhone;
        if (_cursor.isNull(_cursorIndexOfGiftPhone)) {
          _tmpGiftPhone = null;
        } else {
          _tmpGiftPhone = _cursor.getString(_cursorIndexOfGiftPhone);
        }
        _item.setGiftPhone(_tmpGiftPhone);
        final String _tmpGiftEmail;
        if (_cursor.isNull(_cursorIndexOfGiftEmail)) {
          _tmpGiftEmail = null;
        } else {
          _tmpGiftEmail = _cursor.getString(_cursorIndexOfGiftEmail);
        }
        _item.setGiftEmail(_tmpGiftEmail);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Released only after the cursor is closed, returning the query object to Room's pool.
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // Empty because every column maps to a long or a String, so no type converter is needed.
    return Collections.emptyList();
  }
}
