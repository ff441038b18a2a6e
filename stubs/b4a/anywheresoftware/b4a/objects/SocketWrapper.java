// Part of the stand-in replacement of the B4A runtime (Network library), written from this project's callers.
package anywheresoftware.b4a.objects;

import android.util.Log;

import anywheresoftware.b4a.BA;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SocketWrapper {
	/** A UDP socket: receives on its own thread, sends on one shared background thread in order. */
	public static class UDPSocket {
		private static final ExecutorService sender = Executors.newSingleThreadExecutor(r -> {
			Thread thread = new Thread(r, "UDPSocket send");
			thread.setDaemon(true);
			return thread;
		});
		private DatagramSocket socket;
		private Thread receiver;

		/** Binds port on all addresses; with a buffer, raises <eventName>_packetarrived on the main thread. */
		public void Initialize(BA ba, String eventName, int port, int receiveBufferSize) throws IOException {
			DatagramSocket s = new DatagramSocket(null);
			s.setReuseAddress(true);
			s.bind(new InetSocketAddress(port));
			socket = s;
			if (receiveBufferSize <= 0)
				return;
			String event = eventName.toLowerCase(BA.cul) + "_packetarrived";
			receiver = new Thread(() -> {
				try {
					while (true) {
						UDPPacket packet = new UDPPacket();
						packet.packet = new DatagramPacket(new byte[receiveBufferSize], receiveBufferSize);
						s.receive(packet.packet);
						BA.handler.post(() -> ba.raiseEvent(this, event, packet));
					}
				} catch (IOException e) {
					if (!s.isClosed())
						Log.e("B4A", "UDP receive failed", e);
				}
			}, "UDPSocket receive " + port);
			receiver.setDaemon(true);
			receiver.start();
		}

		public void Send(UDPPacket packet) {
			DatagramSocket s = socket;
			sender.execute(() -> {
				try {
					packet.packet.setAddress(InetAddress.getByName(packet.host));
					s.send(packet.packet);
				} catch (IOException e) {
					Log.e("B4A", "UDP send failed", e);
				}
			});
		}

		/** Closes the socket; the port is free once the receiving thread has left receive. */
		public void Close() throws InterruptedException {
			if (socket != null)
				socket.close();
			if (receiver != null)
				receiver.join();
		}

		public static class UDPPacket {
			DatagramPacket packet;
			String host;

			/** A packet of data for host:port; the host is looked up when it is sent. */
			public void Initialize(byte[] data, String host, int port) {
				packet = new DatagramPacket(data, data.length);
				packet.setPort(port);
				this.host = host;
			}

			public byte[] getData() {
				return packet.getData();
			}

			public int getOffset() {
				return packet.getOffset();
			}

			public int getLength() {
				return packet.getLength();
			}
		}
	}
}
