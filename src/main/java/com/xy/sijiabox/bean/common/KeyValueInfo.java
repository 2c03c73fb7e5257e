package com.xy.sijiabox.bean.common;

/**
 * A key with the value shown for it, e.g. a consignee type code and its label.
 */
public class KeyValueInfo<K, V> {

    private K key;
    private V value;

    public KeyValueInfo(K key, V value) {
        this.key = key;
        this.value = value;
    }

    public K getKey() {
        return key;
    }

    public V getValue() {
        return value;
    }
}
