/*
 * The constructor and fields are public here, whereas androidx's is a private singleton.
 */
package androidx.lifecycle;

/**
 * Stand-in for androidx.lifecycle's ProcessLifecycleOwner (not served as a jar), with the fields
 * the code reads: startedCounter counts started activities, resumedCounter resumed ones,
 * pauseSent and stopSent say ON_PAUSE and ON_STOP were sent (true at first, as nothing has
 * started), registry is the process's registry.
 */
public class ProcessLifecycleOwner implements LifecycleOwner {
    public int startedCounter;
    public int resumedCounter;
    public boolean pauseSent = true;
    public boolean stopSent = true;
    public final LifecycleRegistry registry = new LifecycleRegistry(this);

    @Override
    public Lifecycle getLifecycle() {
        return registry;
    }
}
