/*
 * Holds one body-composition result as a mutable Parcelable bean: the measured inputs (weight, six
 * impedance readings, device mode, user), the computed metrics, per-segment fat and muscle values,
 * their standard ratios, and a SWeightAnalysisRange band for many of them. Most float setters do
 * not store the caller's value but the value returned by BodyAnalysisHelper.roundFloat with a
 * fixed precision argument, while impedances, ints, flags, enums and range objects are stored as
 * given. writeToParcel and the Parcel constructor walk the same field sequence with matching
 * types, so any field change must be made to both together. Beyond accessors, matchCircumference
 * packs body measurements into a Circumference, calls the native Myndk estimator with the user's
 * profile and the stored bodyType, and maps the returned code to a state enum.
 */
package com.drarebex.weight.analysis.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.example.jnipack.Circumference;
import com.example.jnipack.Myndk;
import com.drarebex.weight.analysis.model.constant.SWeightAnalysisDeviceType;
import com.drarebex.weight.analysis.model.constant.SWeightAnalysisMatchCircumferenceState;

import analysis.util.BodyAnalysisHelper;

/**
 * Nothing here validates input: each getter returns the Java default (0, 0.0f, false or null)
 * until its setter or the Parcel constructor has run, with algVersion as the only field given an
 * initial value.
 */
public class SWeightAnalysis implements Parcelable {

	/**
	 * Android's Parcelable contract looks up this static CREATOR by name when unparcelling;
	 * createFromParcel hands the whole job to the Parcel constructor, so the read order is defined
	 * in one place only.
	 */
	public static final Creator<SWeightAnalysis> CREATOR = new Creator<SWeightAnalysis>() {
		@Override
		public SWeightAnalysis createFromParcel(Parcel in) {
			return new SWeightAnalysis(in);
		}

		@Override
		public SWeightAnalysis[] newArray(int size) {
			// Used by the framework when unparcelling arrays of this type; the returned array has
			// the requested length and every slot is null until filled.
			return new SWeightAnalysis[size];
		}
	};

	/**
	 * 获取算法版本号
	 * 
	 * @return
	 */
	public String getAlgVersion() {
		// The field can still be null despite its "" initializer, because setAlgVersion accepts
		// null and the Parcel constructor stores whatever readString returns; this branch means
		// callers always receive a non-null string.
		if (algVersion == null) {
			return "";
		} else {
			return algVersion;
		}
	}

	/**
	 * Travels near the end of the Parcel as a string, immediately before algCode, and is printed
	 * in quotes by toString.
	 */
	private String algVersion = "";
	/**
	 * 算法代码
	 */
	private int algCode;

	/**
	 * Stored exactly as set; it is the very first value written to the Parcel, as one byte holding
	 * 1 for true and 0 for false.
	 */
	private boolean isCheckExternalValue;

	/**
	 * 表示当前是哪种设备模式
	 */
	private SWeightAnalysisDeviceType deviceType;

	/**
	 * 范围类型
	 */
	private SWeightAnalysisDeviceType rangeType;

	/**
	 * Plain int kept as given; in the Parcel it follows the two enum ordinals for deviceType and
	 * rangeType.
	 */
	private int deviceAlgType;

	/**
	 * Stored by reference in setUser and parcelled with writeParcelable; this class has no getter
	 * for it, and matchCircumference works from its own user argument rather than from this field.
	 */
	private SWeightAnalysisUser user;

	/**
	 * setWeight rounds with precision argument 2, whereas most body metrics in this class use 1.
	 */
	private float weight;

	/**
	 * The only impedance declared as double: writeToParcel uses writeDouble and the constructor
	 * readDouble for it, so changing its type means changing both calls, or every field after it
	 * is read from the wrong position.
	 */
	private double lfRfImpedance;
	/**
	 * These float impedances are kept unrounded by their setters and are parcelled in this
	 * declaration order, straight after lfRfImpedance.
	 */
	private float lhRhImpedance;
	private float lhLfImpedance;
	private float lhRfImpedance;
	private float rhLfImpedance;
	private float rhRfImpedance;

	/**
	 * Parcelled through writeParcelable and restored with the SWeightAnalysisHtImpedance class
	 * loader; a null value is written as null and comes back as null.
	 */
	private SWeightAnalysisHtImpedance htImpedance;

	/**
	 * Float metrics in this block pass through roundFloat with precision argument 1 in their
	 * setters, except bmr, amr and bodyScore, which use 0; bodyAge is cast to int instead, and
	 * bodyType, limits and heartRate are stored as given.
	 */
	private float bmi;
	private float fat;
	private float fatWeight;
	private float moisture;
	private float moistureWeight;
	private float muscle;
	private float muscleWeight;
	private float bone;
	private float boneWeight;
	private float bmr;
	private float amr;
	private float protein;
	private float proteinWeight;
	private float boneMuscle;
	private float boneMuscleWeight;
	private float subFat;
	private float subFatWeight;
	private float bodyScore;
	private float visceralFat;
	/**
	 * Declared float but only ever holds a whole number when set through setBodyAge, because that
	 * setter truncates with an int cast first.
	 */
	private float bodyAge;
	/**
	 * Besides being reported, this value is the third argument of the native shape estimate in
	 * matchCircumference, so it must be set before that method is called.
	 */
	private int bodyType;
	private float leanBodyMass;
	/**
	 * Flag kept as given; the Parcel carries it as one byte, and on reading any nonzero byte
	 * counts as true.
	 */
	private boolean limits;
	private float boneSalt;
	private float boneSaltRate;
	/**
	 * Kept as an int with no rounding and written with writeInt between boneSaltRate and ci, so
	 * its type is part of the Parcel layout.
	 */
	private int heartRate;
	private float ci;
	private float smi;
	private float muscleStorageLevel;

	/**
	 * Reference bands for the metrics above; each setter stores the passed object itself, so later
	 * changes made to that object through another reference are seen here, and each band is
	 * parcelled on its own in this declaration order.
	 */
	private SWeightAnalysisRange weightRange;
	private SWeightAnalysisRange bmiRange;
	private SWeightAnalysisRange fatWeightRange;
	private SWeightAnalysisRange fatRange;
	private SWeightAnalysisRange moistureRange;
	private SWeightAnalysisRange boneMuscleRange;
	private SWeightAnalysisRange boneRange;
	private SWeightAnalysisRange proteinRange;
	private SWeightAnalysisRange muscleRange;
	private SWeightAnalysisRange subFatRange;
	private SWeightAnalysisRange leanBodyMassRange;
	private SWeightAnalysisRange boneWeightRange;
	private SWeightAnalysisRange boneMuscleWeightRange;
	private SWeightAnalysisRange muscleWeightRange;
	private SWeightAnalysisRange moistureWeightRange;
	private SWeightAnalysisRange proteinWeightRange;
	private SWeightAnalysisRange subFatWeightRange;
	private SWeightAnalysisRange visceralFatRange;
	private SWeightAnalysisRange bodyScoreRange;
	private SWeightAnalysisRange bmrRange;
	private SWeightAnalysisRange boneSaltRange;
	private SWeightAnalysisRange boneSaltRateRange;
	private SWeightAnalysisRange ciRange;
	private SWeightAnalysisRange heartRateRange;
	private SWeightAnalysisRange muscleStorageLevelRange;

	/**
	 * standardWeight and weightControl are rounded with precision argument 2 by their setters;
	 * muscleControl, fatControl and the five segment fat values below use 1.
	 */
	private float standardWeight;
	private float muscleControl;
	private float weightControl;
	private float fatControl;
	private float fatLeftArm;
	private float fatRightArm;
	private float fatLeftLeg;
	private float fatRightLeg;
	private float fatTrunk;

