// Stand-in for the Youbora library (com.nicepeopleatwork:youbora-lib6:6.8.8) plugin options: the ones the
// project sets.
package com.npaw.youbora.lib6.plugin;

import android.os.Bundle;

public class Options {
    public String host;
    public String accountCode;
    public String username;
    public boolean enabled = true;
    /** Use HTTPS. */
    public boolean isHttpSecure;
    /** Content metadata. */
    public Bundle contentMetadata;

    public Options() {}
}
