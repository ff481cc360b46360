/*
 * Holds one pending tape write: the bytes to send, the command name, the result callback and a
 * writing flag, all kept in plain fields.
 */
package app.tape;

import java.util.Arrays;

import ble.callback.ResultCallback;

public class TapeSetting {
    private byte[] data;
    private ResultCallback callback;
    private boolean writing;
    private String command;

    public ResultCallback getCallback() {
        return callback;
    }

    public String getCommand() {
        return command;
    }

    public byte[] getData() {
        return data;
    }

    public boolean isWriting() {
        return writing;
    }



    public void setCommand(String command) {
        this.command = command;
    }

    public void setCallback(ResultCallback callback) {
        this.callback = callback;
    }

    /**
     * Stores the caller's array reference, so later changes to that array show up here.
     */
    public void setData(byte[] data) {
        this.data = data;
    }

    public void setWriting(boolean writing) {
        this.writing = writing;
    }

    @Override
    public String toString() {
        // Arrays.toString prints the bytes as signed decimals, so 0xFF shows as -1.
        return "TapeSetting{" +
                "data=" + Arrays.toString(data) +
                ", callback=" + callback +
                ", writing=" + writing +
                ", command=" + command +
                '}';
    }
}
