// Stand-in for the Youbora library (com.nicepeopleatwork:youbora-lib6:6.8.8) plugin options, with the short
// field names the project code uses.
package com.npaw.youbora.lib6.plugin;

import android.os.Bundle;

public class Options {
    public String host;
    public String accountCode;
    public String username;
    public boolean enabled = true;
    /** Use HTTPS. */
    public boolean j;
    /** Custom dimensions. */
    public Bundle c;

    public Options() {}
}
