/*
 * Keeps one shared list of live scale operations, plus a keyed map whose entries are re-added to
 * the list on every keyed register or unregister. Each list change asks the current Bluetooth
 * context, if there is one, to register operations for its device again.
 */
package com.ss.bluetooth.sscore.operation;

import com.ss.bluetooth.sscore.SdkPresenter;
import com.ss.bluetooth.sscore.blestate.BluetoothContext;
import com.ss.bluetooth.ssenum.OpType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public enum OperationManager {
    instance;
    final List<ScaleOperation> ops = new ArrayList<>();
    final Map<String,ScaleOperation> map = new HashMap<>();

    /**
     * Removing first moves an operation that is already listed to the end instead of listing it
     * twice.
     */
    public void register(ScaleOperation operation){
        if(ops.contains(operation)){
            ops.remove(operation);
        }
        ops.add(operation);
        updateContextOps();
    }
    public void register(String key,ScaleOperation operation){
        map.put(key,operation);
        for (ScaleOperation value : map.values()) {
            register(value);
        }
    }
    private void updateContextOps(){
        BluetoothContext context = SdkPresenter.getInstance().getContext();
        if(context==null)return;
        context.registerOperation(context.getDevice());
    }
    public void destroy(){
        ops.clear();
    }

    public List<ScaleOperation> getOps() {
        return ops;
    }

    /**
     * Falls back to OpType.none when there is no context or the context has no type.
     */
    public OpType getType(){
        BluetoothContext context = SdkPresenter.getInstance().getContext();
        OpType s = OpType.none;
        if(context==null)return s;
        if(context.getOpType()!=null){
            s =context.getOpType();
        }
        return s;
    }
    /**
     * Clears the whole list first, so operations added without a key are not restored; only the
     * remaining keyed ones come back.
     */
    public void unRegister(String key){
        destroy();
        map.remove(key);
        for (ScaleOperation value : map.values()) {
            register(value);
        }
    }
}
