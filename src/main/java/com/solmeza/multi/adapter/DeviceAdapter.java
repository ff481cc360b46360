/*
 * Backs an Android list of BLE devices, showing each device's name and its address with signal
 * strength, and marking one selected device. Callers set the public checkDevice and binding fields
 * and then refresh the list, because getView reads both fields every time it draws a row. Row
 * views are recycled, and their child views are cached in a ViewHolder stored as the view's tag.
 */
package com.solmeza.multi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cynorel.movinglife.R;
import com.solmeza.multi.entity.BleDevice;

import java.util.ArrayList;

public class DeviceAdapter extends BaseAdapter {

	private ArrayList<BleDevice> mDeviceList;
	private LayoutInflater inflater;
	/**
	 * The row whose device equals this one gets the marker. While this is null, no row is marked.
	 */
	public BleDevice checkDevice;
	public boolean binding = false;

	public DeviceAdapter(ArrayList<BleDevice> mDeviceList, Context context) {
		this.mDeviceList = mDeviceList;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so no rows are drawn. getItem and getView have no null
		// check of their own.
		return mDeviceList != null ? mDeviceList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return mDeviceList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the ID, so IDs follow the rows and not the devices when the list
		// changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A new row is inflated and its four child views are looked up only when there is no
		// recycled view to reuse.
		if(convertView == null) {
			convertView = inflater.inflate(R.array.lunar_str, parent, false);
			holder = new ViewHolder();
			holder.name = (TextView)convertView.findViewById(com.hjq.base.R.integer.mtrl_btn_anim_duration_ms);
			holder.address = (TextView)convertView.findViewById(com.hjq.base.R.integer.mtrl_chip_anim_duration);
			holder.check = (ImageView)convertView.findViewById(com.facebook.R.integer.status_bar_notification_info_maxnum);
			holder.progress = (ProgressBar)convertView.findViewById(com.hjq.base.R.integer.show_password_duration);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}
		
		BleDevice device = mDeviceList.get(position);
		holder.name.setText(device.mDeviceName);
		// For example, address AA:BB with rssi -60 shows as "AA:BB----60".
		holder.address.setText(device.mDeviceAddress + "---" + device.mRssi);
		// Both markers are hidden first, because a recycled view may still show the marker of the
		// row it drew before.
		holder.progress.setVisibility(View.GONE);
		holder.check.setVisibility(View.GONE);
		// The selected device shows a progress bar while binding, otherwise a check mark
		if(device.equals(checkDevice)) {
			if(binding)
			    holder.progress.setVisibility(View.VISIBLE);
			else
				holder.check.setVisibility(View.VISIBLE);
		}
		
		return convertView;
	}

	private static class ViewHolder {
		TextView name;
		TextView address;
		ImageView check;
		ProgressBar progress;
	}

}
