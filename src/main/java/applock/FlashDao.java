/*
 * Maps FlashInfo records to rows of a flash table behind a content URI, sending each operation to
 * ProviderHolder. save and update stamp the current time on the given object. save asks getById
 * whether the id exists and then updates or inserts. query turns cursor rows into FlashInfo
 * objects and returns an empty list for a null cursor or no rows; if anything throws, it returns
 * the rows read so far. The instance is a lazily created singleton whose uri is fixed at
 * construction.
 */
package applock;

import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FlashDao implements Dao<Long, FlashInfo> {
    private final String tag = FlashDao.class.getSimpleName();
    /**
     * Filled on the first getColumnMap call; each column name maps to itself.
     */
    private Map<String, String> columnMap = null;
    private Uri uri = null;
    /**
     * Volatile for the double-checked locking in getInstance.
     */
    private volatile static FlashDao instance = null;

    @Override
    public boolean insert(Long aLong, FlashInfo theme_info) {
        return save(aLong, theme_info);
    }

    @Override
    public boolean delete(Long aLong) {
        return deleteById(aLong);
    }

    @Override
    public FlashInfo query(Long aLong) {
        return getById(aLong);
    }

    private FlashDao() {
        columnMap = new HashMap<String, String>();
        uri = Uri.parse("content://com.torsavio.xlocker.applock.theme/" + getTableName());
    }

    public static FlashDao getInstance() {
        if (null == instance) {
            synchronized (FlashDao.class) {
                if (null == instance) {
                    instance = new FlashDao();
                }
            }
        }
        return instance;
    }

    /**
     * Produces CREATE TABLE IF NOT EXISTS flash(id INTEGER PRIMARY KEY,title TEXT,...,data TEXT);
     * with seven columns.
     */
    public String getCreateTableSql() {
        StringBuilder sbTableSql = new StringBuilder();
        sbTableSql.append("CREATE TABLE IF NOT EXISTS ");
        sbTableSql.append(getTableName());
        sbTableSql.append("(");
        sbTableSql.append("id INTEGER PRIMARY KEY,");
        sbTableSql.append("title TEXT,");
        sbTableSql.append("des TEXT,");
        sbTableSql.append("flashimg TEXT,");
        sbTableSql.append("type INTEGER,");
        sbTableSql.append("time INTEGER,");
        sbTableSql.append("data TEXT");
        sbTableSql.append(")");
        sbTableSql.append(";");
        return sbTableSql.toString();
    }

    public String getTableName() {
        return "flash";
    }

    public Map<String, String> getColumnMap() {
        if (0 == columnMap.size()) {
            columnMap.put("id", "id");
            columnMap.put("title", "title");
            columnMap.put("des", "des");
            columnMap.put("flashimg", "flashimg");
            columnMap.put("type", "type");
            columnMap.put("time", "time");
            columnMap.put("data", "data");
        }
        return columnMap;
    }

    public Uri getUri() {
        return uri;
    }

    // "1=?" with argument "1" matches every row
    public void deleteAll() {
        String whereArgs[] = {String.valueOf(1)};
        ProviderHolder.getInstance().delete(getUri(), "1=?", whereArgs);
    }

    @Override
    public List<FlashInfo> queryAll() {
        return query(null, null);
    }

    public List<FlashInfo> query(String whereClause, String[] whereArgs) {
        Cursor cursor = null;
        List<FlashInfo> list = new ArrayList<FlashInfo>();
        try {
            cursor = ProviderHolder.getInstance().query(getUri(), null, whereClause, whereArgs, null);
            if (null == cursor)
                return list;
            // On a fresh cursor, moveToNext moves to the first row, so false means the result is
            // empty.
            if (!cursor.moveToNext()) {
                return list;
            }
            // Indexes are looked up once before the loop. A missing column gives -1, the read then
            // throws, and the empty catch returns the list as built so far.
            int nId = cursor.getColumnIndex("id");
            int nTitle = cursor.getColumnIndex("title");
            int nDes = cursor.getColumnIndex("des");
            int nFlashImg = cursor.getColumnIndex("flashimg");
            int nFType = cursor.getColumnIndex("type");
            int nFData = cursor.getColumnIndex("data");
            int nTime = cursor.getColumnIndex("time");

            do {
                FlashInfo flashInfo = new FlashInfo();
                flashInfo.id = cursor.getLong(nId);
                flashInfo.title = cursor.getString(nTitle);
                flashInfo.description = cursor.getString(nDes);
                flashInfo.flashImg = cursor.getString(nFlashImg);
                flashInfo.type = cursor.getInt(nFType);
                flashInfo.data = cursor.getString(nFData);
                flashInfo.time = cursor.getLong(nTime);
                list.add(flashInfo);
            } while (cursor.moveToNext());
        } catch (Exception e) {
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return list;
    }

    public boolean save(Long aLong, FlashInfo flashInfo) {
        // Mutates the caller's object; update sets the time again, so an updated row gets the
        // later of the two readings.
        flashInfo.time= System.currentTimeMillis();
        // One extra query per save decides between update and insert. An insert counts as done
        // when the provider returns a non-null Uri.
        if (null != getById(aLong)) {
            return update(aLong, flashInfo);
        } else {
            Uri uri = ProviderHolder.getInstance().insert(getUri(), FlashInfo.toContentValues(flashInfo));
            return uri != null;
        }
    }

    @Override
    public boolean update(Long aLong, FlashInfo flashInfo) {
        flashInfo.time= System.currentTimeMillis();
        String whereArgs[] = {String.valueOf(aLong)};
        // Matches the row by the key argument. Returns true unless the provider returns -1, so
        // zero rows updated still reports true.
        int n = ProviderHolder.getInstance().update(getUri(), FlashInfo.toContentValues(flashInfo), "id=?", whereArgs);
        return -1 != n;
    }

    public boolean deleteById(Long aLong) {
        String whereArgs[] = {String.valueOf(aLong)};
        // Same -1 rule: deleting an id that is not stored still returns true when the provider
        // reports 0.
        int n = ProviderHolder.getInstance().delete(getUri(), "id=?", whereArgs);
        return -1 != n;
    }

    public FlashInfo getById(Long aLong) {
        // Returns the first matching row, or null when none match or the query failed.
        List<FlashInfo> list = query("id=?", new String[]{String.valueOf(aLong)});
        return list.size() > 0 ? list.get(0) : null;
    }

}
