// Stand-in for React Native (a JS runtime and renderer that cannot run here): the result a native method hands back to JS.
package com.facebook.react.bridge;

public interface Promise {
    void resolve(Object value);

    void reject(String code, String message);

    void reject(String code, Throwable e);

    void reject(Throwable e);
}
