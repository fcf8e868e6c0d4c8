package com.player.analytics.resume;

/**
 * Configuration of the resume module, handed in through appPlugins under "RESUME_CONFIG"; while
 * analytics is on, its presence turns the module on.
 */
public class ResumeConfiguration {
}
