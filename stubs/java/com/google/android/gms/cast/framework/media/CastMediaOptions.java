// Stand-in for the Cast framework's CastMediaOptions and its Builder: the notification options and the expanded
// controller activity (a(className)).
package com.google.android.gms.cast.framework.media;

/**
 * No getter reads these back in this stub, unlike the framework, which has getNotificationOptions
 * and getExpandedControllerActivityClassName.
 */
public class CastMediaOptions {
    private final NotificationOptions notificationOptions;
    private final String expandedControllerActivityClassName;

    CastMediaOptions(NotificationOptions notificationOptions, String expandedControllerActivityClassName) {
        this.notificationOptions = notificationOptions;
        this.expandedControllerActivityClassName = expandedControllerActivityClassName;
    }

    public static class Builder {
        private NotificationOptions notificationOptions;
        private String expandedControllerActivityClassName;

        public Builder setNotificationOptions(NotificationOptions notificationOptions) {
            this.notificationOptions = notificationOptions;
            return this;
        }

        /** Sets the expanded controller activity. */
        public Builder a(String className) {
            this.expandedControllerActivityClassName = className;
            return this;
        }

        public CastMediaOptions build() {
            return new CastMediaOptions(notificationOptions, expandedControllerActivityClassName);
        }
    }
}
