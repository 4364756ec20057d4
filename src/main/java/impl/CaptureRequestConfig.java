/*
 * Holds capture request options keyed by ConfigOption, such as JPEG quality and rotation. A
 * Builder collects them, and build snapshots them into a new config.
 */
package impl;

/** The options of a capture request. */
public class CaptureRequestConfig {
    public static final ConfigOption<Integer> JPEG_QUALITY = new ConfigOption<>("jpegQuality");
    public static final ConfigOption<Integer> ROTATION = new ConfigOption<>("rotation");

    public final OptionsConfig options = new OptionsConfig();

    /** build copies mutableConfig, so later sets do not reach that config. */
    public static class Builder {
        public final OptionsConfig mutableConfig = new OptionsConfig();

        public CaptureRequestConfig build() {
            CaptureRequestConfig config = new CaptureRequestConfig();
            // putAll copies the references into the new config's own map and keeps the builder's
            // insertion order.
            config.options.values.putAll(mutableConfig.values);
            return config;
        }
    }
}
