package com.bumptech.glide.util;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

/**
 * An extension of {@link ArrayMap} that caches its hashcode and resets the cached value whenever
 * any mutating method is called rather than computing the hashcode fresh for each call.
 */
@SuppressWarnings("UnusedDeclaration")
public final class CachedHashCodeArrayMap<K, V> extends ArrayMap<K, V> {
    /**
     * Zero marks "not computed", so a map whose real hash is zero recomputes it on every call.
     */
    private int cachedHashCode;

    @Override
    public void clear() {
        cachedHashCode = 0;
        super.clear();
    }

    @Override
    public int hashCode() {
        if (cachedHashCode == 0) {
            cachedHashCode = super.hashCode();
        }
        return cachedHashCode;
    }

    @Override
    public V put(K key, V value) {
        // Every mutator clears the cache before delegating; a new mutating override must do the
        // same or hashCode returns a stale value.
        cachedHashCode = 0;
        return super.put(key, value);
    }

    @Override
    public void putAll(SimpleArrayMap<? extends K, ? extends V> array) {
        cachedHashCode = 0;
        super.putAll(array);
    }

    @Override
    public V removeAt(int index) {
        cachedHashCode = 0;
        return super.removeAt(index);
    }

    @Override
    public V setValueAt(int index, V value) {
        cachedHashCode = 0;
        return super.setValueAt(index, value);
    }
}
