package com.ss.bluetooth.ssenum;

/**
 * Keys of the parsers registered in DefaultParse.
 */
public enum ParseType {
    foundDevice, data, status, error, operation, scaleBody, scaleBaby, scaleKitchen, tap, height
}
