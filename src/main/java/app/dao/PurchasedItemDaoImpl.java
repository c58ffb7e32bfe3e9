/*
 * Implements PurchasedItemDao with Room over the purchased_object_not_consumed table, whose eight
 * columns map to a PurchaseRecord. Writes go through an insertion adapter and a shared delete
 * statement, each run in its own transaction on the instance's RoomDatabase that commits only
 * after the statement succeeds. The three reads bind their argument into a pooled query, walk a
 * cursor and copy each column into a new PurchaseRecord; the list reads return every matching row,
 * while the token read returns the first or null. Every statement, query and cursor is released in
 * a finally block.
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

import app.model.PurchaseRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PurchasedItemDaoImpl implements PurchasedItemDao {
  // Database every method uses for transactions and cursors; the adapter and delete statement are
  // built on it too.
  public final RoomDatabase __db;

  // Compiled insert reused for each PurchaseRecord written.
  public final EntityInsertionAdapter<PurchaseRecord> __insertionAdapterOfPurchaseRecord;

  // Compiled delete by token, acquired and released per call so later calls can reuse it.
  public final SharedSQLiteStatement __preparedStmtOfDeleteSinglePurchasedItem;

  public PurchasedItemDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPurchaseRecord = new EntityInsertionAdapter<PurchaseRecord>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif maps a row id of 0 to NULL, so a record not yet stored is not inserted with a key
        // of 0, while an id like 7 is bound as 7 and, with OR REPLACE, overwrites the row it
        // conflicts with. The eight placeholders follow this column list, so bind must use the
        // same order.
        return "INSERT OR REPLACE INTO `purchased_object_not_consumed` (`purchased_object_not_consumed_row_id`,`book_id`,`book_name`,`current_time_stamp`,`purchased_token`,`product_id`,`gift_phone`,`gift_email`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PurchaseRecord value) {
        // The row id is bound every time, so a 0 reaches nullif in the SQL rather than being
        // skipped here.
        statement.bindLong(1, value.getRowId());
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
        // The time stamp is stored as text in current_time_stamp, placeholder 4; null becomes SQL
        // NULL, as with every string field here.
        if (value.getTimeStamp() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getTimeStamp());
        }
        if (value.getPurchasedToken() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getPurchasedToken());
        }
        if (value.getProductId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getProductId());
        }
        if (value.getGiftPhone() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getGiftPhone());
        }
        if (value.getGiftEmail() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getGiftEmail());
        }
      }
    };
    this.__preparedStmtOfDeleteSinglePurchasedItem = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM purchased_object_not_consumed WHERE purchased_token = (?)";
        return _query;
      }
    };
  }

  @Override
  public long insert(final PurchaseRecord purchasedItem) {
    // Rejects a call made inside a suspending Room transaction before any transaction is opened
    // here.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Row id of the stored record from SQLite, or -1 if the insert fails without throwing;
      // reaching setTransactionSuccessful is what makes the write commit.
      final long _result = __insertionAdapterOfPurchaseRecord.insertAndReturnId(purchasedItem);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSinglePurchasedItem(final String purchasedToken) {
    // Checked before acquiring, so a rejected call never takes the shared statement.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSinglePurchasedItem.acquire();
    int _argIndex = 1;
    // Null binds as NULL; since purchased_token = NULL never matches in SQL, a null token deletes
    // nothing.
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
      // The transaction ends before the statement is released, so release happens whether the
      // delete committed or threw.
      __db.endTransaction();
      __preparedStmtOfDeleteSinglePurchasedItem.release(_stmt);
    }
  }

  @Override
  @NonNull
  public List<PurchaseRecord> getAllPurchasedItemNotConsumed() {
    final String _sql = "SELECT * FROM purchased_object_not_consumed";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved by column name once per query; a renamed or missing column throws
      // here instead of filling the wrong setter.
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "purchased_object_not_consumed_row_id");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
      final int _cursorIndexOfBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "book_name");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "current_time_stamp");
      final int _cursorIndexOfPurchasedToken = CursorUtil.getColumnIndexOrThrow(_cursor, "purchased_token");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
      final int _cursorIndexOfGiftPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "gift_phone");
      final int _cursorIndexOfGiftEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "gift_email");
      // Pre-sized from the row count; no rows gives an empty list, never null.
      final List<PurchaseRecord> _result = new ArrayList<PurchaseRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PurchaseRecord _item;
        _item = new PurchaseRecord();
        final long _tmpRowId;
        // The row id is read directly as a long; each String column below is NULL-checked so
        // absent values stay null on the record.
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
        final String _tmpTimeStamp;
        if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
          _tmpTimeStamp = null;
        } else {
          _tmpTimeStamp = _cursor.getString(_cursorIndexOfTimeStamp);
        }
        _item.setTimeStamp(_tmpTimeStamp);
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
      // Released after the cursor closes so the pooled query object returns to Room.
      _statement.release();
    }
  }

  @Override
  @NonNull
  public List<PurchaseRecord> getAllPurchasedItemNotConsumedForProductId(final String productId) {
    // Matches with = rather than IS, so a null productId binds NULL and returns an empty list
    // instead of rows whose product id is NULL.
    final String _sql = "SELECT * FROM purchased_object_not_consumed WHERE product_id = (?)";
    // Reserves one bind slot for the product id placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (productId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, productId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "purchased_object_not_consumed_row_id");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
      final int _cursorIndexOfBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "book_name");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "current_time_stamp");
      final int _cursorIndexOfPurchasedToken = CursorUtil.getColumnIndexOrThrow(_cursor, "purchased_token");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
      final int _cursorIndexOfGiftPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "gift_phone");
      final int _cursorIndexOfGiftEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "gift_email");
      final List<PurchaseRecord> _result = new ArrayList<PurchaseRecord>(_cursor.getCount());
      // Each cursor row becomes one new PurchaseRecord, in the order SQLite returns them, since
      // the query sets no ORDER BY.
      while(_cursor.moveToNext()) {
        final PurchaseRecord _item;
        _item = new PurchaseRecord();
        final long _tmpRowId;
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
        final String _tmpTimeStamp;
        if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
          _tmpTimeStamp = null;
        } else {
          _tmpTimeStamp = _cursor.getString(_cursorIndexOfTimeStamp);
        }
        _item.setTimeStamp(_tmpTimeStamp);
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
      // Closed and released even when mapping throws, so the pool gets its query object back.
      _statement.release();
    }
  }

  @Override
  public PurchaseRecord getSinglePurchasedItem(final String purchasedToken) {
    // Same = comparison, so a null token never matches and the method returns null.
    final String _sql = "SELECT * FROM purchased_object_not_consumed WHERE purchased_token = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (purchasedToken == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, purchasedToken);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "purchased_object_not_consumed_row_id");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
      final int _cursorIndexOfBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "book_name");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "current_time_stamp");
      final int _cursorIndexOfPurchasedToken = CursorUtil.getColumnIndexOrThrow(_cursor, "purchased_token");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
      final int _cursorIndexOfGiftPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "gift_phone");
      final int _cursorIndexOfGiftEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "gift_email");
      final PurchaseRecord _result;
      // Only the first matching row is read; if the token appears in several rows the rest are
      // ignored, and with none the result is null.
      if(_cursor.moveToFirst()) {
        _result = new PurchaseRecord();
        final long _tmpRowId;
        // Mapping mirrors the two list queries column for column, so a change to the record's
        // fields must be made in all three reads.
        _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
        _result.setRowId(_tmpRowId);
        final String _tmpBookId;
        if (_cursor.isNull(_cursorIndexOfBookId)) {
          _tmpBookId = null;
        } else {
          _tmpBookId = _cursor.getString(_cursorIndexOfBookId);
        }
        _result.setBookId(_tmpBookId);
        final String _tmpBookName;
        if (_cursor.isNull(_cursorIndexOfBookName)) {
          _tmpBookName = null;
        } else {
          _tmpBookName = _cursor.getString(_cursorIndexOfBookName);
        }
        _result.setBookName(_tmpBookName);
        final String _tmpTimeStamp;
        if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
          _tmpTimeStamp = null;
        } else {
          _tmpTimeStamp = _cursor.getString(_cursorIndexOfTimeStamp);
        }
        _result.setTimeStamp(_tmpTimeStamp);
        final String _tmpPurchasedToken;
        if (_cursor.isNull(_cursorIndexOfPurchasedToken)) {
          _tmpPurchasedToken = null;
        } else {
          _tmpPurchasedToken = _cursor.getString(_cursorIndexOfPurchasedToken);
        }
        _result.setPurchasedToken(_tmpPurchasedToken);
        final String _tmpProductId;
        if (_cursor.isNull(_cursorIndexOfProductId)) {
          _tmpProductId = null;
        } else {
          _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
        }
        _result.setProductId(_tmpProductId);
        final String _tmpGiftPhone;
        if (_cursor.isNull(_cursorIndexOfGiftPhone)) {
          _tmpGiftPhone = null;
        } else {
          _tmpGiftPhone = _cursor.getString(_cursorIndexOfGiftPhone);
        }
        _result.setGiftPhone(_tmpGiftPhone);
        final String _tmpGiftEmail;
        if (_cursor.isNull(_cursorIndexOfGiftEmail)) {
          _tmpGiftEmail = null;
        } else {
          _tmpGiftEmail = _cursor.getString(_cursorIndexOfGiftEmail);
        }
        _result.setGiftEmail(_tmpGiftEmail);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released in finally after the cursor closes, so a throwing column lookup still returns the
      // query to the pool.
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // Empty because every column maps to a long or a String with no type converter.
    return Collections.emptyList();
  }
}
