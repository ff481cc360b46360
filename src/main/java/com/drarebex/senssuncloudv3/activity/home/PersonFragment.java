/*
 * Builds the personal page: the header shows the current user's avatar, name and e-mail, a block
 * shows their step, weight, BMI and body-fat targets, and a list shows every stored device, with
 * links to settings, password change, sub-user management and the baby page. Click handlers are
 * wired once in initView, while onSupportVisible re-reads the current user, the user's targets and
 * the device list each time the page is shown. initData registers with EventBus, and onMsg then
 * sets each device row's connected state from DeviceStatusEvent. Several handlers cast
 * getParentFragment() to HomeFragment, so the page must be hosted inside a HomeFragment.
 */
package com.drarebex.senssuncloudv3.activity.home;

import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hjq.image.ImageLoader;
import com.cynorel.movinglife.R;
import com.drarebex.dbgreendao.model.DeviceSensor;
import com.drarebex.movinglife.compatible.db.model.UserTarget;
import com.drarebex.movinglife.compatible.db.model.UserVo;
import com.drarebex.movinglife.fragment.GoalFragment;
import com.drarebex.senssuncloudv2.base.MyApp;
import com.drarebex.senssuncloudv2.common.MyLazyFragment;
import com.drarebex.movinglife.compatible.db.repository.DeviceSensorRepository;
import com.drarebex.movinglife.compatible.db.repository.UserTargetRepository;
import com.cynorel.movinglife.ui.weight.BabyHomeActivity;
import com.drarebex.senssuncloudv3.activity.common.GlobalV3;
import com.drarebex.senssuncloudv3.activity.device.DeviceActivity;
import com.drarebex.senssuncloudv3.activity.device.addwifi.DevWifiScaleInfoActivity;
import com.drarebex.senssuncloudv3.activity.device.deviceinfo.ScaleInfoFragment;
import com.drarebex.senssuncloudv3.activity.login.ChangePassWordFragment;
import com.drarebex.senssuncloudv3.activity.setting.SettingActivity;
import com.drarebex.senssuncloudv3.activity.smartband.DevSmartBandForJeckInfoActivity;
import com.drarebex.senssuncloudv3.activity.smartband.DevSmartBandForNewYcInfoActivity;
import com.drarebex.senssuncloudv3.activity.subuser.SubProfileFragment;
import com.drarebex.senssuncloudv3.activity.subuser.SubuserActivty;
import com.drarebex.senssuncloudv3.customview.CurveType;
import com.drarebex.senssuncloudv3.customview.DeviceItemView;
import com.cynorel.movinglife.view.DrawableTextView;
import com.drarebex.senssuncloudv3.event.DeviceStatusEvent;
import com.drarebex.senssuncloudv3.utils.UnitUtilsV3;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.util.LOG;
import app.util2.DensityUtils;

import java.util.List;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import drarebex.blelib.model.BleDevice;

/**
 * 动动的个人页面
 */
public class PersonFragment extends MyLazyFragment {

	private static final String TAG = "PersonFragment";
	@BindView(R.id.ll_device)
    LinearLayout llDevice;
	@BindView(R.id.tv_add_device)
    DrawableTextView tvAddDevice;
	@BindView(R.id.ll_setting)
    LinearLayout llSetting;
	@BindView(R.id.ll_step)
    LinearLayout llStep;

	@BindView(R.id.iv_head)
    ImageView ivHead;
	@BindView(R.id.tv_name)
    TextView tvName;
	@BindView(R.id.tv_account)
    TextView tvAccount;

	@BindView(R.id.ll_weight)
    LinearLayout llWeight;
	@BindView(R.id.tv_target_weight)
	DrawableTextView tvTargetWeight;
	@BindView(R.id.ll_bmi)
    LinearLayout llBmi;
	@BindView(R.id.tv_target_bmi)
	DrawableTextView tvTargetBmi;
	@BindView(R.id.ll_fat)
    LinearLayout llFat;
	@BindView(R.id.tv_target_fat)
	DrawableTextView tvTargetFat;

