// Stand-in for Courier's WorkManager ping sender (com.gojek.courier:workmanager-pingsender:0.4.3) used for
// adaptive keep-alive, under the short name the project code calls it by. Same behaviour as d_2.
package com.gojek.workmanager.pingsender;

public class f_2 extends d_2 {
    public f_2(a_2 scheduler, g_2 config) {
        super(scheduler, config);
    }
}
