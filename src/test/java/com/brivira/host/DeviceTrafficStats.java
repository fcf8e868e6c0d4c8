/*
 * Gives tests a received-bytes counter for the app's HTTPS traffic. countReceivedBytes stores one
 * AtomicLong under KEY and makes Counting the default SSL socket factory. Counting connects a
 * plain socket whose input stream adds every byte read to that counter, then hands the socket to
 * the previous default factory to put TLS on top. getTotalRxBytes only reads the counter, so it
 * returns 0 until countReceivedBytes has run, and it counts only connections that use the default
 * factory after that point.
 */
package com.brivira.host;

import android.net.TrafficStats;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.atomic.AtomicLong;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTrafficStats;

/**
 * The host's TrafficStats: a device counts the bytes its apps receive, Robolectric's TrafficStats counts none. Once
 * countReceivedBytes() has run, the app's HTTPS connections go over sockets that count every byte read from them,
 * and getTotalRxBytes() reports that count. The count is kept in the system properties, so the copies of this class
 * in other Robolectric sandboxes share it.
 */
@Implements(TrafficStats.class)
public class DeviceTrafficStats extends ShadowTrafficStats {
    /**
     * The property's value is the AtomicLong object itself; java.util classes are shared by every
     * class loader, so the cast in getTotalRxBytes works in any sandbox.
     */
    private static final String KEY = "com.brivira.host.DeviceTrafficStats.received";

    @Implementation
    protected static long getTotalRxBytes() {
        Object count = System.getProperties().get(KEY);
        return count == null ? 0 : ((AtomicLong) count).get();
    }

    /** From now on the bytes the app receives over HTTPS are counted (once per JVM). */
    public static void countReceivedBytes() {
        // Locking on System.class, itself shared, makes the check and the put one step, so two
        // callers can never both wrap the factory and count each byte twice.
        synchronized (System.class) {
            if (System.getProperties().containsKey(KEY)) return;
            AtomicLong count = new AtomicLong();
            System.getProperties().put(KEY, count);
            // The previous default factory is kept as the TLS layer, so the TLS setup stays as it
            // was.
            HttpsURLConnection.setDefaultSSLSocketFactory(new Counting(HttpsURLConnection.getDefaultSSLSocketFactory(), count));
        }
    }

    /** TLS over a plain socket whose input counts what it reads. */
    private static final class Counting extends SSLSocketFactory {
        private final SSLSocketFactory tls;
        private final AtomicLong count;

        Counting(SSLSocketFactory tls, AtomicLong count) {
            this.tls = tls;
            this.count = count;
        }

        @Override
        public Socket createSocket() {
            // An unconnected plain socket; the TLS socket built over it reads the network through
            // this stream, so the count covers the encrypted bytes, handshake and record overhead
            // included, not just the decrypted payload.
            return new Socket() {
                @Override
                public InputStream getInputStream() throws IOException {
                    return new FilterInputStream(super.getInputStream()) {
                        @Override
                        public int read() throws IOException {
                            int b = super.read();
                            // read() returns -1 at end of stream, which is not a byte.
                            if (b >= 0) count.incrementAndGet();
                            return b;
                        }

                        @Override
                        public int read(byte[] b, int off, int len) throws IOException {
                            int n = super.read(b, off, len);
                            // n is -1 at end of stream and 0 when len is 0; only a positive count
                            // is added, e.g. a read of 512 bytes adds 512.
                            if (n > 0) count.addAndGet(n);
                            return n;
                        }
                    };
                }
            };
        }

        @Override
        public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
            // The wrapped factory puts TLS over s and reads through s's counting stream.
            return tls.createSocket(s, host, port, autoClose);
        }

        private Socket open(InetSocketAddress to, InetSocketAddress from) throws IOException {
            // Every address form ends here: the counting socket is bound when a local address is
            // given, connected with no timeout, then wrapped with TLS for the host name
            // (getHostString gives it without a reverse lookup) and closed together with the TLS
            // socket, as autoClose is true.
            Socket s = createSocket();
            if (from != null) s.bind(from);
            s.connect(to);
            return createSocket(s, to.getHostString(), to.getPort(), true);
        }

        @Override
        public Socket createSocket(String host, int port) throws IOException {
            return open(new InetSocketAddress(host, port), null);
        }

        @Override
        public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
            return open(new InetSocketAddress(host, port), new InetSocketAddress(localHost, localPort));
        }

        @Override
        public Socket createSocket(InetAddress host, int port) throws IOException {
            return open(new InetSocketAddress(host, port), null);
        }

        @Override
        public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
            return open(new InetSocketAddress(address, port), new InetSocketAddress(localAddress, localPort));
        }

        @Override
        public String[] getDefaultCipherSuites() {
            // Cipher suites come from the wrapped factory, which does the TLS.
            return tls.getDefaultCipherSuites();
        }

        @Override
        public String[] getSupportedCipherSuites() {
            return tls.getSupportedCipherSuites();
        }
    }
}
