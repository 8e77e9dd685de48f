/*
 * Supplies the sockets for an Apache HttpClient HTTPS connection, building them from its own TLS
 * context instead of the inherited one. The constructor first gives the trust store to the parent,
 * then builds trust managers from the same store and initialises the context with them. Both
 * createSocket overrides then draw from that context's socket factory.
 */
package com.brivavan.weibo;

import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class SSLSocketFactoryEx extends SSLSocketFactory {

	/**
	 * Shared by both createSocket overrides, so every socket from this factory uses the trust
	 * managers set in the constructor.
	 */
	private SSLContext sslContext = SSLContext.getInstance("TLS");

	public SSLSocketFactoryEx(KeyStore truststore)
			throws NoSuchAlgorithmException, KeyManagementException,
			KeyStoreException, UnrecoverableKeyException {
		super(truststore);

		// Server certificates are checked against the given trust store (system default when null)
		TrustManagerFactory tmf = TrustManagerFactory
				.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		tmf.init(truststore);

		// Null key managers and a null random source leave those to the JSSE provider's defaults;
		// only the trust managers are chosen here.
		sslContext.init(null, tmf.getTrustManagers(), null);
	}

	@Override
	public Socket createSocket(Socket socket, String host, int port,
			boolean autoClose) throws IOException, UnknownHostException {
		// Layers TLS over an already connected socket; autoClose decides whether closing the TLS
		// socket also closes the socket beneath it.
		return sslContext.getSocketFactory().createSocket(socket, host, port,
				autoClose);
	}

	@Override
	public Socket createSocket() throws IOException {
		// Returns an unconnected socket that the caller connects later.
		return sslContext.getSocketFactory().createSocket();
	}
}
