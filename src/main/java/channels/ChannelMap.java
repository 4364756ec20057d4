package channels;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The open channels of an owner by name; TaskRunner 17 and 19 release each of its values.
 */
public class ChannelMap extends ConcurrentHashMap<Object, ChannelEntry> {
}