	/**
	 * Public, unlike the surrounding fields: code that assigns them directly bypasses the
	 * precision-1 rounding that their setters apply, and those raw values are then parcelled and
	 * printed as they are.
	 */
	public float fatWeightTrunk;
	public float fatWeightLeftLeg;
	public float fatWeightRightLeg;
	public float fatWeightLeftArm;
	public float fatWeightRightArm;

	/**
	 * Per-segment muscle masses, each rounded with precision argument 1 by its setter and
	 * parcelled in the order left arm, right arm, left leg, right leg, trunk.
	 */
	private float muscleWeightLeftArm;
	private float muscleWeightRightArm;
	private float muscleWeightLeftLeg;
	private float muscleWeightRightLeg;
	private float muscleWeightTrunk;

	/**
	 * Segment fat ratios against a standard; each setter rounds with precision argument 1, and
	 * writeToParcel emits them in trunk, left leg, right leg, left arm, right arm order.
	 */
	private float fatTrunkStandardRatio;
	private float fatLeftLegStandardRatio;
	private float fatRightLegStandardRatio;
	private float fatLeftArmStandardRatio;
	private float fatRightArmStandardRatio;

	/**
	 * Muscle counterparts of the fat ratios above, rounded the same way and parcelled in the same
	 * trunk-first order.
	 */
	private float muscleTrunkStandardRatio;
	private float muscleLeftLegStandardRatio;
	private float muscleRightLegStandardRatio;
	private float muscleLeftArmStandardRatio;
	private float muscleRightArmStandardRatio;

	/**
	 * Bands for the segment ratios; in the Parcel these ten objects come after all float ratios,
	 * arms first for each of fat and muscle.
	 */
	private SWeightAnalysisRange fatLeftArmStandardRatioRange;
	private SWeightAnalysisRange fatRightArmStandardRatioRange;
	private SWeightAnalysisRange fatTrunkStandardRatioRange;
	private SWeightAnalysisRange fatLeftLegStandardRatioRange;
	private SWeightAnalysisRange fatRightLegStandardRatioRange;

	private SWeightAnalysisRange muscleLeftArmStandardRatioRange;
	private SWeightAnalysisRange muscleRightArmStandardRatioRange;
	private SWeightAnalysisRange muscleTrunkStandardRatioRange;
	private SWeightAnalysisRange muscleLeftLegStandardRatioRange;
	private SWeightAnalysisRange muscleRightLegStandardRatioRange;

	/**
	 * Opaque payload set through setPrivateResult; it is printed by toString but never written to
	 * or read from the Parcel, so an unparcelled copy always holds null here.
	 */
	private Object privateResult;

	/**
	 * Same handling as privateResult: accepted as any Object, shown by toString, left out of the
	 * Parcel and therefore null after a round trip.
	 */
	private Object privateStandard;

	public SWeightAnalysisRange getBmrRange() {
		return bmrRange;
	}

	public int getAlgCode() {
		return algCode;
	}

	public float getAmr() {
		return amr;
	}

	public float getBmi() {
		return bmi;
	}

	public SWeightAnalysisRange getBmiRange() {
		return bmiRange;
	}

	public float getBmr() {
		return bmr;
	}

	public float getBodyAge() {
		return bodyAge;
	}

	public float getBodyScore() {
		return bodyScore;
	}

	public SWeightAnalysisRange getBodyScoreRange() {
		return bodyScoreRange;
	}

	public float getBone() {
		return bone;
	}

	public int getBodyType() {
		return bodyType;
	}

	public float getBoneMuscle() {
		return boneMuscle;
	}

	public SWeightAnalysisRange getBoneMuscleRange() {
		return boneMuscleRange;
	}

	public SWeightAnalysisRange getBoneMuscleWeightRange() {
		return boneMuscleWeightRange;
	}

	public float getBoneMuscleWeight() {
		return boneMuscleWeight;
	}

	public SWeightAnalysisRange getBoneRange() {
		return boneRange;
	}

	public float getBoneWeight() {
		return boneWeight;
	}

	/**
	 * @return 骨盐量范围
	 */
	public SWeightAnalysisRange getBoneSaltRange() {
		return boneSaltRange;
	}

	/**
	 * @return 骨盐量
	 */
	public float getBoneSalt() {
		return boneSalt;
	}

	/**
	 * @return 骨盐率
	 */
	public float getBoneSaltRate() {
		return boneSaltRate;
	}

	/**
	 * @return 骨盐率范围
	 */
	public SWeightAnalysisRange getBoneSaltRateRange() {
		return boneSaltRateRange;
	}

	public float getCi() {
		return ci;
	}

	public SWeightAnalysisRange getBoneWeightRange() {
		return boneWeightRange;
	}

	public SWeightAnalysisRange getCiRange() {
		return ciRange;
	}

	public SWeightAnalysisDeviceType getDeviceType() {
		return deviceType;
	}

	public int getDeviceAlgType() {
		return deviceAlgType;
	}

	public float getFat() {
		return fat;
	}

	public float getFatControl() {
		return fatControl;
	}

	public float getFatRightLeg() {
		return fatRightLeg;
	}

	public float getFatLeftLeg() {
		return fatLeftLeg;
	}

	public float getFatLeftArm() {
		return fatLeftArm;
	}

	public float getFatLeftArmStandardRatio() {
		return fatLeftArmStandardRatio;
	}

	public SWeightAnalysisRange getFatLeftArmStandardRatioRange() {
		return fatLeftArmStandardRatioRange;
	}

	public float getFatLeftLegStandardRatio() {
		return fatLeftLegStandardRatio;
	}

	public SWeightAnalysisRange getFatLeftLegStandardRatioRange() {
		return fatLeftLegStandardRatioRange;
	}

	public float getFatRightArm() {
		return fatRightArm;
	}

	public SWeightAnalysisRange getFatRange() {
		return fatRange;
	}

	public float getFatRightArmStandardRatio() {
		return fatRightArmStandardRatio;
	}

	public SWeightAnalysisRange getFatRightArmStandardRatioRange() {
		return fatRightArmStandardRatioRange;
	}

	public float getFatTrunkStandardRatio() {
		return fatTrunkStandardRatio;
	}

	public SWeightAnalysisRange getFatRightLegStandardRatioRange() {
		return fatRightLegStandardRatioRange;
	}

	public float getFatRightLegStandardRatio() {
		return fatRightLegStandardRatio;
	}

	public float getFatTrunk() {
		return fatTrunk;
	}

	public SWeightAnalysisRange getFatTrunkStandardRatioRange() {
		return fatTrunkStandardRatioRange;
	}

	public float getFatWeightLeftArm() {
		return fatWeightLeftArm;
	}

	public float getFatWeightLeftLeg() {
		return fatWeightLeftLeg;
	}

	public SWeightAnalysisRange getFatWeightRange() {
		return fatWeightRange;
	}

	public float getFatWeightRightArm() {
		return fatWeightRightArm;
	}

	public float getFatWeightRightLeg() {
		return fatWeightRightLeg;
	}

	public float getFatWeightTrunk() {
		return fatWeightTrunk;
	}

	public int getHeartRate() {
		return heartRate;
	}

	/**
	 * Returns the stored reference itself, so changes made through it alter this result.
	 */
	public SWeightAnalysisHtImpedance getHtImpedance() {
		return htImpedance;
	}

	public float getLeanBodyMass() {
		return leanBodyMass;
	}

	public SWeightAnalysisRange getLeanBodyMassRange() {
		return leanBodyMassRange;
	}

	public float getLhLfImpedance() {
		return lhLfImpedance;
	}

	public double getLfRfImpedance() {
		return lfRfImpedance;
	}

	public float getLhRfImpedance() {
		return lhRfImpedance;
	}

	public float getLhRhImpedance() {
		return lhRhImpedance;
	}

	@Override
	public int describeContents() {
		// Zero tells the framework that no file descriptors are among the parcelled contents.
		return 0;
	}

