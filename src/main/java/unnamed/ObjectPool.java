package unnamed;

/**
 * A simple, fixed size object pool for preventing redundant allocations.  Objects are
 * pushed onto the pool using push/pushAll and popped off using pop.  Note that the objects are
 * not automatically reset, so that is up to the caller to do that step when pushing or popping
 * objects off the pool.
 */
public class ObjectPool<T> {
  public final Object[] pool;
  public int size;

  /** Creates a new pool of objects with a fixed pool size. */
  public ObjectPool(int maxPoolSize) {
    if (maxPoolSize <= 0) {
      throw new IllegalArgumentException("The max pool size must be > 0");
    }
    pool = new Object[maxPoolSize];
  }

  /**
   * Attempts to pop the next available item from the pool.  Returns null if the pool is empty and
   * an object is not available.
   */
  @SuppressWarnings("unchecked")
  public T pop() {
    // Items come back last-in, first-out.
    if (size > 0) {
      T v = (T) pool[size-1];
      // Nulling the slot keeps the pool from holding a reference to a handed-out item.
      pool[size-1] = null;
      --size;
      return v;
    }
    return null;
  }

  /** Attempts to push an item onto the pool.  Returns whether or not the operation succeeded. */
  public boolean push(T v) {
    if (size < pool.length) {
      pool[size] = v;
      ++size;
      return true;
    }
    // When the pool is full the item is not stored.
    return false;
  }

  /** Pushes multiple items onto the pool. */
  public void pushAll(T [] vals, int count) {
    // The count is clamped to the array length. A zero or negative count pushes nothing.
    count = count > vals.length ? vals.length : count;
    for (int i = 0; i < count; i++) {
      T v = vals[i];
      // Items past capacity are dropped silently. With capacity 4 and size 3, pushing 5 items
      // stores only the first.
      if (size < pool.length) {
        pool[size] = v;
        ++size;
      }
    }
  }
}
