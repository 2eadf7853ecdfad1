/*
 * Generic keyed insert, delete, update and query contract; extending BaseColumns hands
 * implementors the _ID and _COUNT column constants.
 */
package applock;

import android.provider.BaseColumns;

public interface DataAccess<KEY, VALUE> extends BaseColumns {

    public boolean insert(KEY key, VALUE value);
    public boolean delete(KEY key);
    public boolean update(KEY key, VALUE value);
    public VALUE query(KEY key);

}
