/*
 * Reusable message holding a payload, a Target and a next link, backed by a shared static pool.
 * obtain hands out the most recently recycled instance, or a new one when the pool is empty.
 * recycle clears a message and returns it to the pool, which keeps at most 10000 entries.
 */
package com.adsdk.core;

import java.util.ArrayList;
import java.util.List;

public final class PooledMessage {

    /**
     * Pool for all the messages that have already been thrown and recycled, and are available to use again.
     */

    public static final List<PooledMessage> pool = new ArrayList<>();

    public Object payload;
    public Target target;
    public PooledMessage next;


    public PooledMessage(Object payload, Target target) {
        this.payload = payload;
        this.target = target;
    }

    /**
     * Taking from the end of the list avoids shifting elements. When the pool is empty, allocation
     * happens outside the lock.
     */
    public static PooledMessage obtain(Target target, Object payload) {
        synchronized (pool) {
            int poolSize = pool.size();
            if (poolSize > 0) {
                PooledMessage msg = pool.remove(poolSize - 1);
                msg.payload = payload;
                msg.target = target;
                msg.next = null;
                return msg;
            }
        }
        return new PooledMessage(payload, target);
    }

    /**
     * Fields are cleared before pooling so a pooled message holds no payload or target reachable.
     * Callers must not use a message after recycling it, and should recycle it only once, since
     * obtain may hand it out again.
     */
    public static void recycle(PooledMessage messages) {
        messages.payload = null;
        messages.target = null;
        messages.next = null;
        synchronized (pool) {
            // Once the pool holds 10000 messages, further recycled ones are dropped and left to
            // garbage collection.
            if (pool.size() < 10000) {
                pool.add(messages);
            }
        }
    }
}
