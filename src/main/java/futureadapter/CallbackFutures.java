package futureadapter;

import adapter.FutureAdapter;

/**
 * FutureAdapter under the name the encoder session code uses.
 */
public class CallbackFutures extends FutureAdapter {
}
