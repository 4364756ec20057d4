/*
 * A raw HashMap keyed by observer; state starts as INACTIVE until changed.
 */
package encoder;

import audiocallbacks.SourceState;
import java.util.HashMap;

/** A source state and its observers, each with its executor. */
public class StateObservable {
    public final HashMap observers = new HashMap();
    public SourceState state = SourceState.INACTIVE;
}
