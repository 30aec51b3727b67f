/*
 * Reads and writes rows of the SQLite table tblMB, each holding a date column ngay and 28 further
 * text columns. The date is stored as yyyy-MM-dd text. hasRecordForDate and getIdForDate match
 * that text exactly, while updateRecord targets a row by _id. The constructor only stores the
 * context, so the database field must hold an open database before any query or write. The nested
 * helper creates the table and, on a version change, drops and recreates it.
 */
package app.core;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import app.util.StringHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MienBacRepository {

    public MienBacDbOpenHelper helper;
    public SQLiteDatabase database;
    public final Context context;
    /**
     * Each method below replaces this with a new yyyy-MM-dd formatter before using it.
     */
    public SimpleDateFormat dateFormat;

    /**
     * Đây là hàm khởi tạo, nhận vào biến ctx dùng để truy xuất
     */
    public MienBacRepository(Context ctx) {
        this.context = ctx;
    }

    public boolean hasRecordForDate(java.util.Date ngay) { // Date ngay
        // sql : select _id, ngay from tblMB where ngay='...' order by ngay
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // The formatted date is placed in quotes straight into the where clause, so a row matches
        // only when ngay holds exactly that text.
        Cursor mCursor = database.query("tblMB", new String[] {
            "_id", "ngay"
        }, "ngay='" + dateFormat.format(ngay) + "'", null,
                null, null, "ngay");
        // The finally block closes the cursor on both return paths.
        try {
            if (mCursor != null && mCursor.getCount() > 0) {
                return true;
            }
            return false;
        } finally {
            if (mCursor != null) {
                mCursor.close();
            }
        }
    }

    /**
     * Lấy id của 1 bản ghi trong bảng theo ngày
     */
    public long getIdForDate(java.util.Date ngay) { // Date ngay
        // sql : select _id from tblMB where ngay='...' order by ngay
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        long id = 0;
        Cursor mCursor = database.query("tblMB", new String[] {
            "_id"
        }, "ngay='" + dateFormat.format(ngay) + "'", null,
                null, null, "ngay");
        if (mCursor != null && mCursor.getCount() > 0) {
            mCursor.moveToFirst();
            // When several rows share the date they tie on the ngay ordering, so which _id ends up
            // kept is left to SQLite.
            do {
                id = Long.parseLong(mCursor.getString(mCursor
                        .getColumnIndexOrThrow("_id")));
            } while (mCursor.moveToNext());
        }
        if (mCursor != null) {
            mCursor.close();
        }
        return id; // return id của bản ghi cuối cùng tìm thấy, 0 nếu không có
    }

    /**
     * Tạo 1 bản ghi mới trong database
     */
    public long insertRecord(java.util.Date ngay, String thu,
                             String db, String nhat, String nhi1, String nhi2, String ba1, String ba2,
                             String ba3, String ba4, String ba5, String ba6, String bon1, String bon2,
                             String bon3, String bon4, String nam1, String nam2, String nam3,
                             String nam4, String nam5, String nam6, String sau1, String sau2,
                             String sau3, String bay1, String bay2, String bay3, String bay4) {

        dateFormat = new SimpleDateFormat("yyyy-MM-dd");

        // thu and db must be non-null, since trim is called on them. The other 26 fields go to
        // StringHelper.putPair two at a time, each with its column name.
        ContentValues initialValues = new ContentValues();
        initialValues.put("ngay", dateFormat.format(ngay));
        initialValues.put("thu", thu.trim());
        initialValues.put("db", db.trim());
        StringHelper.putPair(nhat, initialValues, "nhat", nhi1, "nhi1");
        StringHelper.putPair(nhi2, initialValues, "nhi2", ba1, "ba1");
        StringHelper.putPair(ba2, initialValues, "ba2", ba3, "ba3");
        StringHelper.putPair(ba4, initialValues, "ba4", ba5, "ba5");
        StringHelper.putPair(ba6, initialValues, "ba6", bon1, "bon1");
        StringHelper.putPair(bon2, initialValues, "bon2", bon3, "bon3");
        StringHelper.putPair(bon4, initialValues, "bon4", nam1, "nam1");
        StringHelper.putPair(nam2, initialValues, "nam2", nam3, "nam3");
        StringHelper.putPair(nam4, initialValues, "nam4", nam5, "nam5");
        StringHelper.putPair(nam6, initialValues, "nam6", sau1, "sau1");
        StringHelper.putPair(sau2, initialValues, "sau2", sau3, "sau3");
        StringHelper.putPair(bay1, initialValues, "bay1", bay2, "bay2");
        StringHelper.putPair(bay3, initialValues, "bay3", bay4, "bay4");

        // SQLiteDatabase.insert returns the new row id, or -1 on failure. Nothing here stops two
        // rows having the same ngay.
        return database.insert("tblMB", null, initialValues);
    }

    /**
     * Update 1 bản ghi theo rowId trong id
     */
    public long updateRecord(long id, java.util.Date ngay, String thu, String db,
            String nhat, String nhi1, String nhi2, String ba1, String ba2, String ba3, String ba4,
            String ba5, String ba6, String bon1, String bon2, String bon3, String bon4, String nam1,
            String nam2, String nam3, String nam4, String nam5, String nam6, String sau1, String sau2,
            String sau3, String bay1, String bay2, String bay3, String bay4) {

        dateFormat = new SimpleDateFormat("yyyy-MM-dd");

        ContentValues initialValues = new ContentValues();
        initialValues.put("ngay", dateFormat.format(ngay));
        initialValues.put("thu", thu.trim());
        initialValues.put("db", db.trim());
        StringHelper.putPair(nhat, initialValues, "nhat", nhi1, "nhi1");
        StringHelper.putPair(nhi2, initialValues, "nhi2", ba1, "ba1");
        StringHelper.putPair(ba2, initialValues, "ba2", ba3, "ba3");
        StringHelper.putPair(ba4, initialValues, "ba4", ba5, "ba5");
        StringHelper.putPair(ba6, initialValues, "ba6", bon1, "bon1");
        StringHelper.putPair(bon2, initialValues, "bon2", bon3, "bon3");
        StringHelper.putPair(bon4, initialValues, "bon4", nam1, "nam1");
        StringHelper.putPair(nam2, initialValues, "nam2", nam3, "nam3");
        StringHelper.putPair(nam4, initialValues, "nam4", nam5, "nam5");
        StringHelper.putPair(nam6, initialValues, "nam6", sau1, "sau1");
        StringHelper.putPair(sau2, initialValues, "sau2", sau3, "sau3");
        StringHelper.putPair(bay1, initialValues, "bay1", bay2, "bay2");
        StringHelper.putPair(bay3, initialValues, "bay3", bay4, "bay4");
        // Returns the count of changed rows, widened to long: 1 when a row with that _id exists, 0
        // otherwise. ngay is rewritten too, so a row's date can change.
        return database.update("tblMB", initialValues,
                "_id=" + id, null);
    }

    // class dùng để tạo, nâng cấp, ...
    public static class MienBacDbOpenHelper extends SQLiteOpenHelper {

        public MienBacDbOpenHelper(Context context) {
            // Version 1; raising it makes SQLiteOpenHelper call onUpgrade on databases created
            // earlier.
            super(context, "FENVALIN_NVAC", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Every column except _id is declared without a type, so SQLite keeps values in the
            // form the caller passes.
            String sql = "CREATE TABLE if not exists tblMB (_id integer PRIMARY KEY autoincrement,ngay,thu,db,nhat,nhi1,nhi2,ba1,ba2,ba3,ba4,ba5,ba6,bon1,bon2,bon3,bon4,nam1,nam2,nam3,nam4,nam5,nam6,sau1,sau2,sau3,bay1,bay2,bay3,bay4, UNIQUE (_id));";
            Log.w("MienBacDbAdapter", sql);
            db.execSQL(sql);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.w("MienBacDbAdapter", "Upgrading database from version "
                    + oldVersion + " to " + newVersion
                    + ", which will destroy all old data");
            // Dropping the table before onCreate discards every stored row, and nothing is
            // migrated.
            db.execSQL("DROP TABLE IF EXISTS tblMB");
            onCreate(db);
        }
    }

}
