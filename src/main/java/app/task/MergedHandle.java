/*
 * Extends MessageSender with three mutable fields, so one object can act either as a channel or as
 * a font holder.
 */
package app.task;

import android.graphics.Typeface;
import messaging.Codec;
import messaging.Messenger;

/**
 * The message channel under the name the instance manager and availability tasks use. The same
 * class also holds a loaded emoji font (typeface and metadata) and a channel map (channels).
 */
public class MergedHandle extends MessageSender {
    public Typeface typeface;
    public Object metadata;
    public Object channels;

    public MergedHandle(Messenger messenger, String name, Codec codec, Object taskQueue, int flags) {
        super(messenger, name, codec, taskQueue, flags);
    }

    /**
     * Leaves messenger, name and codec null, so send cannot work on an object built this way;
     * channels stays null until assigned.
     */
    public MergedHandle(Typeface typeface, Object metadata) {
        super(null, null, null, null, 0);
        this.typeface = typeface;
        this.metadata = metadata;
    }
}
