/*
 * The field is public and has no initialiser, so it is null until someone assigns it.
 */
package app.task;

import channels.ChannelMap;

/**
 * Holds the open channels by name; TaskRunner 19 releases every one of them. Null: none.
 */
public class ChannelOwner {
    public ChannelMap channels;
}
