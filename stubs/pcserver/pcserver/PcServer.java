// Stand-in for the PC server program, which runs on the user's PC and drives its keyboard and mouse
// from the app's messages: this one only prints each message and answers with its version.
// Start it alone with: java stubs/pcserver/pcserver/PcServer.java [version]
package pcserver;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class PcServer implements Runnable {
    public static final int PORT = 62108;
    public static final int ANSWER_PORT = 62106;

    /** Each message as it arrived, "<text>|<n>". */
    public final BlockingQueue<String> received = new LinkedBlockingQueue<String>();
    private final DatagramSocket socket;
    private final String version;

    public PcServer(String version) throws IOException {
        this.version = version;
        // The app's own sending socket holds this port on all addresses of the same machine.
        socket = new DatagramSocket(null);
        socket.setReuseAddress(true);
        socket.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT));
    }

    public void run() {
        byte[] buffer = new byte[1000];
        while (!socket.isClosed()) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                socket.receive(packet);
                // The app sends UTF-16 with a byte order mark, "<text>|<n>" with n rolling 0-9.
                String message = new String(packet.getData(), packet.getOffset(), packet.getLength(), StandardCharsets.UTF_16);
                int bar = message.lastIndexOf('|');
                System.out.println(message.substring(0, bar) + "    #" + message.substring(bar + 1));
                received.add(message);
                byte[] answer = ("PCServer:" + version).getBytes(StandardCharsets.UTF_8);
                socket.send(new DatagramPacket(answer, answer.length, packet.getAddress(), ANSWER_PORT));
            } catch (IOException e) {
                return;
            }
        }
    }

    public void close() {
        socket.close();
    }

    public static void main(String[] args) throws IOException {
        new PcServer(args.length > 0 ? args[0] : "6").run();
    }
}
