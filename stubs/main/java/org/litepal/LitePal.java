/* Stand-in for the LitePal ORM: holds the app context and opens the one SQLite database the models live in. */
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class LitePal {
    private static Context context;
    private static SQLiteDatabase database;

    public static void initialize(Context context) {
        if (database != null) {
            database.close();
            database = null;
        }
        LitePal.context = context;
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (database == null) {
            // This stub always uses the fixed file name "litepal.db". LitePal takes the database
            // name from litepal.xml.
            database = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
        }
        return database;
    }
}
