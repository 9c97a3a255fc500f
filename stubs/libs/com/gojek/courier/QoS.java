// Stand-in for Courier (com.gojek.courier:courier:0.4.3) QoS levels.
package com.gojek.courier;

public enum QoS {
    ZERO(0),
    ONE(1),
    TWO(2);

    public final int value;

    QoS(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
