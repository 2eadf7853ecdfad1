/*
 * Keeps UserThemeRef records, each only an id and a time, in a user_theme table behind a content
 * URI, through ProviderHolder, as a lazily created singleton. save stamps the current time on the
 * given object and uses getById to choose between insert and update. update matches the object's
 * own id field. query logs each read, converts each row, and returns an empty list if anything
 * throws.
 */
package applock;

import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserThemeDao implements Dao<Long, UserThemeRef> {
    private final String tag = UserThemeDao.class.getSimpleName();
    private Map<String, String> columnMap = new HashMap<String, String>();
    /**
     * Initialized at declaration, which works because getTableName only returns a constant and
     * needs no constructor state.
     */
    private Uri uri = Uri.parse("content://com.torsavio.xlocker.applock.theme/" + getTableName());
    /**
     * Volatile for the double-checked locking in getInstance.
     */
    private volatile static UserThemeDao instance = null;

    @Override
    public boolean insert(Long aLong, UserThemeRef theme_info) {
        return save(aLong, theme_info);
    }

    @Override
    public boolean delete(Long aLong) {
        return deleteById(aLong);
    }

    @Override
    public UserThemeRef query(Long aLong) {
        return getById(aLong);
    }

    private UserThemeDao() {
    }

    public static UserThemeDao getInstance() {
        if (null == instance) {
            synchronized (UserThemeDao.class) {
                if (null == instance) {
                    instance = new UserThemeDao();
                }
            }
        }
        return instance;
    }

    /**
     * Gives CREATE TABLE IF NOT EXISTS user_theme(id INTEGER PRIMARY KEY,time TEXT);
     */
    public String getCreateTableSql() {

        StringBuilder sbTableSql = new StringBuilder();
        sbTableSql.append("CREATE TABLE IF NOT EXISTS ");
        sbTableSql.append(getTableName());
        sbTableSql.append("(");
        sbTableSql.append("id INTEGER PRIMARY KEY,");
        sbTableSql.append("time TEXT");
        sbTableSql.append(")");
        sbTableSql.append(";");
        return sbTableSql.toString();
    }

    public String getTableName() {
        return "user_theme";
    }

    /**
     * Fills the two identity entries on the first call.
     */
    public Map<String, String> getColumnMap() {

        if (0 == columnMap.size()) {
            columnMap.put("id", "id");
            columnMap.put("time", "time");
        }
        return columnMap;
    }

    public Uri getUri() {
        return uri;
    }

    @Override
    public List<UserThemeRef> queryAll() {
        return query(null, null);
    }

    public boolean save(Long aLong, UserThemeRef userTheme) {
        userTheme.time = System.currentTimeMillis();
        // Chooses update when a row with this id exists; a new row counts as inserted when the
        // provider returns a non-null Uri.
        if (null != getById(aLong)) {
            return update(aLong, userTheme);
        } else {
            Uri uri = ProviderHolder.getInstance().insert(getUri(), UserThemeRef.toContentValues(userTheme));
            return uri != null;
        }
    }

    @Override
    public boolean update(Long aLong, UserThemeRef userTheme) {
        userTheme.time = System.currentTimeMillis();
        // Matches by userTheme.id; for example, an object with id 3 saved under key 3 updates row
        // 3. Returns true unless the provider returns -1.
        String whereArgs[] = {String.valueOf(userTheme.id)};
        int n = ProviderHolder.getInstance().update(getUri(), UserThemeRef.toContentValues(userTheme), "id=?", whereArgs);
        return -1 != n;
    }

    public boolean deleteById(Long aLong) {
        String whereArgs[] = {String.valueOf(aLong)};
        int n = ProviderHolder.getInstance().delete(getUri(), "id=?", whereArgs);
        // Same -1 rule: an absent id still reports true.
        return -1 != n;
    }

    public UserThemeRef getById(Long aLong) {
        List<UserThemeRef> list = query("id=?", new String[]{String.valueOf(aLong)});
        // First matching row, or null when none match or the query failed.
        return list.size() > 0 ? list.get(0) : null;
    }

    public List<UserThemeRef> query(String whereClause, String[] whereArgs) {
        Cursor cursor = null;
        List<UserThemeRef> list = new ArrayList<UserThemeRef>();
        try {
            // A null cursor throws at moveToFirst; the catch then returns an empty list.
            cursor = ProviderHolder.getInstance().query(getUri(), null, whereClause, whereArgs, null);
            Log.d(tag, "readDb");
            if (cursor.moveToFirst()) {
                Log.d(tag, "readDb data");
                int id = cursor.getColumnIndex("id");
                int time = cursor.getColumnIndex("time");
                do {
                    UserThemeRef info = new UserThemeRef();
                    info.id = cursor.getLong(id);
                    info.time = cursor.getLong(time);
                    list.add(info);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // Cleared so a partial read returns nothing rather than some rows.
            list.clear();
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return list;
    }
}
