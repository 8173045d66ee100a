package in.telnodor.faculty_app.db;

import android.content.Context;

/**
 * The app's local databases.
 */
public class DBManager {

    /**
     * Deletes every local database of the app, so nothing of the signed-out user stays.
     */
    public void wipeOffData(Context context) {
        for (String name : context.databaseList()) {
            context.deleteDatabase(name);
        }
    }
}
