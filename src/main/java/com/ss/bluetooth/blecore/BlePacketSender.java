/*
 * Splits outgoing data into chunks of at most 20 bytes, queued in packets, and writes them one at
 * a time. writeData enqueues and starts writing only when the queue was empty, and each
 * onCharacteristicWrite drops the confirmed head and writes the next chunk. The head of the queue
 * is the packet in flight, and both public methods synchronize on the instance around that shared
 * queue.
 */
package com.ss.bluetooth.blecore;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import java.util.Arrays;
import java.util.LinkedList;

/**
 * Writes a command longer than one BLE packet as 20-byte packets, each after the previous write
 * is confirmed (onCharacteristicWrite).
 */
public class BlePacketSender {
    private static final int PACKET_SIZE = 20;
    private final BluetoothGatt gatt;
    private final BluetoothGattCharacteristic characteristic;
    private final LinkedList<byte[]> packets = new LinkedList<>();

    public BlePacketSender(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        this.gatt = gatt;
        this.characteristic = characteristic;
    }

    public synchronized boolean writeData(byte[] data) {
        // A non-empty queue means a write is already in flight, so new chunks wait their turn. For
        // example, 45 bytes become chunks of 20, 20 and 5.
        boolean idle = packets.isEmpty();
        for (int i = 0; i < data.length; i += PACKET_SIZE) {
            packets.add(Arrays.copyOfRange(data, i, Math.min(data.length, i + PACKET_SIZE)));
        }
        // Returns true without writing when the data was queued behind an active write.
        return !idle || writeNext();
    }

    public synchronized void onCharacteristicWrite(int status) {
        if (packets.isEmpty()) {
            return;
        }
        // The head is the chunk whose write just finished. A failed status drops every remaining
        // chunk, including chunks queued by later writeData calls.
        packets.removeFirst();
        if (status != BluetoothGatt.GATT_SUCCESS) {
            packets.clear();
            return;
        }
        writeNext();
    }

    private boolean writeNext() {
        // Peeks rather than polls, so the packet stays at the head until its write is confirmed.
        // An empty queue counts as success, and a write that cannot be started clears the whole
        // queue.
        byte[] packet = packets.peekFirst();
        if (packet == null) {
            return true;
        }
        characteristic.setValue(packet);
        boolean started = gatt.writeCharacteristic(characteristic);
        if (!started) {
            packets.clear();
        }
        return started;
    }
}
