package G4;

/**
 * Stand-in for Kotlin's boxed Result: h holds the value, or a G4.h_2 for a failure.
 */
public class i_2 {
    public final Object h;

    public i_2(Object h) {
        this.h = h;
    }
}
