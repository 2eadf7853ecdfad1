package applock;

import android.provider.BaseColumns;

/**
 * Extends BaseColumns to expose the _ID and _COUNT column names.
 */
public interface DataAccess extends BaseColumns {

    public boolean insert(Object key, Object value);
    public boolean delete(Object key);
    public boolean update(Object key, Object value);
    public Object query(Object key);

}
