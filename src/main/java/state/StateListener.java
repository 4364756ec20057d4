/*
 * Callback that receives each state change as a list of values.
 */
package state;

import java.util.List;

/**
 * Told of a state change, as the list Converters.convert makes.
 */
public interface StateListener {
    void onState(List<Object> item);
}
