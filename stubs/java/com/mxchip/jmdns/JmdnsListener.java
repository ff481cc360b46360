// Stand-in for MXCHIP's mDNS helper (com.mxchip.jmdns), which no registry serves: hears the devices found so far.
package com.mxchip.jmdns;

import org.json.JSONArray;

public interface JmdnsListener {
    void onJmdnsFind(JSONArray devices);
}
