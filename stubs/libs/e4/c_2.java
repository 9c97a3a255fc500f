// Stand-in for Courier's MQTT client (com.gojek.courier:mqtt-client:0.4.3) connect options and their
// builder, under the short names the project code uses.
package e4;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class c_2 {
    public final List<e_2> serverUris;
    public final String clientId;
    public final String username;
    public final String password;
    public final boolean cleanSession;
    public final b_2 keepAlive;

    public c_2(a_2 builder) {
        this.serverUris = Collections.unmodifiableList(new ArrayList<>(builder.a));
        this.clientId = builder.clientId;
        this.username = builder.d;
        this.password = builder.e;
        this.cleanSession = builder.f;
        this.keepAlive = builder.keepAlive;
    }

    /** A builder holding these options. */
    public a_2 a() {
        a_2 builder = new a_2();
        builder.a = new ArrayList<>(serverUris);
        builder.clientId = clientId;
        builder.d = username;
        builder.e = password;
        builder.f = cleanSession;
        builder.keepAlive = keepAlive;
        return builder;
    }

    public static final class a_2 {
        /** Server addresses. */
        public List<e_2> a = new ArrayList<>();
        /** User name. */
        public String d = "";
        /** Password. */
        public String e = "";
        /** Clean session. */
        public boolean f = true;
        String clientId = "";
        b_2 keepAlive = new b_2();

        public a_2() {}

        /** Sets the client id. */
        public a_2 a(String clientId) {
            this.clientId = clientId;
            return this;
        }

        /** Sets the keep-alive. */
        public a_2 b(b_2 keepAlive) {
            this.keepAlive = keepAlive;
            return this;
        }
    }
}