	public void setMuscle(float muscle) {
		// Stores what roundFloat returns for precision 1 rather than the raw argument, so
		// getMuscle may not equal the value passed in.
		this.muscle = BodyAnalysisHelper.roundFloat(muscle, 1);
	}

	/**
	 * Range setters like this one store the reference with no rounding or null check.
	 */
	public void setBodyScoreRange(SWeightAnalysisRange bodyScoreRange) {
		this.bodyScoreRange = bodyScoreRange;
	}

	public float getRhRfImpedance() {
		return rhRfImpedance;
	}

	public SWeightAnalysisRange getMuscleWeightRange() {
		return muscleWeightRange;
	}

	public float getMuscleWeight() {
		return muscleWeight;
	}

	public float getMuscleWeightLeftArm() {
		return muscleWeightLeftArm;
	}

	public float getMuscleWeightLeftLeg() {
		return muscleWeightLeftLeg;
	}

	public float getMuscleWeightRightLeg() {
		return muscleWeightRightLeg;
	}

	public float getMuscleWeightRightArm() {
		return muscleWeightRightArm;
	}

	public float getMuscleWeightTrunk() {
		return muscleWeightTrunk;
	}

	public float getProtein() {
		return protein;
	}

	public SWeightAnalysisRange getProteinRange() {
		return proteinRange;
	}

	public SWeightAnalysisRange getProteinWeightRange() {
		return proteinWeightRange;
	}

	public float getRhLfImpedance() {
		return rhLfImpedance;
	}

	public float getVisceralFat() {
		return visceralFat;
	}

	public SWeightAnalysisRange getSubFatRange() {
		return subFatRange;
	}

	public float getSmi() {
		return smi;
	}

	public float getSubFatWeight() {
		return subFatWeight;
	}

	public float getWeight() {
		return weight;
	}

	public SWeightAnalysisRange getVisceralFatRange() {
		return visceralFatRange;
	}

	public float getWeightControl() {
		return weightControl;
	}

	public SWeightAnalysisRange getWeightRange() {
		return weightRange;
	}

	public boolean isLimits() {
		return limits;
	}

	public boolean isCheckExternalValue() {
		return isCheckExternalValue;
	}

	/**
	 * Returns the body-shape match state for the given eleven measurements; the user argument must
	 * be non-null because its getWeight is called before the native call, and the stored bodyType
	 * is passed along, so 0 is used if setBodyType has not run.
	 */
	public SWeightAnalysisMatchCircumferenceState matchCircumference(SWeightAnalysisUser user,float bhNeckCircumference,float bhShoulderCircumference,float bhLeftArmCircumference,
																	   float bhRightArmCircumference,float bhChestCircumference,float bhHipCircumference,float bhLeftThighCircumference,
																	   float bhRightThighCircumference,float bhLeftCalfCircumference,float bhRightCalfCircumference, float bhWaistCircumference){
		// The eleven measurements are copied one by one into a Circumference, the form the native
		// call accepts; none are checked, so zeros or negatives reach native code unchanged.
		Circumference c=new Circumference();
		c.bhNeckCircumference=bhNeckCircumference;
		c.bhShoulderCircumference=bhShoulderCircumference;
		c.bhLeftArmCircumference=bhLeftArmCircumference;
		c.bhRightArmCircumference=bhRightArmCircumference;
		c.bhChestCircumference=bhChestCircumference;
		c.bhHipCircumference=bhHipCircumference;
		c.bhLeftThighCircumference=bhLeftThighCircumference;
		c.bhRightThighCircumference=bhRightThighCircumference;
		c.bhLeftCalfCircumference=bhLeftCalfCircumference;
		c.bhRightCalfCircumference=bhRightCalfCircumference;
		c.bhWaistCircumference=bhWaistCircumference;

		// The profile is built from the user's own getWeight, not from this instance's weight
		// field, so a measured weight that differs from the profile weight does not change the
		// estimate.
		int state= Myndk.estimateBodyShapeDecode(BodyAnalysisHelper.toInfo(user,user.getWeight()),c,bodyType);

		// The raw int from native code is translated by fromCode; how unknown codes are handled is
		// up to that enum.
		return SWeightAnalysisMatchCircumferenceState.fromCode(state);
	}

	public float getProteinWeight() {
		return proteinWeight;
	}

	public void setBmi(float bmi) {
		// BMI is kept with precision argument 1, matching most percentage-style metrics here.
		this.bmi = BodyAnalysisHelper.roundFloat(bmi, 1);
	}

	public void setAlgCode(int algCode) {
		this.algCode = algCode;
	}

	public void setAlgVersion(String algVersion) {
		// No null guard here; a null stored this way is covered by getAlgVersion, which returns ""
		// in that case.
		this.algVersion = algVersion;
	}

	public void setAmr(float amr) {
		// amr, bmr and bodyScore are the only metrics rounded with precision argument 0.
		this.amr = BodyAnalysisHelper.roundFloat(amr, 0);
	}

	public float getSubFat() {
		return subFat;
	}

	public void setBmiRange(SWeightAnalysisRange bmiRange) {
		this.bmiRange = bmiRange;
	}

	public void setBmr(float bmr) {
		this.bmr = BodyAnalysisHelper.roundFloat(bmr, 0);
	}

	public void setBmrRange(SWeightAnalysisRange bmrRange) {
		this.bmrRange = bmrRange;
	}

	/**
	 * 获取标准体重
	 */
	public float getStandardWeight() {
		return standardWeight;
	}

	public void setBodyAge(float bodyAge) {
		// The int cast truncates toward zero before widening back to float: 35.9 and 35.1 both
		// become 35.0, -0.5 becomes 0.0, NaN becomes 0.0, and values beyond the int range clamp to
		// Integer.MIN_VALUE or MAX_VALUE.
		this.bodyAge = (int) bodyAge;
	}

	public void setBodyScore(float bodyScore) {
		// Precision argument 0, the same as bmr and amr.
		this.bodyScore = BodyAnalysisHelper.roundFloat(bodyScore, 0);
	}

	public void setCiRange(SWeightAnalysisRange ciRange) {
		this.ciRange = ciRange;
	}

	public void setBoneSaltRange(SWeightAnalysisRange boneSaltRange) {
		this.boneSaltRange = boneSaltRange;
	}

	public void setBoneRange(SWeightAnalysisRange boneRange) {
		this.boneRange = boneRange;
	}

	public void setBodyType(int bodyType) {
		// Stored without change; matchCircumference reads this value as its body-type input.
		this.bodyType = bodyType;
	}

	public void setBoneSalt(float boneSalt) {
		// Bone salt amount and rate both go through roundFloat with precision argument 1.
		this.boneSalt = BodyAnalysisHelper.roundFloat(boneSalt, 1);
	}

	public void setBoneMuscleWeight(float boneMuscleWeight) {
		this.boneMuscleWeight = BodyAnalysisHelper.roundFloat(boneMuscleWeight, 1);
	}

	public void setBoneWeight(float boneWeight) {
		this.boneWeight = BodyAnalysisHelper.roundFloat(boneWeight, 1);
	}

	public void setBoneSaltRate(float boneSaltRate) {
		this.boneSaltRate = BodyAnalysisHelper.roundFloat(boneSaltRate, 1);
	}

	public void setBoneMuscle(float boneMuscle) {
		this.boneMuscle = BodyAnalysisHelper.roundFloat(boneMuscle, 1);
	}

	public void setBoneWeightRange(SWeightAnalysisRange boneWeightRange) {
		this.boneWeightRange = boneWeightRange;
	}

	public void setCheckExternalValue(boolean isCheckExternalValue) {
		// Stored as given; no other method in this class reads it besides the getter, toString and
		// the Parcel code.
		this.isCheckExternalValue = isCheckExternalValue;
	}

