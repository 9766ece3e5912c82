/*
 * Plugs a JDK name resolver into the test run. get reads the hosts table once, then each lookup
 * checks in order: the main-looper thread, the offline flag, the table, and finally the built-in
 * resolver. Reverse lookups go straight to the built-in resolver.
 */
package com.project.huntingjob;

import android.os.Looper;
import android.os.NetworkOnMainThreadException;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.net.spi.InetAddressResolver;
import java.net.spi.InetAddressResolverProvider;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Stream;

/**
 * The device's rule for apps that target API 11 or later: network on the UI thread throws
 * NetworkOnMainThreadException. Here a host name looked up on the main looper's thread throws it.
 * Elsewhere the names in the hosts file that surefire's argLine names (stubs/hosts) resolve to its
 * addresses, and other names through the JDK's own resolver. The JDK loads this class through
 * META-INF/services; address-cache.security turns the address caches off, so that each request looks up.
 * While offline is set no name resolves, as on a phone without a network.
 */
public class UiThreadNetworkPolicy extends InetAddressResolverProvider {
	/**
	 * Static because the JDK creates the provider itself, and volatile so that a flag set by the
	 * test thread is seen by lookups on server or task threads.
	 */
	static volatile boolean offline;

	@Override
	public InetAddressResolver get(Configuration configuration) {
		InetAddressResolver system = configuration.builtinResolver();
		Map<String, InetAddress> hosts = new HashMap<>();
		try {
			// An unset property makes Path.of(null) throw, and a read failure surfaces as
			// UncheckedIOException the first time the JDK asks for a resolver.
			for (String line : Files.readAllLines(Path.of(System.getProperty("huntingjob.hosts.file")))) {
				String[] entry = line.trim().split("\\s+");
				// Only lines with exactly two fields count, so a line with aliases or a blank line
				// is skipped; a later line for the same name replaces an earlier one.
				if (!line.startsWith("#") && entry.length == 2) {
					// getByName on a literal address parses it without a lookup; wrapping its
					// bytes in getByAddress makes the returned address carry the host name.
					hosts.put(entry[1], InetAddress.getByAddress(entry[1], InetAddress.getByName(entry[0]).getAddress()));
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return new InetAddressResolver() {
			@Override
			public Stream<InetAddress> lookupByName(String host, LookupPolicy policy) throws UnknownHostException {
				// The main-thread check comes first, so even while offline a UI-thread lookup
				// throws NetworkOnMainThreadException; before Robolectric sets a main looper, the
				// check is skipped.
				if (Looper.getMainLooper() != null && Looper.getMainLooper().isCurrentThread()) {
					throw new NetworkOnMainThreadException();
				}
				if (offline) {
					throw new UnknownHostException(host);
				}
				return hosts.containsKey(host) ? Stream.of(hosts.get(host)) : system.lookupByName(host, policy);
			}

			@Override
			public String lookupByAddress(byte[] address) throws UnknownHostException {
				return system.lookupByAddress(address);
			}
		};
	}

	@Override
	public String name() {
		return "ui-thread network policy";
	}
}
