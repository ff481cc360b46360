/*
 * Probes for two classes by name when the class loads. Reports true only when libcore.io.Memory
 * exists and Robolectric does not.
 */
package com.google.android.gms.internal.fitness;

abstract class PlatformChecker {
	private static final boolean isRobolectric;
	private static final Class memoryClass;

	static {
		memoryClass = loadClassOrNull("libcore.io.Memory");
		isRobolectric = (loadClassOrNull("org.robolectric.Robolectric") != null);
	}

	static boolean isAndroidMemoryAvailable() {
		return (PlatformChecker.memoryClass != null) && !PlatformChecker.isRobolectric;
	}

	private static Class<?> loadClassOrNull(final String name) {
		try {
			return Class.forName(name);
		} catch (final Throwable e) {
			return null;
		}
	}
}