	public void setCi(float ci) {
		// Precision argument 1, like smi and muscleStorageLevel.
		this.ci = BodyAnalysisHelper.roundFloat(ci, 1);
	}

	public SWeightAnalysisRange getSubFatWeightRange() {
		return subFatWeightRange;
	}

	public void setDeviceAlgType(int deviceAlgType) {
		// Stored as given; it is not interpreted anywhere in this class.
		this.deviceAlgType = deviceAlgType;
	}

	public void setBoneSaltRateRange(SWeightAnalysisRange boneSaltRateRange) {
		this.boneSaltRateRange = boneSaltRateRange;
	}

	public void setFat(float fat) {
		this.fat = BodyAnalysisHelper.roundFloat(fat, 1);
	}

	public void setFatControl(float fatControl) {
		this.fatControl = BodyAnalysisHelper.roundFloat(fatControl, 1);
	}

	public SWeightAnalysisRange getMuscleTrunkStandardRatioRange() {
		return muscleTrunkStandardRatioRange;
	}

	public void setFatLeftArm(float fatLeftArm) {
		// Segment fat values and their standard ratios all use precision argument 1.
		this.fatLeftArm = BodyAnalysisHelper.roundFloat(fatLeftArm, 1);
	}

	public void setFatLeftArmStandardRatio(float fatLeftArmStandardRatio) {
		this.fatLeftArmStandardRatio = BodyAnalysisHelper.roundFloat(fatLeftArmStandardRatio, 1);
	}

	public void setFatLeftLegStandardRatioRange(SWeightAnalysisRange legFatStandardRatioRange) {
		// The parameter name differs, but this stores the left-leg fat ratio band.
		this.fatLeftLegStandardRatioRange = legFatStandardRatioRange;
	}

	public void setBoneMuscleWeightRange(SWeightAnalysisRange boneMuscleWeightRange) {
		this.boneMuscleWeightRange = boneMuscleWeightRange;
	}

	public void setFatLeftArmStandardRatioRange(SWeightAnalysisRange fatLeftArmStandardRatioRange) {
		this.fatLeftArmStandardRatioRange = fatLeftArmStandardRatioRange;
	}

	public void setFatLeftLeg(float fatLeftLeg) {
		this.fatLeftLeg = BodyAnalysisHelper.roundFloat(fatLeftLeg, 1);
	}

	public void setFatLeftLegStandardRatio(float fatLeftLegStandardRatio) {
		this.fatLeftLegStandardRatio = BodyAnalysisHelper.roundFloat(fatLeftLegStandardRatio, 1);
	}

	public void setBone(float bone) {
		this.bone = BodyAnalysisHelper.roundFloat(bone, 1);
	}

	public void setFatRange(SWeightAnalysisRange fatRange) {
		this.fatRange = fatRange;
	}

	public void setFatRightArm(float fatRightArm) {
		this.fatRightArm = BodyAnalysisHelper.roundFloat(fatRightArm, 1);
	}

	public void setBoneMuscleRange(SWeightAnalysisRange boneMuscleRange) {
		this.boneMuscleRange = boneMuscleRange;
	}

	public void setFatRightArmStandardRatio(float fatRightArmStandardRatio) {
		this.fatRightArmStandardRatio = BodyAnalysisHelper.roundFloat(fatRightArmStandardRatio, 1);
	}

	public void setFatRightArmStandardRatioRange(
			SWeightAnalysisRange fatRightArmStandardRatioRange) {
		this.fatRightArmStandardRatioRange = fatRightArmStandardRatioRange;
	}

	public void setFatRightLeg(float fatRightLeg) {
		this.fatRightLeg = BodyAnalysisHelper.roundFloat(fatRightLeg, 1);
	}

	public void setFatRightLegStandardRatioRange(SWeightAnalysisRange fatRightLegStandardRatioRange) {
		this.fatRightLegStandardRatioRange = fatRightLegStandardRatioRange;
	}

	public void setFatRightLegStandardRatio(float fatRightLegStandardRatio) {
		this.fatRightLegStandardRatio = BodyAnalysisHelper.roundFloat(fatRightLegStandardRatio, 1);
	}

	public void setFatTrunk(float fatTrunk) {
		this.fatTrunk = BodyAnalysisHelper.roundFloat(fatTrunk, 1);
	}

	public void setFatTrunkStandardRatio(float fatTrunkStandardRatio) {
		this.fatTrunkStandardRatio = BodyAnalysisHelper.roundFloat(fatTrunkStandardRatio, 1);
	}

	public void setFatTrunkStandardRatioRange(SWeightAnalysisRange fatTrunkStandardRatioRange) {
		this.fatTrunkStandardRatioRange = fatTrunkStandardRatioRange;
	}

	public void setFatWeightLeftArm(float fatWeightLeftArm) {
		// These setters round, while direct assignment to the public field of the same name does
		// not.
		this.fatWeightLeftArm = BodyAnalysisHelper.roundFloat(fatWeightLeftArm, 1);
	}

	public void setFatWeight(float fatWeight) {
		this.fatWeight = BodyAnalysisHelper.roundFloat(fatWeight, 1);
	}

	public void setFatWeightLeftLeg(float fatWeightLeftLeg) {
		this.fatWeightLeftLeg = BodyAnalysisHelper.roundFloat(fatWeightLeftLeg, 1);
	}

	public void setFatWeightRange(SWeightAnalysisRange fatWeightRange) {
		this.fatWeightRange = fatWeightRange;
	}

	public void setFatWeightRightLeg(float fatWeightRightLeg) {
		this.fatWeightRightLeg = BodyAnalysisHelper.roundFloat(fatWeightRightLeg, 1);
	}

	public void setFatWeightRightArm(float fatWeightRightArm) {
		this.fatWeightRightArm = BodyAnalysisHelper.roundFloat(fatWeightRightArm, 1);
	}

	public void setFatWeightTrunk(float fatWeightTrunk) {
		this.fatWeightTrunk = BodyAnalysisHelper.roundFloat(fatWeightTrunk, 1);
	}

	public void setHeartRate(int heartRate) {
		// Stored as an int with no rounding; the Parcel writes it with writeInt.
		this.heartRate = heartRate;
	}

	public float getFatWeight() {
		return fatWeight;
	}

	public void setHeartRateRange(SWeightAnalysisRange heartRateRange) {
		this.heartRateRange = heartRateRange;
	}

	public void setLhLfImpedance(float lhLfImpedance) {
		// Impedance setters store the value unrounded.
		this.lhLfImpedance = lhLfImpedance;
	}

	public void setLeanBodyMass(float leanBodyMass) {
		this.leanBodyMass = BodyAnalysisHelper.roundFloat(leanBodyMass, 1);
	}

	public void setHtImpedance(SWeightAnalysisHtImpedance htImpedance) {
		this.htImpedance = htImpedance;
	}

	public void setLeanBodyMassRange(SWeightAnalysisRange leanBodyMassRange) {
		this.leanBodyMassRange = leanBodyMassRange;
	}

	public void setLfRfImpedance(double lfRfImpedance) {
		// Takes a double, unlike the other impedance setters, matching the field's wider type.
		this.lfRfImpedance = lfRfImpedance;
	}

	public void setLhRhImpedance(float lhRhImpedance) {
		this.lhRhImpedance = lhRhImpedance;
	}

	public void setLhRfImpedance(float lhRfImpedance) {
		this.lhRfImpedance = lhRfImpedance;
	}

	public void setLimits(boolean limits) {
		// Flag stored as given and parcelled as one byte.
		this.limits = limits;
	}

	public void setMoistureRange(SWeightAnalysisRange moistureRange) {
		this.moistureRange = moistureRange;
	}

	public void setMoisture(float moisture) {
		this.moisture = BodyAnalysisHelper.roundFloat(moisture, 1);
	}

