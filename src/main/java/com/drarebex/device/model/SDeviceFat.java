/*
 * Bundles one body reading: five per-segment impedances, a combined fourImpedance, an optional
 * nested SDeviceHtImpedance, a raw impedancesOrg string and the result values fat, moisture, bone,
 * muscles and bmr. It is Parcelable so it can be passed between Android components. writeToParcel
 * and the Parcel constructor must list the fields in the same order and with the same types, since
 * the parcel carries no field names. isEmpty judges only whether any impedance was captured.
 */
package com.drarebex.device.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SDeviceFat implements Parcelable {

	private float leftHandImpedance;
	private float rightHandImpedance;
	private float leftFootImpedance;
	private float rightFootImpedance;
	private float trunkImpedance;
	/**
	 * fourImpedance is a double while the other impedances are float, so it is parcelled with
	 * writeDouble/readDouble. Changing its type means changing both parcel methods.
	 */
	private double fourImpedance;
	private SDeviceHtImpedance htImpedance;
	/**
	 * Raw impedance text kept alongside the numeric values; isEmpty does not look at it.
	 */
	private String impedancesOrg;
	private float fat;
	private float moisture;
	private float bone;
	private float muscles;
	private float bmr;

	public SDeviceFat() {
	}

	public float getLeftFootImpedance() {
		return leftFootImpedance;
	}

	public float getBmr() {
		return bmr;
	}

	public float getBone() {
		return bone;
	}

	public float getFat() {
		return fat;
	}

	public double getFourImpedance() {
		return fourImpedance;
	}

	public SDeviceHtImpedance getHtImpedance() {
		return htImpedance;
	}

	public String getImpedancesOrg() {
		return impedancesOrg;
	}

	public float getLeftHandImpedance() {
		return leftHandImpedance;
	}

	public float getMoisture() {
		return moisture;
	}

	public float getMuscles() {
		return muscles;
	}

	public float getRightHandImpedance() {
		return rightHandImpedance;
	}

	public float getRightFootImpedance() {
		return rightFootImpedance;
	}

	public float getTrunkImpedance() {
		return trunkImpedance;
	}

	public boolean isEmpty() {
		// Returns true only when all five segment impedances and fourImpedance are exactly 0 and
		// htImpedance is null or itself empty. The result fields and impedancesOrg are ignored.
		// Example: trunkImpedance 0.1 with every other impedance at 0 gives false. A NaN impedance
		// never equals 0, so it also gives false.
		if ((fourImpedance == 0) && (leftHandImpedance == 0) && (rightHandImpedance == 0) && (leftFootImpedance == 0) && (rightFootImpedance == 0) && (trunkImpedance == 0) && ((htImpedance == null) || htImpedance.isEmpty())) {
			return true;
		}
		return false;
	}

	public void setBone(float bone) {
		this.bone = bone;
	}

	public void setBmr(float bmr) {
		this.bmr = bmr;
	}

	public void setFat(float fat) {
		this.fat = fat;
	}

	public void setLeftHandImpedance(float leftHandImpedance) {
		this.leftHandImpedance = leftHandImpedance;
	}

	public void setHtImpedance(SDeviceHtImpedance htImpedance) {
		this.htImpedance = htImpedance;
	}

	public void setFourImpedance(double fourImpedance) {
		this.fourImpedance = fourImpedance;
	}

	public void setImpedancesOrg(String impedancesOrg) {
		this.impedancesOrg = impedancesOrg;
	}

	public void setLeftFootImpedance(float leftFootImpedance) {
		this.leftFootImpedance = leftFootImpedance;
	}

	public void setMuscles(float muscles) {
		this.muscles = muscles;
	}

	public void setMoisture(float moisture) {
		this.moisture = moisture;
	}

	public void setRightFootImpedance(float rightFootImpedance) {
		this.rightFootImpedance = rightFootImpedance;
	}

	public void setTrunkImpedance(float trunkImpedance) {
		this.trunkImpedance = trunkImpedance;
	}

	public void setRightHandImpedance(float rightHandImpedance) {
		this.rightHandImpedance = rightHandImpedance;
	}

	@Override
	public int describeContents() {
		// 0 means the parcel contents include no file descriptors.
		return 0;
	}

	@Override
	public String toString() {
		return "SDeviceFat{" +
				"leftHandImpedance=" + this.leftHandImpedance +
				", rightHandImpedance=" + this.rightHandImpedance +
				", leftFootImpedance=" + this.leftFootImpedance +
				", rightFootImpedance=" + this.rightFootImpedance +
				", trunkImpedance=" + this.trunkImpedance +
				", fourImpedance=" + this.fourImpedance +
				", htImpedance=" + this.htImpedance +
				", impedancesOrg='" + this.impedancesOrg + '\'' +
				", fat=" + this.fat +
				", moisture=" + this.moisture +
				", bone=" + this.bone +
				", muscles=" + this.muscles +
				", BMR=" + this.bmr +
				'}';
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeFloat(this.leftHandImpedance);
		dest.writeFloat(this.rightHandImpedance);
		dest.writeFloat(this.leftFootImpedance);
		dest.writeFloat(this.rightFootImpedance);
		dest.writeFloat(this.trunkImpedance);
		dest.writeDouble(this.fourImpedance);
		// writeParcelable records the nested object's class name and writes a null marker when
		// htImpedance is null. A missing nested reading therefore reads back as null.
		dest.writeParcelable(this.htImpedance, flags);
		dest.writeString(this.impedancesOrg);
		dest.writeFloat(this.fat);
		dest.writeFloat(this.moisture);
		dest.writeFloat(this.bone);
		dest.writeFloat(this.muscles);
		dest.writeFloat(this.bmr);
	}

	protected SDeviceFat(Parcel in) {
		this.leftHandImpedance = in.readFloat();
		this.rightHandImpedance = in.readFloat();
		this.leftFootImpedance = in.readFloat();
		this.rightFootImpedance = in.readFloat();
		this.trunkImpedance = in.readFloat();
		this.fourImpedance = in.readDouble();
		// The SDeviceHtImpedance class loader lets readParcelable resolve that type's CREATOR.
		// This read must stay between fourImpedance and impedancesOrg to match the write order.
		this.htImpedance = in.readParcelable(SDeviceHtImpedance.class.getClassLoader());
		this.impedancesOrg = in.readString();
		this.fat = in.readFloat();
		this.moisture = in.readFloat();
		this.bone = in.readFloat();
		this.muscles = in.readFloat();
		this.bmr = in.readFloat();
	}

	/**
	 * Android looks up this static CREATOR to rebuild instances from a Parcel. newArray only
	 * allocates, leaving every slot null.
	 */
	public static final Creator<SDeviceFat> CREATOR = new Creator<SDeviceFat>() {
		@Override
		public SDeviceFat createFromParcel(Parcel source) {
			return new SDeviceFat(source);
		}

		@Override
		public SDeviceFat[] newArray(int size) {
			return new SDeviceFat[size];
		}
	};
}
