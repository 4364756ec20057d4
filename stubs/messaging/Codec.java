package messaging;

/**
 * Stand-in for Flutter's message codec under its long name.
 */
public class Codec extends u4.n_2 {
}
