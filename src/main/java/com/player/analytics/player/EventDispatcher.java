/*
 * Routes numbered events to the single listener registered for each kind and converts the varargs
 * payload to that listener's argument types. Each kind has one slot: a setter replaces whatever
 * was there, and an empty slot means the event is dropped. Unknown codes are ignored as well.
 * StreamMonitor feeds this from its check loop and tick task, and it overrides dispatchEvent so
 * that a stall also marks the stream paused and spans wait until join.
 */
package com.player.analytics.player;

import com.c.a.util.Logger;

public class EventDispatcher {
    private StartListener startListener;
    private JoinListener joinListener;
    private PauseListener pauseListener;
    private ResumeListener resumeListener;
    private ErrorListener errorListener;
    private SpanListener spanListener;
    private WindowListener windowListener;
    private StallListener stallListener;
    private PropertyListener propertyListener;
    private TickListener tickListener;
    private IdleListener idleListener;
    private RangeListener rangeListener;

    /**
     * The payload is read only when a listener is set, so an event without a listener never
     * touches data. When it is read, a missing element throws ArrayIndexOutOfBoundsException.
     */
    protected void dispatchEvent(int eventType, Object ... data) {
        switch(eventType) {
            case 1:
                Logger.debug("dispatchEvent EVENT_START, onStartListener: " + startListener);
                if (startListener!=null)
                    startListener.onStart();
                break;
            case 2:
                if (joinListener!=null) {
                    // Numbers pass through toString, so either a Long 850 or the String "850"
                    // gives 850. Text that is not a decimal long throws NumberFormatException.
                    long delta = Long.valueOf(data[0].toString());
                    joinListener.onJoin(delta);
                }
                break;
            case 3:
                if (pauseListener!=null)
                    pauseListener.onPause();
                break;
            case 4:
                if (resumeListener!=null)
                    resumeListener.onResume();
                break;
            case 11:
                if (errorListener!=null) {
                    int code = Integer.valueOf(data[0].toString());
                    errorListener.onError(code);
                }
                break;
            case 5:
                if (stallListener!=null)
                    stallListener.onStall();
                break;
            // The name goes through toString, but the value is cast, so data[1] must be a String
            // or null. dispatchProperty passes its varargs array through unchanged as data.
            case 100:
                if (propertyListener!=null)
                    propertyListener.onProperty(data[0].toString(), (String)data[1]);
                break;
            case 21:
                if (spanListener!=null) {
                    // The first element is the duration and the second the time. Cases 22 and 501
                    // read them in the same order.
                    long duration = Long.valueOf(data[0].toString());
                    long time = Long.valueOf(data[1].toString());
                    spanListener.onSpan(duration, time);
                }
                break;
            case 200:
                if (tickListener!=null)
                    tickListener.onTick();
                break;
            case 500:
                if (idleListener!=null)
                    idleListener.onIdle();
                break;
            case 22:
                if (windowListener!=null) {
                    long duration = Long.valueOf(data[0].toString());
                    long time = Long.valueOf(data[1].toString());
                    windowListener.onWindow(duration, time);
                }
                break;
            case 501:
                if (rangeListener != null) {
                    long duration = Long.valueOf(data[0].toString());
                    long time = Long.valueOf(data[1].toString());
                    rangeListener.onRange(duration, time);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Each setter overwrites the one slot for its event. Passing null stops delivery of that
     * event.
     */
    public void setStartListener(StartListener startListener) {
        this.startListener = startListener;
    }

    public void setJoinListener(JoinListener joinListener) {
        this.joinListener = joinListener;
    }

    public void setPauseListener(PauseListener pauseListener) {
        this.pauseListener = pauseListener;
    }

    public void setResumeListener(ResumeListener resumeListener) {
        this.resumeListener = resumeListener;
    }

    public void setErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public void setSpanListener(SpanListener spanListener) {
        this.spanListener = spanListener;
    }

    public void setStallListener(StallListener stallListener) {
        this.stallListener = stallListener;
    }

    public void setPropertyListener(PropertyListener propertyListener) {
        this.propertyListener = propertyListener;
    }

    public void setTickListener(TickListener tickListener) {
        this.tickListener = tickListener;
    }

    public void setIdleListener(IdleListener idleListener) {
        this.idleListener = idleListener;
    }

    public void setWindowListener(WindowListener windowListener) {
        this.windowListener = windowListener;
    }

    public void setRangeListener(RangeListener rangeListener) {
        this.rangeListener = rangeListener;
    }
}
