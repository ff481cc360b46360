package com.drarebex.senssuncloudv3.activity.smartband.setting.newyc;

import com.drarebex.senssuncloudv3.activity.smartband.setting.czjk.DevSmartBandForJeckInfoCameraSett;

/**
 * Remote-shutter camera of a YC band: the CZJK band's camera screen, which also takes the YC
 * band's shutter and exit commands (the band layer's "Command" bundles).
 */
public class DevSmartBandForNewYcInfoCameraSett extends DevSmartBandForJeckInfoCameraSett {
}
