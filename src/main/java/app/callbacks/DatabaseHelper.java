/*
 * Opens the SQLite file named database at version 1 and reads the tbl_test and tbl_info tables.
 * onCreate and onUpgrade are empty, so no tables are created here. This class never assigns the
 * public db field, so the caller must set it before countTests or getInfo runs.
 */
package app.callbacks;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {
    public SQLiteDatabase db;
    public final Context context;
    public DatabaseHelper(Context context) {
        super(context, "database", null, 1);
        this.context = context;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) { }

    @Override
    public void onCreate(SQLiteDatabase database) { }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        // Write-ahead logging is switched off each time a connection opens.
        db.disableWriteAheadLogging();
    }

    /**
     * count tests data
     * @return number of recorded tests
     */
    public Integer countTests() {
        // The result is the number of rows the cursor holds, which is every row of tbl_test.
        Cursor cursor = db.rawQuery("SELECT * FROM tbl_test", null);
        int number = cursor.getCount();
        cursor.close();
        return number;
    }

    /**
     * get info
     * @param id data id
     * @param column data field index
     * @return data field string
     */
    public String getInfo(int id, int column) {
        Cursor cursor = db.rawQuery("SELECT * FROM tbl_info where id="+id, null);
        // Only the first matching row is read. column is a zero-based index into the SELECT *
        // columns.
        cursor.moveToPosition(0);
        String data = cursor.getString(column);
        cursor.close();
        return data;
    }

    @Override
    public void close() {
        if (db != null && db.isOpen()) db.close();
    }
}
