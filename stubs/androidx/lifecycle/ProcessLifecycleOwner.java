package androidx.lifecycle;

/**
 * Stand-in for androidx.lifecycle's ProcessLifecycleOwner (not served as a jar), with its fields
 * as the code reads them: h counts started activities, i resumed ones, j and k say ON_PAUSE and
 * ON_STOP were sent (true at first, as nothing has started), m is the process's registry.
 */
public class ProcessLifecycleOwner implements LifecycleOwner {
    public int h;
    public int i;
    public boolean j = true;
    public boolean k = true;
    public final LifecycleRegistry m = new LifecycleRegistry(this);

    @Override
    public Lifecycle getLifecycle() {
        return m;
    }
}
