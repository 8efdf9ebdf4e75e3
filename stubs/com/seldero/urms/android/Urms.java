package com.seldero.urms.android;

/**
 * Stand-in for the URMS SDK, which can't be had here: it keeps the current profile id, switches it
 * and resets it; only the members this app calls.
 */
public class Urms {

    private static String currentProfileId;

    public static SwitchProfileTask createSwitchProfileTask(String profileId) {
        return new SwitchProfileTask(profileId);
    }

    /** Forgets the SDK's state; always succeeds. */
    public static UrmsError reset() {
        currentProfileId = null;
        return new UrmsError(0, 0);
    }

    public static class SwitchProfileTask {

        private final String profileId;

        SwitchProfileTask(String profileId) {
            this.profileId = profileId;
        }

        public void executeSync() {
            currentProfileId = profileId;
        }
    }
}
