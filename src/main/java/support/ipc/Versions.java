package support.ipc;

/**
 * Holds version constants: a supported-version list and the current version, 2.
 */
public abstract class Versions {
    private static final int[] SUPPORTED_VERSIONS = new int[]{1, 2};
    public static final int SUPPORTED_VERSION = 2;
}