	public void setMoistureWeight(float moistureWeight) {
		this.moistureWeight = BodyAnalysisHelper.roundFloat(moistureWeight, 1);
	}

	public void setMoistureWeightRange(SWeightAnalysisRange moistureWeightRange) {
		this.moistureWeightRange = moistureWeightRange;
	}

	public void setWeightRange(SWeightAnalysisRange weightRange) {
		this.weightRange = weightRange;
	}

	public void setMuscleWeight(float muscleWeight) {
		// Muscle masses, including each body segment, are rounded with precision argument 1.
		this.muscleWeight = BodyAnalysisHelper.roundFloat(muscleWeight, 1);
	}

	public void setMuscleRange(SWeightAnalysisRange muscleRange) {
		this.muscleRange = muscleRange;
	}

	public void setMuscleLeftLegStandardRatio(float muscleLeftLegStandardRatio) {
		this.muscleLeftLegStandardRatio = BodyAnalysisHelper.roundFloat(muscleLeftLegStandardRatio, 1);
	}

	public void setMuscleControl(float muscleControl) {
		this.muscleControl = BodyAnalysisHelper.roundFloat(muscleControl, 1);
	}

	public void setMuscleLeftLegStandardRatioRange(SWeightAnalysisRange muscleLeftLegStandardRatioRange) {
		this.muscleLeftLegStandardRatioRange = muscleLeftLegStandardRatioRange;
	}

	public void setMuscleRightArmStandardRatio(float muscleRightArmStandardRatio) {
		this.muscleRightArmStandardRatio = BodyAnalysisHelper.roundFloat(muscleRightArmStandardRatio, 1);
	}

	public void setMuscleRightArmStandardRatioRange(SWeightAnalysisRange muscleRightArmStandardRatioRange) {
		this.muscleRightArmStandardRatioRange = muscleRightArmStandardRatioRange;
	}

	public void setMuscleRightLegStandardRatio(float muscleRightLegStandardRatio) {
		this.muscleRightLegStandardRatio = BodyAnalysisHelper.roundFloat(muscleRightLegStandardRatio, 1);
	}

	public void setMuscleRightLegStandardRatioRange(SWeightAnalysisRange muscleRightLegStandardRatioRange) {
		this.muscleRightLegStandardRatioRange = muscleRightLegStandardRatioRange;
	}

	public void setMuscleStorageLevelRange(SWeightAnalysisRange muscleStorageLevelRange) {
		this.muscleStorageLevelRange = muscleStorageLevelRange;
	}

	public void setMuscleStorageLevel(float muscleStorageLevel) {
		// Precision argument 1, the same as the other level-style metrics.
		this.muscleStorageLevel = BodyAnalysisHelper.roundFloat(muscleStorageLevel, 1);
	}

	public void setMuscleTrunkStandardRatio(float muscleTrunkStandardRatio) {
		this.muscleTrunkStandardRatio = BodyAnalysisHelper.roundFloat(muscleTrunkStandardRatio, 1);
	}

	public void setMuscleTrunkStandardRatioRange(SWeightAnalysisRange muscleTrunkStandardRatioRange) {
		this.muscleTrunkStandardRatioRange = muscleTrunkStandardRatioRange;
	}

	public void setMuscleWeightLeftLeg(float muscleWeightLeftLeg) {
		this.muscleWeightLeftLeg = BodyAnalysisHelper.roundFloat(muscleWeightLeftLeg, 1);
	}

	public void setMuscleWeightLeftArm(float muscleWeightLeftArm) {
		this.muscleWeightLeftArm = BodyAnalysisHelper.roundFloat(muscleWeightLeftArm, 1);
	}

	public void setMuscleWeightRange(SWeightAnalysisRange muscleWeightRange) {
		this.muscleWeightRange = muscleWeightRange;
	}

	public void setMuscleWeightRightArm(float muscleWeightRightArm) {
		this.muscleWeightRightArm = BodyAnalysisHelper.roundFloat(muscleWeightRightArm, 1);
	}

	public void setPrivateResult(Object privateResult) {
		// Accepts any Object; since it is not parcelled, it is only kept on this instance.
		this.privateResult = privateResult;
	}

	public void setMuscleWeightRightLeg(float muscleWeightRightLeg) {
		this.muscleWeightRightLeg = BodyAnalysisHelper.roundFloat(muscleWeightRightLeg, 1);
	}

	public void setMuscleWeightTrunk(float muscleWeightTrunk) {
		this.muscleWeightTrunk = BodyAnalysisHelper.roundFloat(muscleWeightTrunk, 1);
	}

	public void setPrivateStandard(Object privateStandard) {
		this.privateStandard = privateStandard;
	}

	public void setProtein(float protein) {
		this.protein = BodyAnalysisHelper.roundFloat(protein, 1);
	}

	public void setProteinWeight(float proteinWeight) {
		this.proteinWeight = BodyAnalysisHelper.roundFloat(proteinWeight, 1);
	}

	public void setProteinWeightRange(SWeightAnalysisRange proteinWeightRange) {
		this.proteinWeightRange = proteinWeightRange;
	}

	public void setProteinRange(SWeightAnalysisRange proteinRange) {
		this.proteinRange = proteinRange;
	}

	public void setRangeType(SWeightAnalysisDeviceType rangeType) {
		// Takes the same enum type as setDeviceType; it is parcelled as an ordinal right after
		// deviceType.
		this.rangeType = rangeType;
	}

	public void setRhLfImpedance(float rhLfImpedance) {
		this.rhLfImpedance = rhLfImpedance;
	}

	public void setSubFatWeight(float subFatWeight) {
		this.subFatWeight = BodyAnalysisHelper.roundFloat(subFatWeight, 1);
	}

	public void setStandardWeight(float standardWeight) {
		// Precision argument 2, shared only with weight and weightControl.
		this.standardWeight = BodyAnalysisHelper.roundFloat(standardWeight, 2);
	}

	public void setRhRfImpedance(float rhRfImpedance) {
		this.rhRfImpedance = rhRfImpedance;
	}

	public void setSubFat(float subFat) {
		this.subFat = BodyAnalysisHelper.roundFloat(subFat, 1);
	}

	public void setSubFatRange(SWeightAnalysisRange subFatRange) {
		this.subFatRange = subFatRange;
	}

	public void setSubFatWeightRange(SWeightAnalysisRange subFatWeightRange) {
		this.subFatWeightRange = subFatWeightRange;
	}

	/**
	 * 设置用户
	 *
	 * @param user
	 *            用户
	 */
	public void setUser(SWeightAnalysisUser user) {
		// Stored by reference and parcelled with writeParcelable; matchCircumference does not read
		// it.
		this.user = user;
	}

	public void setVisceralFat(float visceralFat) {
		this.visceralFat = BodyAnalysisHelper.roundFloat(visceralFat, 1);
	}

	public void setWeight(float weight) {
		// Weight keeps precision argument 2, so it carries one more decimal step than most
		// metrics.
		this.weight = BodyAnalysisHelper.roundFloat(weight, 2);
	}

	public void setVisceralFatRange(SWeightAnalysisRange visceralFatRange) {
		this.visceralFatRange = visceralFatRange;
	}

	public void setWeightControl(float weightControl) {
		// Precision argument 2, matching weight and standardWeight.
		this.weightControl = BodyAnalysisHelper.roundFloat(weightControl, 2);
	}

	public SWeightAnalysisRange getMoistureWeightRange() {
		return moistureWeightRange;
	}

	public float getMuscle() {
		return muscle;
	}

	public float getMuscleControl() {
		return muscleControl;
	}

	public SWeightAnalysisRange getMuscleLeftLegStandardRatioRange() {
		return muscleLeftLegStandardRatioRange;
	}

	public float getMuscleLeftLegStandardRatio() {
		return muscleLeftLegStandardRatio;
	}

