/*
 * Builds a request listing the four target keys. A new instance is already filled, so callers only
 * need to create it.
 */
package com.drarebex.user.settting.model;

import com.drarebex.user.settting.cfg.SUserTargetCfg;

import java.util.ArrayList;
import java.util.List;

public class SUserGetTargetDTO {
    private List<SUserTargetCfg.SUserTargetData> data = new ArrayList<>();

    /**
     * Adds the keys in a fixed order (weight, fat, BMI, step), so a new object always starts with
     * exactly these four entries.
     */
    public SUserGetTargetDTO() {
        data.add(new SUserTargetCfg.SUserTargetData("targetWeight"));
        data.add(new SUserTargetCfg.SUserTargetData("targetFat"));
        data.add(new SUserTargetCfg.SUserTargetData("targetBmi"));
        data.add(new SUserTargetCfg.SUserTargetData("targetStep"));
    }

    public List<SUserTargetCfg.SUserTargetData> getData() {
        return data;
    }

    /**
     * Replaces the prefilled list, so the four default keys are lost unless the new list includes
     * them.
     */
    public void setData(List<SUserTargetCfg.SUserTargetData> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "SUserGetTargetDTO{" +
                "data=" + data +
                '}';
    }
}
