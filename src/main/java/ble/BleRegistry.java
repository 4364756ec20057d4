/*
 * One static map shared across the process; ConcurrentHashMap rejects null keys and values.
 */
package ble;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The plug-in's shared map of entries by key; the availability task reads it without using it.
 */
public class BleRegistry {
    public static final ConcurrentHashMap entries = new ConcurrentHashMap();
}
