package app.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AssetDbCopier {

    public GiacMoDbOpenHelper giacMoHelper;
    public SQLiteDatabase database;
    public final Context context;

    public AssetDbCopier(Context ctx) {
        this.context = ctx;
    }

    /**
     * Overwrites the app's NCGIACMO.db with the bundled asset byte for byte. FileOutputStream
     * throws if the databases directory does not exist yet.
     */
    public void copyDatabaseFromAssets(Context context) throws IOException {
        // EN : Path into the android physical db file containt our default db
        InputStream myInput = context.getAssets().open("NCGIACMO.db");

        // Đường dẫn tới file db dùng để copy
        // EN : Path of blank db file for ready to copy data db
        String outFileName = context.getDatabasePath("NCGIACMO.db").getPath();

        // Cho phép mở chỉ để ghi vào file blank db
        // EN : Open the empty db as the output stream
        OutputStream myOutput = new FileOutputStream(outFileName);

        // Transfer bytes from the input file to the output file
        byte[] buffer = new byte[1024];
        int length;
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }

        // Đóng tất cả file, kết nối
        myOutput.flush();
        myOutput.close();
        myInput.close();
    }

    // class dùng để tạo, nâng cấp, ...
    public static class GiacMoDbOpenHelper extends SQLiteOpenHelper {

        // GiacMoDbOpenHelper#constructor
        public GiacMoDbOpenHelper(Context context) {
            // Same file name as the copy target, so this helper opens the copied data. The version
            // stays 1, so onUpgrade runs only if this number is raised.
            super(context, "NCGIACMO.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // UNIQUE (GIACMO) rejects a second row with the same GIACMO value.
            String sql = "CREATE TABLE if not exists tblGiacMo (_id integer PRIMARY KEY autoincrement,GIACMO,KHONGDAU,SO, UNIQUE (GIACMO));";
            Log.w("DatabaseGiacMo", sql);
            db.execSQL(sql);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.w("DatabaseGiacMo", "Upgrading database from version "
                    + oldVersion + " to " + newVersion
                    + ", which will destroy all old data");
            // An upgrade drops every row, copied ones included, and leaves an empty table.
            db.execSQL("DROP TABLE IF EXISTS tblGiacMo");
            onCreate(db);
        }
    }

}
