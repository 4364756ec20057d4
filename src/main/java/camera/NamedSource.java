/*
 * An immutable pair of a name and its LiveData, both fixed at construction; getLiveData returns
 * null when none was given, so observers must check it first.
 */
package camera;

import androidx.lifecycle.LiveData;

/**
 * A source known by name, whose live data observers follow; liveData may be null.
 */
public final class NamedSource {
    private final String name;
    private final LiveData liveData;

    public NamedSource(String name, LiveData liveData) {
        this.name = name;
        this.liveData = liveData;
    }

    public String getName() {
        return name;
    }

    public LiveData getLiveData() {
        return liveData;
    }
}
