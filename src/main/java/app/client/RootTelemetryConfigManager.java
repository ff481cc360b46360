/*
 * Holds the current root telemetry configuration in one lazily created, process-wide instance, and
 * updates it under that instance's lock.
 */
package app.client;

import com.google.android.gms.common.internal.RootTelemetryConfiguration;

public final class RootTelemetryConfigManager
{
    private static RootTelemetryConfigManager instance;
    /**
     * Fallback configuration installed whenever an update passes null.
     */
    private static final RootTelemetryConfiguration defaultConfig = new RootTelemetryConfiguration(0, false, false, 0, 0);
    /**
     * Null until the first updateConfiguration call.
     */
    private RootTelemetryConfiguration configuration;

    private RootTelemetryConfigManager()
    {
    }

    /**
     * Synchronized on the class, so concurrent first callers share one instance.
     */
    public static synchronized RootTelemetryConfigManager getInstance()
    {
        if(instance == null)
            instance = new RootTelemetryConfigManager();
        return instance;
    }

    public final synchronized void updateConfiguration(RootTelemetryConfiguration configuration)
    {
        // A null update always resets to the default, even when the current configuration has a
        // higher version.
        if(configuration == null)
        {
            this.configuration = defaultConfig;
            return;
        }
        // Otherwise the new configuration wins only if its version is strictly higher. An
        // equal or lower value is ignored.
        if(this.configuration == null || this.configuration.getVersion() < configuration.getVersion())
            this.configuration = configuration;
    }

}