	@BindView(R.id.tv_target_step)
    DrawableTextView tvTargetStep;

	@BindView(R.id.tv_password)
    DrawableTextView tvPassword;
	@BindView(R.id.line_password)
	View linePassword;
	@BindView(R.id.tv_manager_user)
    DrawableTextView tvManagerUser;
	@BindView(R.id.tv_baby)
    DrawableTextView tvBaby;
	@BindView(R.id.tv_input)
	ImageView tvInput;

	/**
	 * Holds the view binding made in onCreateView; onDestroyView releases it, which sets every
	 * bound view field back to null.
	 */
	Unbinder unbinder;
    /**
     * Current user and targets as last read by onSupportVisible; both stay null until the page has
     * first been shown.
     */
    UserVo userVo = null;
	UserTarget userTarget = null;
	public static PersonFragment newInstance() {

		PersonFragment newFragment = new PersonFragment();
		return newFragment;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_person_moving;
	}

	@Override
	protected int getTitleBarId() {
		return 0;
	}


	@Override
	protected void initView() {
		// Shared by the avatar and the edit icon. Unlike the goal handlers, it does not check
		// getParentFragment() for null before the cast.
		View.OnClickListener onClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				((HomeFragment) getParentFragment()).startBrotherFragment(SubProfileFragment.newInstance());
			}
		};
		tvInput.setOnClickListener(onClickListener);
		ivHead.setOnClickListener(onClickListener);
		tvAddDevice.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				startActivity(DeviceActivity.class);
			}
		});

		llSetting.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				startActivity(SettingActivity.class);
			}
		});

		// The goal rows open the same GoalFragment with different settings: BMI uses type 2 and
		// BmiType, weight uses 1 and WeightType, fat uses 3 and FatType, and steps keep the
		// fragment's defaults.
		llBmi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (getParentFragment() != null) {
					GoalFragment fragment = GoalFragment.newInstance();
					fragment.setType(2);
					fragment.setCurveType(CurveType.BmiType);
					((HomeFragment) getParentFragment()).startBrotherFragment(fragment);
				}
			}
		});

		llStep.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (getParentFragment() != null) {
					((HomeFragment) getParentFragment()).startBrotherFragment(GoalFragment.newInstance());
				}
			}
		});

		llWeight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (getParentFragment() != null) {
					GoalFragment fragment = GoalFragment.newInstance();
					fragment.setType(1);
					fragment.setCurveType(CurveType.WeightType);
					((HomeFragment) getParentFragment()).startBrotherFragment(fragment);
				}
			}
		});

		llFat.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (getParentFragment() != null) {
					GoalFragment fragment = GoalFragment.newInstance();
					fragment.setType(3);
					fragment.setCurveType(CurveType.FatType);
					((HomeFragment) getParentFragment()).startBrotherFragment(fragment);
				}
			}
		});

		tvBaby.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				startActivity(BabyHomeActivity.class);
			}
		});

		tvPassword.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (getParentFragment() != null) {
					((HomeFragment) getParentFragment()).startBrotherFragment(ChangePassWordFragment.newInstance());
				}
			}
		});

		tvManagerUser.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				startActivity(SubuserActivty.class);
			}
		});

		// In the single version there is no password change, so the row and its divider line are
		// both hidden.
		if (GlobalV3.isSingleVision) {
			tvPassword.setVisibility(View.GONE);
			linePassword.setVisibility(View.GONE);
		}
	}

	@Override
	protected void initData() {
		// Paired with unregister in onDestroyView. EventBus throws if the same subscriber
		// registers twice, so a registration must not outlive its view.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	public void onSupportVisible() {
		super.onSupportVisible();

		// Runs on every return to this page, so edits made elsewhere to the profile, the targets
		// or the devices appear without a reload.
		userVo = MyApp.getCurrentUser(getActivity());

		String imagePath = null;
		if(GlobalV3.isSingleVision) {
			imagePath = userVo != null ? userVo.getLocalImage() : null;
		}else {
			imagePath = userVo != null ? userVo.getLocalImage() : null;
		}
		// If the path is null, the default head image is used.
		ImageLoader.loadCircleImage(getActivity(),ivHead,R.mipmap.ic_default_head,imagePath);
		// With no current user, setText(null) leaves the name and account lines empty.
		tvName.setText(userVo != null ? userVo.getName() : null);
		tvAccount.setText(userVo != null ? userVo.getEmail() : null);

		// If no target row exists, the four target views keep whatever text they had before.
		userTarget = UserTargetRepository.getUserTargetForUserId(getActivity());
		if (userTarget != null) {
			// Each target is first passed through checkIsZero. For example, "8000" becomes "8000"
			// plus a space and the step unit, while "0" becomes "- -" plus the unit.
			tvTargetStep.setText(checkIsZero(userTarget.getTargetSteps()) + " " + getString(R.string.unit_step));
			tvTargetWeight.setText(UnitUtilsV3.getStrWeightByUnit(checkIsZero(userTarget.getTargetWeight())));
			tvTargetBmi.setText(checkIsZero(userTarget.getTargetBmi()));
			tvTargetFat.setText(checkIsZero(userTarget.getTargetFat()) + "%");
		}

		updateDevice();

		if(MyApp.currentIsHostUser()){
            llStep.setVisibility(View.VISIBLE);
        }else{
            llStep.setVisibility(View.GONE);
        }
        llStep.setVisibility(View.GONE);
	}


	/**
	 * Shows an unset target as a dash placeholder: "0" returns "- -", and any other value,
	 * including null, is returned unchanged. The comparison is on the exact string, so "0.0" is
	 * not replaced.
	 */
	private String checkIsZero(String s) {
		if ("0".equals(s))
			return "- -";
		return s;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The base class inflates the layout. Binding here means the @BindView fields are null
		// until onCreateView has run.
		View view = super.onCreateView(inflater, container, savedInstanceState);
		unbinder = ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// After unbind, every bound view is null, which is why onMsg and updateDevice check
		// llDevice before use.
		unbinder.unbind();
		EventBus.getDefault().unregister(this);
	}



	/**
	 * Delivered on the main thread, so view changes are allowed here. Only rows whose which code
	 * equals event.which change state; dividers and other children are skipped by the instanceof
	 * check.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMsg(DeviceStatusEvent event) {
		// Guards against events that arrive before the views are bound or after they are released.
		if (llDevice == null) return;

		for (int i=0; i<llDevice.getChildCount(); i++) {
			if (llDevice.getChildAt(i) instanceof DeviceItemView) {
				DeviceItemView deviceItemView = (DeviceItemView) llDevice.getChildAt(i);
				if (event.which == deviceItemView.getWhich()) {
					deviceItemView.setState(event.isConnect);
				}
			}
		}
	}

	@Override
	public void onSupportInvisible() {
		super.onSupportInvisible();
	}
	/**
	 * Rebuilds the device list from the repository: one DeviceItemView plus a 1dp divider per
	 * stored sensor.
	 */
	public void updateDevice() {
		LOG.e(TAG, "updateDevice: removeAllViews");
		if (llDevice == null)return;

		// Clears the old rows first, so repeated calls from onSupportVisible do not add duplicate
		// rows.
		llDevice.removeAllViews();
		List<DeviceSensor> list = DeviceSensorRepository.getAllDeviceSensors(mContext);
		for (DeviceSensor deviceSensor : list) {
			// Set to false whenever at least one device is stored. The flag is shared through
			// GlobalV3.
			GlobalV3.isAddDeviceLogoShow = false;
			DeviceItemView deviceItemView = new DeviceItemView(getActivity());

			// The which code links a row to DeviceStatusEvent.which: sport scale 2, cloud scale 1,
			// Wi-Fi fat scale 3. Other device types get no setWhich call here.
			if(deviceSensor.getDeviceType().intValue() == BleDevice.DeviceType.SportScale.TypeIndex) {
				deviceItemView.setWhich(2);
			}
			if(deviceSensor.getDeviceType().intValue() == BleDevice.DeviceType.CloudScale.TypeIndex) {
				deviceItemView.setWhich(1);
			}
			if (deviceSensor.getDeviceType().intValue() == BleDevice.DeviceType.WiFiFatScale.TypeIndex) {
				deviceItemView.setWhich(3);
			}

			deviceItemView.setTvName(deviceSensor.getName());
			deviceItemView.upState();
			deviceItemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// For a sport-scale row, phone-state, call-log and contacts permissions are
					// requested first. accept then runs with the grant result, but the code does
					// not read that flag.
					if(deviceSensor.getDeviceType().intValue() == BleDevice.DeviceType.SportScale.TypeIndex) {
                        new RxPermissions(getActivity())
                                .request("android.permission.READ_PHONE_STATE",
                                        "android.permission.READ_CALL_LOG",
                                        "android.permission.READ_CONTACTS")
                                .subscribe(new Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean aBoolean) throws Exception {

                                        Intent intent = new Intent();
                                        // The sensor is looked up again by type rather than taken
                                        // from the row's captured deviceSensor. Its device model
                                        // picks the screen: CZ_BLE_Band and YC_BLE_Band open the
                                        // Jeck info screen, YC_BLE_Band_2, YC_BLE_Band_3 and
                                        // BLE_Band_Scale open the new YC screen, and any other
                                        // model opens nothing.
                                        DeviceSensor sensor = DeviceSensorRepository.getDeviceSensorByType(mContext, BleDevice.DeviceType.SportScale.TypeIndex);
                                        intent.putExtra("DeviceSensor", sensor);
                                        switch (sensor.getDevice()) {
                                            case CZ_BLE_Band:
                                            case YC_BLE_Band:
                                                intent.setClass(mContext, DevSmartBandForJeckInfoActivity.class);
                                                startActivity(intent);
                                                break;
                                            case YC_BLE_Band_2:
                                            case YC_BLE_Band_3:
                                            case BLE_Band_Scale:
                                                intent.setClass(mContext, DevSmartBandForNewYcInfoActivity.class);
                                                startActivity(intent);
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                });
                    }
					// For a cloud scale, the row's own sensor is handed to ScaleInfoFragment,
					// which opens inside the parent HomeFragment.
					if(deviceSensor.getDeviceType().intValue() == BleDevice.DeviceType.CloudScale.TypeIndex) {
						ScaleInfoFragment deviceFragment = ScaleInfoFragment.newInstance();
						deviceFragment.setDeviceSensor(deviceSensor);
						((HomeFragment) getParentFragment()).startBrotherFragment(deviceFragment);
					}

					if (deviceSensor.getDeviceType().intValue() == BleDevice.DeviceType.WiFiFatScale.TypeIndex) {
						// For a Wi-Fi scale, the sensor is looked up by type and passed under the
						// "DeviceSensor" key.
						DeviceSensor sensor = DeviceSensorRepository.getDeviceSensorByType(mContext, BleDevice.DeviceType.WiFiFatScale.TypeIndex);
						Intent intent = new Intent(mContext, DevWifiScaleInfoActivity.class);
						intent.putExtra("DeviceSensor", sensor);
						startActivity(intent);
					}

				}
			});
			llDevice.addView(deviceItemView);

            // A divider the full width of the row, 1dp converted to pixels, in the line colour,
            // added after each device row.
            View view = new View(getActivity());
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(getActivity(), 1.0F));
            view.setLayoutParams(params);
            view.setBackgroundColor(ContextCompat.getColor(getActivity(), com.cynorel.movinglife.R.color.linecolor));
			llDevice.addView(view);

		}

		// The second check overrides the first: with 0 devices the add button is visible, and with
		// 1 or more it is hidden.
		if (list.size() >= 3) {
			tvAddDevice.setVisibility(View.GONE);
		} else {
			tvAddDevice.setVisibility(View.VISIBLE);
		}
		if(list.size() >= 1){
			tvAddDevice.setVisibility(View.GONE);
		}
	}

}
