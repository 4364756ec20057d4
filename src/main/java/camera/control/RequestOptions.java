/*
 * Exposes the options map inherited from OptionsConfig: optionSet gives its keys, and optionValue
 * gives a value or null when the option is absent.
 */
package camera.control;

import java.util.Set;

import impl.ConfigOption;
import impl.OptionsConfig;

/** The capture options an app hands to CameraControlBinder. */
public class RequestOptions extends OptionsConfig {
    public Set<ConfigOption<?>> optionSet() {
        return values.keySet();
    }

    public Object optionValue(ConfigOption<?> option) {
        return values.get(option);
    }
}
