/*
 * Extends DataAccess with queryAll, returning every stored value.
 */
package applock;

import java.util.List;

public interface Dao<KEY, VALUE> extends DataAccess<KEY, VALUE> {
    List<VALUE> queryAll();
}
