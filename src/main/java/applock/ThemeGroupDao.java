/*
 * Stores GroupInfo records in theme_group_table behind a content URI, through ProviderHolder,
 * keyed by AppTypeKey. Each key-based call turns the key into the decimal string of its hashCode
 * and matches it against the KEY_ID column, so keys with equal hash codes share one row. save
 * stamps the time, sets the record id, and uses getById to choose between update and insert.
 * update logs and reports false when the provider call throws. query returns an empty list on any
 * failure, and deleteByCode removes rows by their KEY_TYPE value.
 */
package applock;

import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ThemeGroupDao implements Dao<AppTypeKey, GroupInfo> {
    /**
     * Log tag taken from GroupInfo's simple name, used by update's warnings.
     */
    private final static String tag = GroupInfo.class.getSimpleName();
    private Map<String, String> columnMap = null;
    private Uri uri = null;

    private volatile static ThemeGroupDao instance = null;

    @Override
    public boolean insert(AppTypeKey s, GroupInfo theme_info) {
        return save(s, theme_info);
    }

    @Override
    public boolean delete(AppTypeKey s) {
        return deleteById(s);
    }

    @Override
    public GroupInfo query(AppTypeKey s) {
        return getById(s);
    }

    private ThemeGroupDao() {
        columnMap = new HashMap<String, String>();
        uri = Uri.parse("content://com.torsavio.xlocker.applock.theme/" + getTableName());
    }

    public static ThemeGroupDao getInstance() {
        if (null == instance) {
            synchronized (ThemeGroupDao.class) {
                if (null == instance) {
                    instance = new ThemeGroupDao();
                }
            }
        }
        return instance;
    }

    public String getCreateTableSql() {
        StringBuilder sbTableSql = new StringBuilder();
        sbTableSql.append("CREATE TABLE IF NOT EXISTS ");
        sbTableSql.append(getTableName());
        sbTableSql.append("(");
        // The id column is TEXT while the other numeric columns are INTEGER; the GroupInfo
        // constants supply the column names.
        sbTableSql.append(GroupInfo.KEY_ID).append(" TEXT PRIMARY KEY,");
        sbTableSql.append("time INTEGER,");
        sbTableSql.append(GroupInfo.KEY_TYPE).append(" INTEGER,");
        sbTableSql.append(GroupInfo.KEY_THEME_ID).append(" INTEGER,");
        sbTableSql.append(GroupInfo.KEY_MORE).append(" TEXT");
        sbTableSql.append(")");
        sbTableSql.append(";");
        return sbTableSql.toString();
    }

    public String getTableName() {
        return "theme_group_table";
    }

    /**
     * Re-creates the map if it is null, then fills it once with five identity entries.
     */
    public Map<String, String> getColumnMap() {
        if (null == columnMap) {
            columnMap = new HashMap<String, String>();
        }

        if (0 == columnMap.size()) {
            columnMap.put(GroupInfo.KEY_ID, GroupInfo.KEY_ID);
            columnMap.put("time", "time");
            columnMap.put(GroupInfo.KEY_TYPE, GroupInfo.KEY_TYPE);
            columnMap.put(GroupInfo.KEY_THEME_ID, GroupInfo.KEY_THEME_ID);
            columnMap.put(GroupInfo.KEY_MORE, GroupInfo.KEY_MORE);
        }
        return columnMap;
    }

    public Uri getUri() {
        return uri;
    }

    @Override
    public List<GroupInfo> queryAll() {
        return query(null, null);
    }

    public List<GroupInfo> query(String whereClause, String[] whereArgs) {
        Cursor cursor = null;
        List<GroupInfo> list = new ArrayList<GroupInfo>();
        try {
            // A null cursor throws at moveToFirst and ends up as an empty list via the catch.
            cursor = ProviderHolder.getInstance().query(getUri(), null, whereClause, whereArgs, null);
            if (cursor.moveToFirst()) {
                int id = cursor.getColumnIndex(GroupInfo.KEY_ID);
                int time = cursor.getColumnIndex("time");
                int type = cursor.getColumnIndex(GroupInfo.KEY_TYPE);
                int catekey = cursor.getColumnIndex(GroupInfo.KEY_THEME_ID);
                int more = cursor.getColumnIndex(GroupInfo.KEY_MORE);

                do {
                    GroupInfo info = new GroupInfo();
                    info.id = cursor.getLong(id);
                    info.time = cursor.getLong(time);
                    info.type = cursor.getInt(type);
                    info.themeId = cursor.getLong(catekey);
                    info.more = cursor.getString(more);
                    list.add(info);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // Clearing discards rows read before the failure, so callers see all rows or none.
            list.clear();
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Sets id from groupInfo.hashCode(), which equals the hashCode of its AppTypeKey that getById,
     * update and deleteById match.
     */
    public boolean save(AppTypeKey s, GroupInfo groupInfo) {
        groupInfo.time=System.currentTimeMillis();
        // Overwrites any id the object already had.
        groupInfo.id = groupInfo.hashCode();
        // getById costs one query per save and picks update when a row with this key's hash
        // already exists. An insert succeeds when the provider returns a non-null Uri.
        if (null != getById(s)) {
            return update(s, groupInfo);
        } else {
            Uri uri = ProviderHolder.getInstance().insert(getUri(), GroupInfo.toContentValues(groupInfo));
            return uri != null;
        }
    }

    @Override
    public boolean update(AppTypeKey s, GroupInfo groupInfo) {
        groupInfo.time=System.currentTimeMillis();
        String where = GroupInfo.KEY_ID + "=?";
        // Example: a key whose hashCode is 1234 gives the selection KEY_ID=? with the argument
        // "1234".
        String whereArg = String.valueOf(s.hashCode());
        String whereArgs[] = {whereArg};
        // Starts at -1 so a thrown provider call, caught and logged below, makes the method return
        // false; any other count, including 0, returns true.
        int n = -1;
        try {
            n = ProviderHolder.getInstance().update(getUri(), GroupInfo.toContentValues(groupInfo), where, whereArgs);
        } catch (Exception e) {
            Log.w(tag, e.toString(), e);
            Log.w(tag, "warning in db" + groupInfo.themeId + "|" + groupInfo.type);
        }
        return -1 != n;
    }

    public boolean deleteById(AppTypeKey aLong) {
        String where = GroupInfo.KEY_ID + "=?";
        String whereArg = String.valueOf(aLong.hashCode());
        String whereArgs[] = {whereArg};
        // Returns true unless the provider reports -1; deleting an absent key still reports true.
        int n = ProviderHolder.getInstance().delete(getUri(), where, whereArgs);
        return -1 != n;
    }

    public GroupInfo getById(AppTypeKey key) {
        String where = GroupInfo.KEY_ID + "=?";
        String whereArg = String.valueOf(key.hashCode());
        String whereArgs[] = {whereArg};
        List<GroupInfo> list = query(where, whereArgs);
        // First matching row or null; a failed query also yields null.
        return list.size() == 0 ? null : list.get(0);
    }

    /**
     * Deletes every row whose KEY_TYPE equals code; the provider's count is discarded.
     */
    public void deleteByCode(int code) {
        String where = GroupInfo.KEY_TYPE + "=?";
        String whereArg = String.valueOf(code);
        String whereArgs[] = {whereArg};
        ProviderHolder.getInstance().delete(getUri(), where, whereArgs);
    }
}
