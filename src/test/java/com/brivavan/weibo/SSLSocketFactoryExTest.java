/*
 * Checks that SSLSocketFactoryEx trusts a server according to the KeyStore it is given. A local
 * TLS server presents the self-signed key from server.p12. A handshake through the factory must
 * succeed when that same store is the trust store, and must fail with SSLException when the trust
 * store is empty.
 */
package com.brivavan.weibo;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLSocket;

@RunWith(RobolectricTestRunner.class)
public class SSLSocketFactoryExTest {
	/** server.p12: a key and self-signed certificate for CN=localhost, made with the JDK's keytool. */
	private static KeyStore serverStore() throws Exception {
		KeyStore store = KeyStore.getInstance("PKCS12");
		try (InputStream in = SSLSocketFactoryExTest.class.getResourceAsStream("/server.p12")) {
			store.load(in, "changeit".toCharArray());
		}
		return store;
	}

	private static void handshake(KeyStore trusted) throws Exception {
		KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keys.init(serverStore(), "changeit".toCharArray());
		SSLContext context = SSLContext.getInstance("TLS");
		// Null trust managers and a null random source take the JDK defaults, since the server
		// only needs its own key.
		context.init(keys.getKeyManagers(), null, null);
		// Port 0 on loopback with a backlog of 1, enough for the single client.
		try (SSLServerSocket server = (SSLServerSocket) context.getServerSocketFactory().createServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			Thread accept = new Thread(() -> {
				// The accept thread drives the server side. When the client rejects the
				// certificate the server handshake throws IOException, which is ignored so that
				// the failure surfaces on the client.
				try (SSLSocket accepted = (SSLSocket) server.accept()) {
					accepted.startHandshake();
				} catch (IOException expectedWhenUntrusted) {
				}
			});
			accept.start();
			// The no-argument createSocket gives an unconnected socket, so connect and the
			// handshake both run under the test's 5000 ms limits.
			try (SSLSocket socket = (SSLSocket) new SSLSocketFactoryEx(trusted).createSocket()) {
				assertFalse(socket.isConnected());
				socket.connect(new InetSocketAddress(InetAddress.getLoopbackAddress(), server.getLocalPort()), 5000);
				socket.setSoTimeout(5000);
				socket.startHandshake();
			} finally {
				// Joining in finally makes a failed handshake still wait up to 5000 ms for the
				// server thread before the server socket closes.
				accept.join(5000);
			}
		}
	}

	@Test
	public void handshakeNeedsTheServerInTheTrustStore() throws Exception {
		handshake(serverStore());
		KeyStore empty = KeyStore.getInstance("PKCS12");
		// Loading with null makes an empty store that trusts nothing.
		empty.load(null, null);
		assertThrows(SSLException.class, () -> handshake(empty));
	}
}
