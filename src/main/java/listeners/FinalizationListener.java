/*
 * Only keeps api, through which each collected identifier is sent to Dart.
 */
package listeners;

import bridge.InstanceManagerApi;

/**
 * Told by the instance manager's release task when an instance was collected: it tells Dart
 * through api, so Dart drops its strong reference to that identifier.
 */
public final class FinalizationListener {
    public final InstanceManagerApi api;

    public FinalizationListener(InstanceManagerApi api) {
        this.api = api;
    }
}
