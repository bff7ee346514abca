/*
 * Adds the remote config fields beyond the inherited dead flag; they have no setters and are
 * filled from the config JSON, so getVersion returns null when that object is absent.
 */
package com.rallevel.service.bean;

/**
 * The remote app config. The dead flag comes from com.bratanor.dudu.bean.Config.
 */
public class Config extends com.bratanor.dudu.bean.Config {
    private Version version;
    private int minVersion;
    private boolean promptRate;
    private String contactQQ;

    public Version getVersion() {
        return version;
    }

    public int getMinVersion() {
        return minVersion;
    }

    public boolean isPromptRate() {
        return promptRate;
    }

    public String getContactQQ() {
        return contactQQ;
    }
}
