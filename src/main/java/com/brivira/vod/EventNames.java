/*
 * Collects the event-name strings this player passes around, for example the castActivatedEvent
 * that CastSessionListener gives to stopVideo when casting begins. The fields are static but not
 * final, so any code in the package can reassign them.
 */
package com.brivira.vod;

public class EventNames
{
    static String pauseEvent                = "ON_PAUSE";
    static String backKeyEvent              = "KEYCODE_BACK";
    static String backPdLoadingEvent        = "KEYCODE_BACK_PDLOADING";
    static String escapeKeyEvent            = "KEYCODE_ESCAPE";
    static String mediaStopEvent            = "KEYCODE_MEDIA_STOP";
    static String closeButtonEvent          = "CLOSE_BUTTON";
    static String reachedGraceEvent         = "REACHED_GRACE";
    static String reachedDemoGraceEvent     = "REACHED_DEMO_GRACE";
    static String completedGraceEvent       = "COMPLETED_GRACE";
    static String completedEvent            = "COMPLETED";
    static String nwcOfflineModeEvent       = "NWC_OFFLINE_MODE";
    static String nwcExitEvent              = "NWC_EXIT";
    static String drmErrorPrefix            = "ERROR_DRM_";
    static String mpErrorPrefix             = "ERROR_MP_";
    static String castActivatedEvent        = "CAST_ACTIVATED";
}
