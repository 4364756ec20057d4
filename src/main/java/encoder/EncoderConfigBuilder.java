/*
 * build returns this same object, not a copy, so later edits still show in the result.
 */
package encoder;

/** An EncoderConfig being filled in; build hands it over as done. */
public class EncoderConfigBuilder extends EncoderConfig {
    public EncoderConfig build() {
        return this;
    }
}
