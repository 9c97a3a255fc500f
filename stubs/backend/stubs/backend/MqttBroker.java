// Stand-in for the MQTT broker that the in-app messaging/push SDK connects to (its config, in-app
// and push-amp inbox topics), used by tests and the start command: a small MQTT 3.1/3.1.1 broker on
// 127.0.0.1 with in-memory state. It takes CONNECT, SUBSCRIBE, UNSUBSCRIBE, PUBLISH (QoS 0-2 in),
// PINGREQ and DISCONNECT, keeps retained messages, matches + and # filters, and delivers at QoS 0.
// Each connection holds its own subscriptions (no persistent sessions, no take-over of a client id).
package stubs.backend;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Usage: {@code MqttBroker b = MqttBroker.start(0); ... b.url() ... b.publish(topic, json, false); b.stop();}
 */
public final class MqttBroker {
    private final ServerSocket server;
    private final List<Connection> connections = new CopyOnWriteArrayList<>();
    private final Map<String, byte[]> retained = new LinkedHashMap<>();
    private final List<String> connectedIds = new CopyOnWriteArrayList<>();
    private final AtomicInteger pings = new AtomicInteger();
    private volatile boolean running = true;

    private MqttBroker(ServerSocket server) {
        this.server = server;
        Thread accept = new Thread(this::acceptLoop, "mqtt-stand-in");
        accept.setDaemon(true);
        accept.start();
    }

    /** Listens on 127.0.0.1; port 0 picks any free port. */
    public static MqttBroker start(int port) throws IOException {
        return new MqttBroker(new ServerSocket(port, 50, InetAddress.getLoopbackAddress()));
    }

    /** For example "tcp://127.0.0.1:41235". */
    public String url() {
        return "tcp://127.0.0.1:" + server.getLocalPort();
    }

    public void stop() {
        running = false;
        try {
            server.close();
        } catch (IOException ignored) {
            // closing
        }
        for (Connection c : connections) c.close();
    }

    // ---- test hooks ----

    /** Publishes as a client would; a retained message is also kept for later subscribers. */
    public void publish(String topic, String payload, boolean retain) {
        route(topic, payload.getBytes(StandardCharsets.UTF_8), retain);
    }

    /** The client ids that connected so far, in order. */
    public List<String> clientIds() {
        return new ArrayList<>(connectedIds);
    }

    /** How many PINGREQs the clients sent. */
    public int pings() {
        return pings.get();
    }

    /** Drops every client's connection, as a broker that goes away does. */
    public void dropConnections() {
        for (Connection c : connections) c.close();
    }

    /** A subscription of a connected client that starts with prefix, or null. */
    public String subscription(String prefix) {
        for (Connection c : connections) {
            for (String filter : c.filters()) {
                if (filter.startsWith(prefix)) return filter;
            }
        }
        return null;
    }

    // ---- broker ----

    private void acceptLoop() {
        while (running) {
            try {
                Socket socket = server.accept();
                Connection c = new Connection(socket);
                connections.add(c);
                Thread t = new Thread(c::run, "mqtt-stand-in-client");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                if (!running) return;
            }
        }
    }

    private void route(String topic, byte[] payload, boolean retain) {
        if (retain) {
            synchronized (retained) {
                if (payload.length == 0) retained.remove(topic);
                else retained.put(topic, payload);
            }
        }
        for (Connection c : connections) {
            if (c.subscribed(topic)) c.deliver(topic, payload, false);
        }
    }

    /** MQTT topic matching: "+" is one level, a final "#" is any number of levels. */
    static boolean matches(String filter, String topic) {
        String[] f = filter.split("/", -1);
        String[] t = topic.split("/", -1);
        for (int i = 0; i < f.length; i++) {
            if (f[i].equals("#")) return true;
            if (i >= t.length) return false;
            if (!f[i].equals("+") && !f[i].equals(t[i])) return false;
        }
        return f.length == t.length;
    }

    private final class Connection {
        private final Socket socket;
        private final List<String> filters = new CopyOnWriteArrayList<>();
        private OutputStream out;

        Connection(Socket socket) {
            this.socket = socket;
        }

        List<String> filters() {
            return filters;
        }

        boolean subscribed(String topic) {
            for (String f : filters) {
                if (matches(f, topic)) return true;
            }
            return false;
        }

        void run() {
            try (Socket s = socket) {
                DataInputStream in = new DataInputStream(s.getInputStream());
                out = s.getOutputStream();
                while (running) {
                    int header = in.read();
                    if (header < 0) return;
                    byte[] body = new byte[remainingLength(in)];
                    in.readFully(body);
                    if (!handle(header >> 4, header & 0x0F, new Reader(body))) return;
                }
            } catch (IOException e) {
                // the client went away
            } finally {
                connections.remove(this);
            }
        }

