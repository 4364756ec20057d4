/*
 * Guards GL renderer calls with state checks through Conditions.checkState, which takes the
 * message first and the condition second.
 */
package glutil;

import util.Conditions;

/** Checks of a GL renderer's state. */
public final class GlChecks {
    public static void checkInitialized(boolean initialized, boolean expected) {
        // The message reports the actual flag, e.g. "GL renderer set up: true" when init runs a
        // second time.
        Conditions.checkState("GL renderer set up: " + initialized, initialized == expected);
    }

    public static void checkThread(Thread glThread) {
        Conditions.checkState("Not on the GL thread", Thread.currentThread() == glThread);
    }
}
