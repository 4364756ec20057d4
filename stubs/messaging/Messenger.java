package messaging;

/**
 * Stand-in for Flutter's binary messenger under its long name.
 */
public interface Messenger extends u4.f {
}