	public void setSmi(float smi) {
		// Precision argument 1, like ci.
		this.smi = BodyAnalysisHelper.roundFloat(smi, 1);
	}

	public void setMuscleLeftArmStandardRatioRange(SWeightAnalysisRange muscleLeftArmStandardRatioRange) {
		this.muscleLeftArmStandardRatioRange = muscleLeftArmStandardRatioRange;
	}

	public float getMuscleLeftArmStandardRatio() {
		return muscleLeftArmStandardRatio;
	}

	public float getMuscleTrunkStandardRatio() {
		return muscleTrunkStandardRatio;
	}

	public void setMuscleLeftArmStandardRatio(float muscleLeftArmStandardRatio) {
		this.muscleLeftArmStandardRatio = BodyAnalysisHelper.roundFloat(muscleLeftArmStandardRatio, 1);
	}

	public float getMuscleStorageLevel() {
		return muscleStorageLevel;
	}

	public float getMuscleRightLegStandardRatio() {
		return muscleRightLegStandardRatio;
	}

	public SWeightAnalysisRange getMuscleRightLegStandardRatioRange() {
		return muscleRightLegStandardRatioRange;
	}

	public void setDeviceType(SWeightAnalysisDeviceType deviceType) {
		// Written to the Parcel as its ordinal, or -1 when null.
		this.deviceType = deviceType;
	}

	public float getMoisture() {
		return moisture;
	}

	public float getMoistureWeight() {
		return moistureWeight;
	}

	public SWeightAnalysisRange getMuscleRange() {
		return muscleRange;
	}

	public float getMuscleRightArmStandardRatio() {
		return muscleRightArmStandardRatio;
	}

	public SWeightAnalysisRange getMuscleRightArmStandardRatioRange() {
		return muscleRightArmStandardRatioRange;
	}

	public SWeightAnalysisRange getMuscleLeftArmStandardRatioRange() {
		return muscleLeftArmStandardRatioRange;
	}

	public SWeightAnalysisRange getMuscleStorageLevelRange() {
		return muscleStorageLevelRange;
	}

	public SWeightAnalysisRange getMoistureRange() {
		return moistureRange;
	}

