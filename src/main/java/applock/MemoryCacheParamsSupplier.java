/*
 * Supplies fixed Fresco bitmap memory cache limits: a total size of 8 * 1024 * 1024 = 8,388,608
 * bytes, with the other four limits each set to 10.
 */
package applock;

import com.facebook.common.internal.Supplier;
import com.facebook.imagepipeline.cache.MemoryCacheParams;

final class MemoryCacheParamsSupplier implements Supplier<MemoryCacheParams> {

    MemoryCacheParamsSupplier() {

    }

    @Override
    public MemoryCacheParams get() {
        return createMemoryCacheParams();
    }

    public MemoryCacheParams createMemoryCacheParams() {
        return new MemoryCacheParams(8 * 1024 * 1024, 10, 10, 10, 10);
    }
}
