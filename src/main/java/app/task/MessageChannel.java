/*
 * A MessageSender under another name, plus applyEntry, which copies one map entry into a target's
 * values map.
 */
package app.task;

import messaging.Codec;
import messaging.Messenger;

/**
 * The message channel under the name the web view and BLE callbacks use.
 */
public class MessageChannel extends MessageSender {
    public MessageChannel(Messenger messenger, String name, Codec codec, Object taskQueue, int flags) {
        super(messenger, name, codec, taskQueue, flags);
    }

    /** Applies entry to target: its key takes the entry's value. */
    public void applyEntry(effects.EntryTarget target, java.util.Map.Entry entry) {
        // put replaces any value already under that key; the entry itself is not changed.
        target.values.put(entry.getKey(), entry.getValue());
    }
}
