/*
 * Gives a read-write SQLite handle to the app database, first copying a prebuilt database file
 * from the assets when none exists at the app's database path. Once that file exists, later calls
 * open it directly and copy nothing.
 */
package app.core.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DatabaseHelper {
    private Context context;
    private static String databaseName =  "englishpractice.db";
    public DatabaseHelper(Context context) {
        this.context = context;
    }

    public SQLiteDatabase openDatabase () {
        File dbFile = context.getDatabasePath(databaseName);
        if(!dbFile.exists()) {
            try {
                // Opening through the context creates the empty file and its databases folder, so
                // the output stream below has a place to write; the copy then overwrites that
                // empty file.
                SQLiteDatabase checkDB = context.openOrCreateDatabase(databaseName, Context.MODE_PRIVATE, null);
                if (checkDB != null) {
                    checkDB.close();
                }
                copyDatabaseFromAssets(dbFile);
            } catch (IOException e) {
                // A missing asset or a failed copy stops startup with an unchecked exception. The
                // unfinished file is deleted first, so the next launch copies again.
                dbFile.delete();
                throw new RuntimeException("Error creating source database", e);
            }
        }
        return SQLiteDatabase.openDatabase(dbFile.getPath(),null, SQLiteDatabase.OPEN_READWRITE);
    }
    private void copyDatabaseFromAssets(File destinationFile) throws IOException {
        InputStream in = context.getAssets().open(databaseName);
        OutputStream out = new FileOutputStream(destinationFile);
        byte[] buffer = new byte[1024];
        int length;
        // read returns -1 at end of stream, which ends the loop; each pass writes only the bytes
        // just read, so a last partial chunk of, say, 300 bytes is copied without stale buffer
        // data.
        while ((length = in.read(buffer)) > 0) {
            out.write(buffer, 0, length);
        }
        out.flush();
        out.close();
        in.close();
    }
}
