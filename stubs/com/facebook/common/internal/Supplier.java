// Stand-in for Fresco, React Native's image pipeline (it runs only under the JS runtime, which cannot run here): a supplier of values.
package com.facebook.common.internal;

public interface Supplier<T> {
    T get();
}