	@Override
	public String toString() {
		// Prints almost every field including user, range objects, privateResult and
		// privateStandard, each through its own toString; algVersion is shown in single quotes, so
		// a null version prints as 'null' here while getAlgVersion would return "".
		return "SWeightAnalysis{" +
				"isCheckExternalValue=" + isCheckExternalValue +
				", deviceType=" + deviceType +
				", rangeType=" + rangeType +
				", deviceAlgType=" + deviceAlgType +
				", user=" + user +
				", weight=" + weight +
				", lfRfImpedance=" + lfRfImpedance +
				", lhRhImpedance=" + lhRhImpedance +
				", lhLfImpedance=" + lhLfImpedance +
				", lhRfImpedance=" + lhRfImpedance +
				", rhLfImpedance=" + rhLfImpedance +
				", rhRfImpedance=" + rhRfImpedance +
				", htImpedance=" + htImpedance +
				", bmi=" + bmi +
				", fat=" + fat +
				", fatWeight=" + fatWeight +
				", moisture=" + moisture +
				", moistureWeight=" + moistureWeight +
				", muscle=" + muscle +
				", muscleWeight=" + muscleWeight +
				", bone=" + bone +
				", boneWeight=" + boneWeight +
				", bmr=" + bmr +
				", amr=" + amr +
				", protein=" + protein +
				", proteinWeight=" + proteinWeight +
				", boneMuscle=" + boneMuscle +
				", boneMuscleWeight=" + boneMuscleWeight +
				", subFat=" + subFat +
				", subFatWeight=" + subFatWeight +
				", bodyScore=" + bodyScore +
				", visceralFat=" + visceralFat +
				", bodyAge=" + bodyAge +
				", bodyType=" + bodyType +
				", leanBodyMass=" + leanBodyMass +
				", limits=" + limits +
				", boneSalt=" + boneSalt +
				", boneSaltRate=" + boneSaltRate +
				", heartRate=" + heartRate +
				", ci=" + ci +
				", smi=" + smi +
				", muscleStorageLevel=" + muscleStorageLevel +
				", weightRange=" + weightRange +
				", bmiRange=" + bmiRange +
				", fatWeightRange=" + fatWeightRange +
				", fatRange=" + fatRange +
				", moistureRange=" + moistureRange +
				", boneMuscleRange=" + boneMuscleRange +
				", boneRange=" + boneRange +
				", proteinRange=" + proteinRange +
				", muscleRange=" + muscleRange +
				", subFatRange=" + subFatRange +
				", leanBodyMassRange=" + leanBodyMassRange +
				", boneWeightRange=" + boneWeightRange +
				", boneMuscleWeightRange=" + boneMuscleWeightRange +
				", muscleWeightRange=" + muscleWeightRange +
				", moistureWeightRange=" + moistureWeightRange +
				", proteinWeightRange=" + proteinWeightRange +
				", subFatWeightRange=" + subFatWeightRange +
				", visceralFatRange=" + visceralFatRange +
				", bodyScoreRange=" + bodyScoreRange +
				", bmrRange=" + bmrRange +
				", boneSaltRange=" + boneSaltRange +
				", boneSaltRateRange=" + boneSaltRateRange +
				", ciRange=" + ciRange +
				", HeartRateRange=" + heartRateRange +
				", muscleStorageLevelRange=" + muscleStorageLevelRange +
				", standardWeight=" + standardWeight +
				", muscleControl=" + muscleControl +
				", weightControl=" + weightControl +
				", fatControl=" + fatControl +
				", fatLeftArm=" + fatLeftArm +
				", fatRightArm=" + fatRightArm +
				", fatLeftLeg=" + fatLeftLeg +
				", fatRightLeg=" + fatRightLeg +
				", fatTrunk=" + fatTrunk +
				", fatWeightTrunk=" + fatWeightTrunk +
				", fatWeightLeftLeg=" + fatWeightLeftLeg +
				", fatWeightRightLeg=" + fatWeightRightLeg +
				", fatWeightLeftArm=" + fatWeightLeftArm +
				", fatWeightRightArm=" + fatWeightRightArm +
				", muscleWeightLeftArm=" + muscleWeightLeftArm +
				", muscleWeightRightArm=" + muscleWeightRightArm +
				", muscleWeightLeftLeg=" + muscleWeightLeftLeg +
				", muscleWeightRightLeg=" + muscleWeightRightLeg +
				", muscleWeightTrunk=" + muscleWeightTrunk +
				", fatTrunkStandardRatio=" + fatTrunkStandardRatio +
				", fatLeftLegStandardRatio=" + fatLeftLegStandardRatio +
				", fatRightLegStandardRatio=" + fatRightLegStandardRatio +
				", fatLeftArmStandardRatio=" + fatLeftArmStandardRatio +
				", fatRightArmStandardRatio=" + fatRightArmStandardRatio +
				", muscleTrunkStandardRatio=" + muscleTrunkStandardRatio +
				", muscleLeftLegStandardRatio=" + muscleLeftLegStandardRatio +
				", muscleRightLegStandardRatio=" + muscleRightLegStandardRatio +
				", muscleLeftArmStandardRatio=" + muscleLeftArmStandardRatio +
				", muscleRightArmStandardRatio=" + muscleRightArmStandardRatio +
				", fatLeftArmStandardRatioRange=" + fatLeftArmStandardRatioRange +
				", fatRightArmStandardRatioRange=" + fatRightArmStandardRatioRange +
				", fatTrunkStandardRatioRange=" + fatTrunkStandardRatioRange +
				", fatLeftLegStandardRatioRange=" + fatLeftLegStandardRatioRange +
				", fatRightLegStandardRatioRange=" + fatRightLegStandardRatioRange +
				", muscleLeftArmStandardRatioRange=" + muscleLeftArmStandardRatioRange +
				", muscleRightArmStandardRatioRange=" + muscleRightArmStandardRatioRange +
				", muscleTrunkStandardRatioRange=" + muscleTrunkStandardRatioRange +
				", muscleLeftLegStandardRatioRange=" + muscleLeftLegStandardRatioRange +
				", muscleRightLegStandardRatioRange=" + muscleRightLegStandardRatioRange +
				", algVersion='" + algVersion + '\'' +
				", algCode=" + algCode +
				", privateResult=" + privateResult +
				", privateStandard=" + privateStandard +
				'}';
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Order and types here are the wire format: the Parcel constructor reads the same types in
		// the same sequence, so adding, removing, reordering or retyping a field needs the same
		// change in both places.
		dest.writeByte((byte) (isCheckExternalValue ? 1 : 0));
		// Enums travel as their ordinal with -1 for null; reordering the constants of
		// SWeightAnalysisDeviceType therefore changes what a stored ordinal means when it is read
		// back.
		dest.writeInt(deviceType == null ? -1 : deviceType.ordinal());
		dest.writeInt(rangeType == null ? -1 : rangeType.ordinal());
		dest.writeInt(deviceAlgType);
		// writeParcelable records the class name before the contents, so the reading side must
		// supply a class loader that can find SWeightAnalysisUser.
		dest.writeParcelable(user, flags);
		dest.writeFloat(weight);
		// Written as a double, eight bytes, unlike the float impedances that follow.
		dest.writeDouble(lfRfImpedance);
		dest.writeFloat(lhRhImpedance);
		dest.writeFloat(lhLfImpedance);
		dest.writeFloat(lhRfImpedance);
		dest.writeFloat(rhLfImpedance);
		dest.writeFloat(rhRfImpedance);
		dest.writeParcelable(htImpedance, flags);
		dest.writeFloat(bmi);
		dest.writeFloat(fat);
		dest.writeFloat(fatWeight);
		dest.writeFloat(moisture);
		dest.writeFloat(moistureWeight);
		dest.writeFloat(muscle);
		dest.writeFloat(muscleWeight);
		dest.writeFloat(bone);
		dest.writeFloat(boneWeight);
		dest.writeFloat(bmr);
		dest.writeFloat(amr);
		dest.writeFloat(protein);
		dest.writeFloat(proteinWeight);
		dest.writeFloat(boneMuscle);
		dest.writeFloat(boneMuscleWeight);
		dest.writeFloat(subFat);
		dest.writeFloat(subFatWeight);
		dest.writeFloat(bodyScore);
		dest.writeFloat(visceralFat);
		// Written as a float even though setBodyAge only produces whole numbers.
		dest.writeFloat(bodyAge);
		dest.writeInt(bodyType);
		dest.writeFloat(leanBodyMass);
		// Booleans have no direct write here and are encoded as a byte, 1 or 0.
		dest.writeByte((byte) (limits ? 1 : 0));
		dest.writeFloat(boneSalt);
		dest.writeFloat(boneSaltRate);
		dest.writeInt(heartRate);
		dest.writeFloat(ci);
		dest.writeFloat(smi);
		dest.writeFloat(muscleStorageLevel);
		// The twenty-five metric ranges follow in a fixed order that the constructor repeats line
		// for line.
		dest.writeParcelable(weightRange, flags);
		dest.writeParcelable(bmiRange, flags);
		dest.writeParcelable(fatWeightRange, flags);
		dest.writeParcelable(fatRange, flags);
		dest.writeParcelable(moistureRange, flags);
		dest.writeParcelable(boneMuscleRange, flags);
		dest.writeParcelable(boneRange, flags);
		dest.writeParcelable(proteinRange, flags);
		dest.writeParcelable(muscleRange, flags);
		dest.writeParcelable(subFatRange, flags);
		dest.writeParcelable(leanBodyMassRange, flags);
		dest.writeParcelable(boneWeightRange, flags);
		dest.writeParcelable(boneMuscleWeightRange, flags);
		dest.writeParcelable(muscleWeightRange, flags);
		dest.writeParcelable(moistureWeightRange, flags);
		dest.writeParcelable(proteinWeightRange, flags);
		dest.writeParcelable(subFatWeightRange, flags);
		dest.writeParcelable(visceralFatRange, flags);
		dest.writeParcelable(bodyScoreRange, flags);
		dest.writeParcelable(bmrRange, flags);
		dest.writeParcelable(boneSaltRange, flags);
		dest.writeParcelable(boneSaltRateRange, flags);
		dest.writeParcelable(ciRange, flags);
		dest.writeParcelable(heartRateRange, flags);
		dest.writeParcelable(muscleStorageLevelRange, flags);
		// Control values and segment data follow the ranges; their order matches the constructor's
		// reads.
		dest.writeFloat(standardWeight);
		dest.writeFloat(muscleControl);
		dest.writeFloat(weightControl);
		dest.writeFloat(fatControl);
		dest.writeFloat(fatLeftArm);
		dest.writeFloat(fatRightArm);
		dest.writeFloat(fatLeftLeg);
		dest.writeFloat(fatRightLeg);
		dest.writeFloat(fatTrunk);
		dest.writeFloat(fatWeightTrunk);
		dest.writeFloat(fatWeightLeftLeg);
		dest.writeFloat(fatWeightRightLeg);
		dest.writeFloat(fatWeightLeftArm);
		dest.writeFloat(fatWeightRightArm);
		dest.writeFloat(muscleWeightLeftArm);
		dest.writeFloat(muscleWeightRightArm);
		dest.writeFloat(muscleWeightLeftLeg);
		dest.writeFloat(muscleWeightRightLeg);
		dest.writeFloat(muscleWeightTrunk);
		dest.writeFloat(fatTrunkStandardRatio);
		dest.writeFloat(fatLeftLegStandardRatio);
		dest.writeFloat(fatRightLegStandardRatio);
		dest.writeFloat(fatLeftArmStandardRatio);
		dest.writeFloat(fatRightArmStandardRatio);
		dest.writeFloat(muscleTrunkStandardRatio);
		dest.writeFloat(muscleLeftLegStandardRatio);
		dest.writeFloat(muscleRightLegStandardRatio);
		dest.writeFloat(muscleLeftArmStandardRatio);
		dest.writeFloat(muscleRightArmStandardRatio);
		// The ten ratio bands are the last Parcelable values written.
		dest.writeParcelable(fatLeftArmStandardRatioRange, flags);
		dest.writeParcelable(fatRightArmStandardRatioRange, flags);
		dest.writeParcelable(fatTrunkStandardRatioRange, flags);
		dest.writeParcelable(fatLeftLegStandardRatioRange, flags);
		dest.writeParcelable(fatRightLegStandardRatioRange, flags);
		dest.writeParcelable(muscleLeftArmStandardRatioRange, flags);
		dest.writeParcelable(muscleRightArmStandardRatioRange, flags);
		dest.writeParcelable(muscleTrunkStandardRatioRange, flags);
		dest.writeParcelable(muscleLeftLegStandardRatioRange, flags);
		dest.writeParcelable(muscleRightLegStandardRatioRange, flags);
		// writeString accepts null and readString returns null for it, so a null version survives
		// the round trip and getAlgVersion still yields "".
		dest.writeString(algVersion);
		// Last value written; privateResult and privateStandard are left out, so nothing follows.
		dest.writeInt(algCode);
	}

	/**
	 * Leaves every field at its Java default except algVersion, which starts as ""; callers fill
	 * the result through setters.
	 */
	public SWeightAnalysis() {
	}

