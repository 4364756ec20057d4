/*
 * Takes the config the default supplier builds and replaces only its codec profile and bitrate
 * with videoProfile's. Every other setting stays as the default supplier made it.
 */
package adapters;

import camera.ProfileInfo;
import encoder.EncoderConfig;
import encoderconfig.DefaultConfigSupplier;

/** Kind 0: the default config with a device profile's codec profile and bitrate. */
public class EncoderConfigSupplier extends DefaultConfigSupplier {
    /**
     * Must be set before get is called, since get reads it without a null check.
     */
    public ProfileInfo videoProfile;

    public EncoderConfigSupplier(int kind) {
        super(null, null, null, null, null, null);
    }

    @Override
    public Object get() {
        EncoderConfig c = (EncoderConfig) super.get();
        c.profile = videoProfile.profile;
        c.bitrate = videoProfile.bitrate;
        return c;
    }
}
