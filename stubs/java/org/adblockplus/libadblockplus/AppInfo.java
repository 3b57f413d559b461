package org.adblockplus.libadblockplus;

/**
 * Stand-in for org.adblockplus.libadblockplus.AppInfo (libadblockplus, not served here): the
 * application's name and version handed to the engine.
 */
public class AppInfo {
    public final String name;
    public final String version;

    public AppInfo(String name, String version) {
        this.name = name;
        this.version = version;
    }
}
