/*
 * createError builds a ChannelError from its three parts unchanged; the string helpers come from
 * Strings.
 */
package base;

import app.ble.peripheral.ChannelError;
import common.Strings;

/**
 * Helpers of the generated channel code: joining channel names and making channel errors.
 */
public class PigeonUtils extends Strings {
    public static ChannelError createError(String code, String message, Object details) {
        return new ChannelError(code, message, details);
    }
}
