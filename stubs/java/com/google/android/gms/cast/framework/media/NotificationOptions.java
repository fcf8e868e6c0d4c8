// Stand-in for the Cast framework's NotificationOptions and its Builder: the media notification's actions (with the
// indices shown in compact view), the skip step and the activity the notification opens.
package com.google.android.gms.cast.framework.media;

import java.util.ArrayList;
import java.util.List;

/**
 * This stub offers no getters, unlike the framework's NotificationOptions, which has getActions,
 * getCompatActionIndices, getSkipStepMs and getTargetActivityClassName.
 */
public class NotificationOptions {
    private final List<String> actions;
    private final int[] compatActionIndices;
    private final long skipStepMs;
    private final String targetActivityClassName;

    NotificationOptions(List<String> actions, int[] compatActionIndices, long skipStepMs,
            String targetActivityClassName) {
        this.actions = actions;
        this.compatActionIndices = compatActionIndices;
        this.skipStepMs = skipStepMs;
        this.targetActivityClassName = targetActivityClassName;
    }

    public static class Builder {
        private List<String> actions = new ArrayList<String>();
        private int[] compatActionIndices = new int[0];
        private long skipStepMs = 10000;
        private String targetActivityClassName;

        /** Sets the actions and the indices (into actions) shown in compact view. */
        public Builder setActions(List<String> actions, int[] compatActionIndices) {
            if (actions == null || compatActionIndices == null) {
                throw new IllegalArgumentException("actions and compatActionIndices must not be null");
            }
            for (int index : compatActionIndices) {
                if (index < 0 || index >= actions.size()) {
                    throw new IllegalArgumentException("Index " + index + " is out of range of actions");
                }
            }
            this.actions = new ArrayList<String>(actions);
            this.compatActionIndices = compatActionIndices.clone();
            return this;
        }

        public Builder setSkipStepMs(long skipStepMs) {
            if (skipStepMs <= 0) {
                throw new IllegalArgumentException("skipStepMs must be positive");
            }
            this.skipStepMs = skipStepMs;
            return this;
        }

        public Builder setTargetActivityClassName(String className) {
            this.targetActivityClassName = className;
            return this;
        }

        public NotificationOptions build() {
            return new NotificationOptions(actions, compatActionIndices, skipStepMs, targetActivityClassName);
        }
    }
}
