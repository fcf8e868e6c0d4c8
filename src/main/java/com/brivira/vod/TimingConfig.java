/*
 * Holds integer timing settings that the constructor fixes, with enabled off. The current fields
 * are not set there and start at zero.
 */
package com.brivira.vod;

class TimingConfig {
    int currentYear, currentOffset, currentStep, currentSpan;
    final VodActivity owner;
    boolean enabled;
    int startOffset, startYear, stepSize, span, endYear, adjustment;

    TimingConfig(VodActivity activity)
    {
        owner = activity;

        enabled = false;
        startOffset = 93;
        startYear = 2004;
        stepSize = 61;
        span = 169;
        endYear = 2011;
        adjustment = -2;
    }
}
