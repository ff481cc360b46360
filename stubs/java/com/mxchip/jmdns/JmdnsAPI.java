// Stand-in for MXCHIP's mDNS helper (com.mxchip.jmdns.JmdnsAPI), which no registry serves: discovers the services of
// a type on the local network with the platform's NsdManager, resolves each, and reports all found so far as a
// JSON array of {"Name", "IP", "Port", "allInfo"}; allInfo is the TXT record as "key=value" pairs, ID first.
package com.mxchip.jmdns;

import android.content.Context;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;

public class JmdnsAPI {
    private static final String TAG = "JmdnsAPI";
    private final NsdManager mNsd;
    private final Handler mMain = new Handler(Looper.getMainLooper());
    private NsdManager.DiscoveryListener mDiscovery;
    private JSONArray mFound = new JSONArray();

    public JmdnsAPI(Context context) {
        mNsd = (NsdManager) context.getApplicationContext().getSystemService(Context.NSD_SERVICE);
    }

    /** serviceType as in mDNS, e.g. "_easylink._tcp.local."; the listener is called on the main thread. */
    public void startMdnsService(String serviceType, final JmdnsListener listener) {
        stopMdnsService();
        mFound = new JSONArray();
        String type = serviceType.endsWith(".local.") ? serviceType.substring(0, serviceType.length() - 7) : serviceType;
        mDiscovery = new NsdManager.DiscoveryListener() {
            @Override
            public void onServiceFound(NsdServiceInfo service) {
                mNsd.resolveService(service, new NsdManager.ResolveListener() {
                    @Override
                    public void onResolveFailed(NsdServiceInfo info, int errorCode) {
                        Log.w(TAG, "resolve failed " + info.getServiceName() + ": " + errorCode);
                    }

                    @Override
                    public void onServiceResolved(NsdServiceInfo info) {
                        final JSONArray found;
                        try {
                            found = add(info);
                        } catch (JSONException e) {
                            Log.w(TAG, e);
                            return;
                        }
                        mMain.post(() -> listener.onJmdnsFind(found));
                    }
                });
            }

            @Override
            public void onServiceLost(NsdServiceInfo service) {
            }

            @Override
            public void onDiscoveryStarted(String serviceType) {
            }

            @Override
            public void onDiscoveryStopped(String serviceType) {
            }

            @Override
            public void onStartDiscoveryFailed(String serviceType, int errorCode) {
                Log.w(TAG, "discovery failed: " + errorCode);
            }

            @Override
            public void onStopDiscoveryFailed(String serviceType, int errorCode) {
            }
        };
        mNsd.discoverServices(type, NsdManager.PROTOCOL_DNS_SD, mDiscovery);
    }

    private synchronized JSONArray add(NsdServiceInfo info) throws JSONException {
        StringBuilder all = new StringBuilder();
        Map<String, byte[]> attributes = info.getAttributes();
        if (attributes.containsKey("ID")) all.append("ID=").append(text(attributes.get("ID")));
        for (Map.Entry<String, byte[]> attribute : attributes.entrySet()) {
            if (!"ID".equals(attribute.getKey())) all.append(attribute.getKey()).append('=').append(text(attribute.getValue()));
        }
        JSONObject device = new JSONObject();
        device.put("Name", info.getServiceName());
        device.put("IP", info.getHost() == null ? "" : info.getHost().getHostAddress());
        device.put("Port", info.getPort());
        device.put("allInfo", all.toString());
        mFound.put(device);
        return new JSONArray(mFound.toString());
    }

    private static String text(byte[] value) {
        return value == null ? "" : new String(value, StandardCharsets.UTF_8);
    }

    public void stopMdnsService() {
        if (mDiscovery != null) {
            try {
                mNsd.stopServiceDiscovery(mDiscovery);
            } catch (IllegalArgumentException ignored) {
                // discovery had already stopped
            }
            mDiscovery = null;
        }
    }
}
