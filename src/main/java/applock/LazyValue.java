/*
 * Caches create()'s result on first get under the object lock; a null result is recomputed on the
 * next call.
 */
package applock;

public abstract class LazyValue {
  private Object value;

  public final Object get() {
    synchronized (this) {
      if (this.value == null) {
        this.value = create();
      }
      return this.value;
    }
  }

  protected abstract Object create();
}
