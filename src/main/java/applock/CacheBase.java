/*
 * Base class giving subclasses a concurrent sorted set, whose elements must be mutually comparable
 * and non-null.
 */
package applock;

import java.util.Set;
import java.util.concurrent.ConcurrentSkipListSet;

public class CacheBase {
    protected Set items = new ConcurrentSkipListSet();
}