	/**
	 * Reads values back in exactly the order writeToParcel wrote them and assigns fields directly,
	 * so no rounding is applied again; values set through setters arrive already rounded, while
	 * raw values in the public fat-weight fields arrive raw.
	 */
	public SWeightAnalysis(Parcel in) {
		isCheckExternalValue = in.readByte() != 0;
		int tmpDeviceType = in.readInt();
		// -1 restores null; any other value indexes values(), so an ordinal at or past the enum's
		// length throws ArrayIndexOutOfBoundsException.
		deviceType = tmpDeviceType == -1 ? null : SWeightAnalysisDeviceType.values()[tmpDeviceType];
		// The same local is reused for rangeType, the second int in the Parcel.
		tmpDeviceType = in.readInt();
		rangeType = tmpDeviceType == -1 ? null : SWeightAnalysisDeviceType.values()[tmpDeviceType];
		deviceAlgType = in.readInt();
		// The class loader must know SWeightAnalysisUser, since the Parcel names the class before
		// its contents.
		user = in.readParcelable(SWeightAnalysisUser.class.getClassLoader());
		weight = in.readFloat();
		// Must stay readDouble to mirror writeDouble; a readFloat here would shift every later
		// read.
		lfRfImpedance = in.readDouble();
		lhRhImpedance = in.readFloat();
		lhLfImpedance = in.readFloat();
		lhRfImpedance = in.readFloat();
		rhLfImpedance = in.readFloat();
		rhRfImpedance = in.readFloat();
		htImpedance = in.readParcelable(SWeightAnalysisHtImpedance.class.getClassLoader());
		bmi = in.readFloat();
		fat = in.readFloat();
		fatWeight = in.readFloat();
		moisture = in.readFloat();
		moistureWeight = in.readFloat();
		muscle = in.readFloat();
		muscleWeight = in.readFloat();
		bone = in.readFloat();
		boneWeight = in.readFloat();
		bmr = in.readFloat();
		amr = in.readFloat();
		protein = in.readFloat();
		proteinWeight = in.readFloat();
		boneMuscle = in.readFloat();
		boneMuscleWeight = in.readFloat();
		subFat = in.readFloat();
		subFatWeight = in.readFloat();
		bodyScore = in.readFloat();
		visceralFat = in.readFloat();
		bodyAge = in.readFloat();
		bodyType = in.readInt();
		leanBodyMass = in.readFloat();
		// Any nonzero byte counts as true, so this is the inverse of the 1-or-0 encoding used when
		// writing.
		limits = in.readByte() != 0;
		boneSalt = in.readFloat();
		boneSaltRate = in.readFloat();
		heartRate = in.readInt();
		ci = in.readFloat();
		smi = in.readFloat();
		muscleStorageLevel = in.readFloat();
		// Each range is restored with the SWeightAnalysisRange class loader; a null range written
		// earlier comes back as null.
		weightRange = in.readParcelable(SWeightAnalysisRange.class.getClassLoader());
		bmiRange = in.readParcelable(SWeightAnalysisRange.class.getClassLoader());
		fatWeightRange = in.readParcelable(SWeightAnalysisRange.class.getClassLoader());
		fatRange = in.readParcelable(SWeightAnalysisRange.class.getClassLoader());
		moistureRange = in.readParcelable(SWeightAnalysisRange.class.getClassLoader());
		boneMuscleRange = in.readParcelable(SWeightAnalysisRange.class.getClassLoader());
		boneRange = in.readParcelable(SWeightAnalysisRange.class.getClassLoader());
		proteinRange = in.readParcelable(SWeightAnalysisRange.class.getClassLoader());
		muscleRange = in.readParcelable(SWeightAnalysisRange.class.getClassLoader());
		subFatRange = in.readParcelable(SWeightAnalysisRange.class.getClassLoader());
		leanBodyMassRange = in.readParcelable(SWeightAnalysisRange.class.getClassLoader());
		boneWeightRange = in.readParcelable(SWeightAnalysisRange.class.getClassLoader());
		boneMuscleWeightRange = in.readParcelable(SWeightAnalysisRange.class.getClassLoader());
		muscleWeightRange = in.readParcelable(SWeightAnalysisRange.class.getClassLoader());
		moistureWeightRange = in.readParcelable(SWeightAnalysisRange.class.getClassLoader());
		proteinWeightRange = in.readParcelable(SWeightAnalysisRange.class.getClassLoader());
		subFatWeightRange = in.readParcelable(SWeightAnalysisRange.class.getClassLoader());
		visceralFatRange = in.readParcelable(SWeightAnalysisRange.class.getClassLoader());
		bodyScoreRange = in.readParcelable(SWeightAnalysisRange.class.getClassLoader());
		bmrRange = in.readParcelable(SWeightAnalysisRange.class.getClassLoader());
		boneSaltRange = in.readParcelable(SWeightAnalysisRange.class.getClassLoader());
		boneSaltRateRange = in.readParcelable(SWeightAnalysisRange.class.getClassLoader());
		ciRange = in.readParcelable(SWeightAnalysisRange.class.getClassLoader());
		heartRateRange = in.readParcelable(SWeightAnalysisRange.class.getClassLoader());
		muscleStorageLevelRange = in.readParcelable(SWeightAnalysisRange.class.getClassLoader());
		standardWeight = in.readFloat();
		muscleControl = in.readFloat();
		weightControl = in.readFloat();
		fatControl = in.readFloat();
		fatLeftArm = in.readFloat();
		fatRightArm = in.readFloat();
		fatLeftLeg = in.readFloat();
		fatRightLeg = in.readFloat();
		fatTrunk = in.readFloat();
		fatWeightTrunk = in.readFloat();
		fatWeightLeftLeg = in.readFloat();
		fatWeightRightLeg = in.readFloat();
		fatWeightLeftArm = in.readFloat();
		fatWeightRightArm = in.readFloat();
		muscleWeightLeftArm = in.readFloat();
		muscleWeightRightArm = in.readFloat();
		muscleWeightLeftLeg = in.readFloat();
		muscleWeightRightLeg = in.readFloat();
		muscleWeightTrunk = in.readFloat();
		fatTrunkStandardRatio = in.readFloat();
		fatLeftLegStandardRatio = in.readFloat();
		fatRightLegStandardRatio = in.readFloat();
		fatLeftArmStandardRatio = in.readFloat();
		fatRightArmStandardRatio = in.readFloat();
		muscleTrunkStandardRatio = in.readFloat();
		muscleLeftLegStandardRatio = in.readFloat();
		muscleRightLegStandardRatio = in.readFloat();
		muscleLeftArmStandardRatio = in.readFloat();
		muscleRightArmStandardRatio = in.readFloat();
		fatLeftArmStandardRatioRange = in.readParcelable(SWeightAnalysisRange.class.getClassLoader());
		fatRightArmStandardRatioRange = in.readParcelable(SWeightAnalysisRange.class.getClassLoader());
		fatTrunkStandardRatioRange = in.readParcelable(SWeightAnalysisRange.class.getClassLoader());
		fatLeftLegStandardRatioRange = in.readParcelable(SWeightAnalysisRange.class.getClassLoader());
		fatRightLegStandardRatioRange = in.readParcelable(SWeightAnalysisRange.class.getClassLoader());
		muscleLeftArmStandardRatioRange = in.readParcelable(SWeightAnalysisRange.class.getClassLoader());
		muscleRightArmStandardRatioRange = in.readParcelable(SWeightAnalysisRange.class.getClassLoader());
		muscleTrunkStandardRatioRange = in.readParcelable(SWeightAnalysisRange.class.getClassLoader());
		muscleLeftLegStandardRatioRange = in.readParcelable(SWeightAnalysisRange.class.getClassLoader());
		muscleRightLegStandardRatioRange = in.readParcelable(SWeightAnalysisRange.class.getClassLoader());
		// May return null if null was written; getAlgVersion covers that case.
		algVersion = in.readString();
		// After this final read, privateResult and privateStandard stay null because they were
		// never parcelled.
		algCode = in.readInt();
	}
}
