package base;

/** What an audio source reports to (no calls yet). */
public interface AudioSourceCallback {
}
