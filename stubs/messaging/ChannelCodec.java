package messaging;

/**
 * Stand-in for Flutter's message codec under the name the channel code casts to.
 */
public class ChannelCodec extends Codec {
}
