/*
 * Orders UsageStats objects by a long read through a reflected method, so that Collections.max
 * finds the latest.
 */
package applock;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Comparator;

final class UsageTimeComparator implements Comparator {
    final Method method;
    UsageTimeComparator(Method method) {
        super();
		this.method = method;
    }

    @Override
    public int compare(Object obj0, Object obj1) {
        int compared;
        try {
            Long retVal0 = (Long)method.invoke(obj0);
            Long retVal1 = (Long)method.invoke(obj1);
            // Returns 1 on equal values and never 0, so max keeps the later of tied entries; a
            // reflection failure counts as equal.
            compared = retVal0.longValue() >= retVal1.longValue() ? 1 : -1;
        }
        catch(IllegalAccessException e) {
            compared = 0;
        }
        catch(InvocationTargetException e) {
            compared = 0;
        }
        return compared;
    }
}
