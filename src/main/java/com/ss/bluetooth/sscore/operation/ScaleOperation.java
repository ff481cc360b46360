/*
 * Base for every scale operation: it registers itself with OperationManager when constructed and
 * holds three callback tables, keyed by sent command, by persistent callback type and by name.
 * Subclasses fill them through the protected put methods, and readers fetch them through the
 * matching getters.
 */
package com.ss.bluetooth.sscore.operation;

import com.ss.bluetooth.callback.ICallback;
import com.ss.bluetooth.sscore.SdkPresenter;
import com.ss.bluetooth.sscore.blestate.BleConnectionContext;
import com.ss.bluetooth.sscore.blestate.BluetoothContext;
import com.ss.bluetooth.ssenum.CBType;
import com.ss.bluetooth.ssenum.cmd.SendCmd;

import java.util.HashMap;
import java.util.Map;

public abstract class ScaleOperation<T> implements IOperation {
    Map<SendCmd, ICallback> cmds = new HashMap<>();
    Map<CBType, ICallback> calls = new HashMap<>();
    Map<String, ICallback> nameCalls = new HashMap<>();
    public ScaleOperation(){
        register();
    }
    /**
     * True when the current context is not a BleConnectionContext, including when there is no
     * context, since instanceof on null is false.
     */
    protected boolean checkBle(){
        BluetoothContext context = SdkPresenter.getInstance().getContext();
        return !(context instanceof BleConnectionContext);
    }
    public ICallback getCallbackByName(String key) {
        return nameCalls.get(key);
    }

    public ICallback getCommandTypeCallback(SendCmd type) {
        return cmds.get(type);
    }

    public ICallback getPersistenceTypeCallback(CBType type) {
        return calls.get(type);
    }

    protected void putCallByName(String key,ICallback callback){
        nameCalls.put(key,callback);
    }

    protected void putCallback(CBType type,ICallback callback){
        calls.put(type,callback);
    }
    /**
     * Only one callback per command is kept; sending the same command again before its reply
     * replaces the first callback.
     */
    protected void putCmd(SendCmd type,ICallback callback){
        cmds.put(type,callback);
    }
    protected void register(){
        OperationManager.instance.register(this);
    }


    public void setWeightCallback(ICallback<T> callback) {
        putCallback(CBType.weight,callback);
    }
}
