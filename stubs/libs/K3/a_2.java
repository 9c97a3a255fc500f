// Stand-in for Courier's MQTT client (com.gojek.courier:mqtt-client:0.4.3) authenticator, under the short
// name the project code names it by.
package K3;

public interface a_2 {
    /** Returns the options to connect with, e.g. with fresh credentials. */
    e4.c_2 authenticate(e4.c_2 connectOptions, boolean forceRefresh);
}
