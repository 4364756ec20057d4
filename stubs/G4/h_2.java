package G4;

/**
 * Stand-in for Kotlin's Result failure: the value a failed Result holds.
 */
public class h_2 {
    public final Throwable a;

    public h_2(Throwable a) {
        this.a = a;
    }
}
