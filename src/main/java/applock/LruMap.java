package applock;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * LinkedHashMap in access order that drops the least recently accessed entry once a put pushes its
 * size above maxSize.
 */
public class LruMap extends LinkedHashMap {

    private int maxSize = 100;

    public LruMap(int maxSize)
    {
        super(maxSize, 0.75f, true);
        this.maxSize = maxSize;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry e)
    {
        return size() > maxSize;
    }
}
