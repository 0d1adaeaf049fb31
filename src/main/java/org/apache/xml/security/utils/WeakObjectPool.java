package org.apache.xml.security.utils;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;

/**
 * Utility class that uses weak references to ensure that pooled objects can be
 * garbage collected rather than causing a memory leak.
 *
 * @param <T> The type of object managed by this pool
 * @param <E> The type of exception thrown if an object cannot be created
 */
public abstract class WeakObjectPool<T, E extends Throwable> {

    // Marker value. The values are irrelevant, only keys are checked.
    private static final Integer MARKER_VALUE = Integer.valueOf(Integer.MAX_VALUE);

    /**
     * Idle objects are held only weakly, so the GC may clear them while they wait in the pool.
     */
    private final BlockingQueue<WeakReference<T>> available =
            new LinkedBlockingDeque<>();
    /**
     * Keys are looked up through equals and hashCode. The value is never read and only has to be
     * non-null.
     */
    private final Map<T, Integer> onLoan =
            Collections.synchronizedMap(new WeakHashMap<>());


    protected WeakObjectPool() {
    }


    /**
     * Obtain an object from the pool. If the pool is empty, a new instance will
     * be created using {@link #createObject()}.
     *
     * @return An object from the pool
     *
     * @throws E if an object needs to be created and this fails
     */
    public T getObject() throws E {
        T result = null;
        // Pull an object from the available queue if there is one. Any
        // unreferenced objects that are pulled have already been cleared by GC
        // so just discard them and, if necessary, keep trying.
        while (result == null) {
            // Empty references were cleared by the GC and are dropped. The loop stops only on a
            // live object or an empty queue.
            WeakReference<T> ref = available.poll();
            if (ref == null) {
                // Pool is empty
                break;
            } else {
                result = ref.get();
            }
        }
        // If an object was available from the pool, return it
        if (result != null) {
            // The object must be recorded as on loan, or repool() will reject it later.
            onLoan.put(result, MARKER_VALUE);
            return result;
        }
        // No objects in the pool so create a new object
        result = createObject();
        // Placed on loan before returning
        onLoan.put(result, MARKER_VALUE);
        return result;
    }


    /**
     * Return this object to the pool. This is only required for objects that
     * were checked out of the pool using {@link #getObject()}.
     *
     * @param obj   The object to return to the pool
     *
     * @return {@code true} if the object is valid and was not previously in the
     *         pool, otherwise {@code false}. If {@code false} is returned then
     *         the object was not added to the pool
     */
    public boolean repool(T obj) {
        boolean result = false;
        // Null, objects never lent out, and objects already returned all yield false.
        if (obj != null && onLoan.containsKey(obj)) {
            // If two threads repool the same object at once, only one remove() sees the marker.
            // The second gets null and offers nothing, so the object is never queued twice.
            synchronized (obj) {
                // Need to lock as repool() may be internal or external
                if (onLoan.remove(obj) != null) {
                    result = available.offer(new WeakReference<>(obj));
                }
            }
        }
        return result;
    }


    /**
     * Create a new object of the type managed by this pool.
     *
     * @return A new object for this pool
     *
     * @throws E If an error occurs creating a new object
     */
    protected abstract T createObject() throws E;
}
