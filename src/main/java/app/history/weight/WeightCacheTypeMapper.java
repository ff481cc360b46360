/*
 * Maps each history weight metric to the weight cache module's constant of the same name, one case
 * per metric. A metric with no case maps to null.
 */
package app.history.weight;

import com.cynorel.movinglife.ui.home.history.constant.HistoryWeightType;
import com.drarebex.weight.data.cache.SWeightCacheType;

public abstract class WeightCacheTypeMapper {

    /**
     * Unlike the circumference mapping, names match one to one here. A metric added to the history
     * enum needs a case in this switch, or it maps to null without any error.
     */
    public static SWeightCacheType toCacheType(HistoryWeightType type) {
        SWeightCacheType cacheType = null;
        // A null type throws NullPointerException at the switch before any case runs.
        switch (type) {
            case MUSCLE_RATE:
                cacheType = SWeightCacheType.MUSCLE_RATE;
                break;
            case WATER_RATE:
                cacheType = SWeightCacheType.WATER_RATE;
                break;
            case FAT_RATE:
                cacheType = SWeightCacheType.FAT_RATE;
                break;
            case BONE:
                cacheType = SWeightCacheType.BONE;
                break;
            case BONE_MUSCLE:
                cacheType = SWeightCacheType.BONE_MUSCLE;
                break;
            case PROTEIN:
                cacheType = SWeightCacheType.PROTEIN;
                break;
            case SUB_FAT:
                cacheType = SWeightCacheType.SUB_FAT;
                break;
            case VISCERAL_FAT:
                cacheType = SWeightCacheType.VISCERAL_FAT;
                break;
            case BMI:
                cacheType = SWeightCacheType.BMI;
                break;
            case BODY_AGE:
                cacheType = SWeightCacheType.BODY_AGE;
                break;
            case BMR:
                cacheType = SWeightCacheType.BMR;
                break;
            case AMR:
                cacheType = SWeightCacheType.AMR;
                break;
            case WEIGHT:
                cacheType = SWeightCacheType.WEIGHT;
                break;
            case LEAN_BODY_MASS:
                cacheType = SWeightCacheType.LEAN_BODY_MASS;
                break;
            case MUSCLE_STORAGE_LEVEL:
                cacheType = SWeightCacheType.MUSCLE_STORAGE_LEVEL;
                break;
            case CI:
                cacheType = SWeightCacheType.CI;
                break;
        }
        // Null only when none of the sixteen cases matched, so callers must handle a null result.
        return cacheType;
    }
}