        /** Handles one packet; false ends the connection. */
        private boolean handle(int type, int flags, Reader r) throws IOException {
            switch (type) {
                case 1 -> { // CONNECT
                    r.string(); // protocol name
                    r.u8(); // level
                    r.u8(); // connect flags
                    r.u16(); // keep-alive
                    connectedIds.add(r.string());
                    send(0x20, new byte[] {0, 0});
                }
                case 3 -> { // PUBLISH
                    int qos = (flags >> 1) & 3;
                    String topic = r.string();
                    int id = qos > 0 ? r.u16() : 0;
                    byte[] payload = r.rest();
                    if (qos == 1) send(0x40, id16(id));
                    if (qos == 2) send(0x50, id16(id));
                    route(topic, payload, (flags & 1) != 0);
                }
                case 6 -> send(0x70, id16(r.u16())); // PUBREL -> PUBCOMP
                case 8 -> { // SUBSCRIBE
                    int id = r.u16();
                    ByteArrayOutputStream ack = new ByteArrayOutputStream();
                    ack.writeBytes(id16(id));
                    List<String> added = new ArrayList<>();
                    while (r.more()) {
                        String filter = r.string();
                        r.u8(); // requested QoS; delivery is at QoS 0
                        if (!filters.contains(filter)) filters.add(filter);
                        added.add(filter);
                        ack.write(0);
                    }
                    send(0x90, ack.toByteArray());
                    List<Map.Entry<String, byte[]>> kept;
                    synchronized (retained) {
                        kept = new ArrayList<>(retained.entrySet());
                    }
                    for (Map.Entry<String, byte[]> e : kept) {
                        for (String filter : added) {
                            if (matches(filter, e.getKey())) {
                                deliver(e.getKey(), e.getValue(), true);
                                break;
                            }
                        }
                    }
                }
                case 10 -> { // UNSUBSCRIBE
                    int id = r.u16();
                    while (r.more()) filters.remove(r.string());
                    send(0xB0, id16(id));
                }
                case 12 -> { // PINGREQ
                    pings.incrementAndGet();
                    send(0xD0, new byte[0]);
                }
                case 14 -> { // DISCONNECT
                    return false;
                }
                default -> { // PUBACK, PUBREC, PUBCOMP from clients: nothing to do at QoS 0
                }
            }
            return true;
        }

        void deliver(String topic, byte[] payload, boolean retain) {
            byte[] name = topic.getBytes(StandardCharsets.UTF_8);
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            body.writeBytes(id16(name.length));
            body.writeBytes(name);
            body.writeBytes(payload);
            try {
                send(0x30 | (retain ? 1 : 0), body.toByteArray());
            } catch (IOException e) {
                close();
            }
        }

        private synchronized void send(int header, byte[] body) throws IOException {
            if (out == null) return;
            ByteArrayOutputStream packet = new ByteArrayOutputStream();
            packet.write(header);
            int length = body.length;
            do {
                int digit = length % 128;
                length /= 128;
                packet.write(length > 0 ? digit | 0x80 : digit);
            } while (length > 0);
            packet.writeBytes(body);
            out.write(packet.toByteArray());
            out.flush();
        }

        void close() {
            try {
                socket.close();
            } catch (IOException ignored) {
                // closing
            }
        }
    }

    private static int remainingLength(DataInputStream in) throws IOException {
        int value = 0;
        int multiplier = 1;
        int digit;
        do {
            digit = in.read();
            if (digit < 0) throw new EOFException();
            value += (digit & 0x7F) * multiplier;
            multiplier *= 128;
        } while ((digit & 0x80) != 0);
        return value;
    }

    private static byte[] id16(int value) {
        return new byte[] {(byte) (value >> 8), (byte) value};
    }

    /** Reads a packet's variable header and payload. */
    private static final class Reader {
        private final byte[] data;
        private int pos;

        Reader(byte[] data) {
            this.data = data;
        }

        int u8() {
            return data[pos++] & 0xFF;
        }

        int u16() {
            return (u8() << 8) | u8();
        }

        String string() {
            int length = u16();
            String s = new String(data, pos, length, StandardCharsets.UTF_8);
            pos += length;
            return s;
        }

        boolean more() {
            return pos < data.length;
        }

        byte[] rest() {
            byte[] rest = new byte[data.length - pos];
            System.arraycopy(data, pos, rest, 0, rest.length);
            pos = data.length;
            return rest;
        }
    }
}
