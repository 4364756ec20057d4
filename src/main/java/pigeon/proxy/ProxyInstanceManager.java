/*
 * Makes the instance manager available to the web view proxy code and passes the finalization
 * listener straight through.
 */
package pigeon.proxy;

import bridge.InstanceManager;
import listeners.FinalizationListener;

/**
 * The instance manager under the name the web view proxy code uses.
 */
public final class ProxyInstanceManager extends InstanceManager {
    public ProxyInstanceManager(FinalizationListener finalizationListener) {
        super(finalizationListener);
    }
}
