/*
 * Stores ThemeInfo records in a theme table behind a content URI, through ProviderHolder, as a
 * lazily created singleton. query reads each row into a ThemeDetail, which must be a ThemeInfo
 * subtype to enter the list, and returns an empty list when anything fails. save always inserts a
 * new row stamped with the current time. update and deleteById match rows by id, and update takes
 * that id from the object it is given.
 */
package applock;

import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ThemeDao implements Dao<Long, ThemeInfo> {
    /**
     * Left empty until the first getColumnMap call fills it with eight identity entries.
     */
    private Map<String, String> columnMap = null;
    private Uri uri = null;
    private volatile static ThemeDao instance = null;

    @Override
    public boolean insert(Long aLong, ThemeInfo theme_info) {
        return save(aLong, theme_info);
    }

    @Override
    public boolean delete(Long aLong) {
        return deleteById(aLong);
    }

    @Override
    public ThemeInfo query(Long aLong) {
        return getById(aLong);
    }

    private ThemeDao() {
        columnMap = new HashMap<String, String>();
        // The content URI ends in the table name, theme, and is fixed for the singleton's life.
        uri = Uri.parse("content://com.torsavio.xlocker.applock.theme/" + getTableName());
    }

    public static ThemeDao getInstance() {
        if (null == instance) {
            synchronized (ThemeDao.class) {
                if (null == instance) {
                    instance = new ThemeDao();
                }
            }
        }
        return instance;
    }

    /**
     * Gives CREATE TABLE IF NOT EXISTS theme(id INTEGER PRIMARY KEY,...,thumb TEXT); with eight
     * columns.
     */
    public String getCreateTableSql() {

        StringBuilder sbTableSql = new StringBuilder();
        sbTableSql.append("CREATE TABLE IF NOT EXISTS ");
        sbTableSql.append(getTableName());
        sbTableSql.append("(");
        sbTableSql.append("id INTEGER PRIMARY KEY,");
        sbTableSql.append("time TEXT,");
        sbTableSql.append("flag INTEGER,");
        sbTableSql.append("name TEXT,");
        sbTableSql.append("title TEXT,");
        sbTableSql.append("typeid INTEGER,");
        sbTableSql.append("down INTEGER,");
        sbTableSql.append("thumb TEXT");
        sbTableSql.append(")");
        sbTableSql.append(";");
        return sbTableSql.toString();
    }

    public String getTableName() {
        return "theme";
    }

    public Map<String, String> getColumnMap() {

        if (0 == columnMap.size()) {
            columnMap.put("id", "id");
            columnMap.put("time", "time");
            columnMap.put("name", "name");
            columnMap.put("title", "title");
            columnMap.put("typeid", "typeid");
            columnMap.put("thumb", "thumb");
            columnMap.put("down", "down");
            columnMap.put("flag", "flag");
        }
        return columnMap;
    }

    public Uri getUri() {
        return uri;
    }

    @Override
    public List<ThemeInfo> queryAll() {
        return query(null, null);
    }

    public List<ThemeInfo> query(String whereClause, String[] whereArgs) {
        Cursor cursor = null;
        List<ThemeInfo> list = new ArrayList<ThemeInfo>();
        try {
            // A null cursor makes moveToFirst throw NullPointerException, which the catch turns
            // into an empty list.
            cursor = ProviderHolder.getInstance().query(getUri(), null, whereClause, whereArgs, null);
            // moveToFirst is false for an empty result, leaving the list empty.
            if (cursor.moveToFirst()) {
                int id = cursor.getColumnIndex("id");
                int time = cursor.getColumnIndex("time");
                int name = cursor.getColumnIndex("name");
                int title = cursor.getColumnIndex("title");
                int typeid = cursor.getColumnIndex("typeid");
                int thumb = cursor.getColumnIndex("thumb");
                int down = cursor.getColumnIndex("down");
                int flag = cursor.getColumnIndex("flag");
                do {
                    ThemeDetail info = new ThemeDetail();
                    info.id = cursor.getLong(id);
                    info.time = cursor.getLong(time);
                    info.name = cursor.getString(name);
                    info.title = cursor.getString(title);
                    info.typeId = cursor.getInt(typeid);
                    info.thumb = cursor.getString(thumb);
                    info.down = cursor.getLong(down);
                    info.flag = cursor.getInt(flag);
                    list.add(info);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // Clearing makes the result all-or-nothing: a failure partway through returns no rows
            // rather than the ones already read.
            list.clear();
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Sets the caller's object time to now, then inserts; success means the provider returned a
     * non-null Uri.
     */
    public boolean save(Long aLong, ThemeInfo userTheme) {
        userTheme.time = System.currentTimeMillis();
        Uri uri = ProviderHolder.getInstance().insert(getUri(), ThemeInfo.toContentValues(userTheme));
        return uri != null;
    }

    @Override
    public boolean update(Long aLong, ThemeInfo userTheme) {
        userTheme.time = System.currentTimeMillis();
        // The where argument comes from userTheme.id; for example, an object with id 7 updates the
        // row whose id is 7.
        String whereArgs[] = {String.valueOf(userTheme.id)};
        int n = ProviderHolder.getInstance().update(getUri(), ThemeInfo.toContentValues(userTheme), "id=?", whereArgs);
        // True unless the provider returns -1, so a count of 0 rows still reports success.
        return -1 != n;
    }

    public boolean deleteById(Long aLong) {
        String whereArgs[] = {String.valueOf(aLong)};
        int n = ProviderHolder.getInstance().delete(getUri(), "id=?", whereArgs);
        // Same -1 rule as update.
        return -1 != n;
    }

    public ThemeInfo getById(Long aLong) {
        List<ThemeInfo> list = query("id=?", new String[]{String.valueOf(aLong)});
        // First matching row, or null when none match or the query failed.
        return list.size() > 0 ? list.get(0) : null;
    }

}
