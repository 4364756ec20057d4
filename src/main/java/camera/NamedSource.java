package camera;

import androidx.lifecycle.z_2;

/**
 * A source known by name, whose live data observers follow; liveData may be null.
 */
public final class NamedSource {
    private final String name;
    private final z_2 liveData;

    public NamedSource(String name, z_2 liveData) {
        this.name = name;
        this.liveData = liveData;
    }

    public String getName() {
        return name;
    }

    public z_2 getLiveData() {
        return liveData;
    }
}
