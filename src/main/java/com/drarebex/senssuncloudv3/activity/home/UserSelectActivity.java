/*
 * Hosts the user picker. It builds a list with the host user first, then the sub-users, then an
 * "add" entry with an empty name. It hands that list to a UserSelectFragment, which it loads as
 * the root fragment unless one already exists.
 */
package com.drarebex.senssuncloudv3.activity.home;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.cynorel.movinglife.R;
import com.drarebex.movinglife.compatible.db.model.UserVo;
import com.drarebex.senssuncloudv2.base.MyApp;
import com.drarebex.senssuncloudv2.common.MyActivity;
import com.drarebex.movinglife.compatible.db.repository.UserRepository;
import com.drarebex.senssuncloudv3.adapter.UserListAdapter;

import java.util.ArrayList;
import java.util.List;

public class UserSelectActivity extends MyActivity {

	private List<UserVo> userVoList = new ArrayList<>();
	private UserListAdapter userListAdapter;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_user_select_home;
	}

	@Override
	protected int getTitleBarId() {
		return 0;
	}

	@Override
	protected void initView() {

	}

	@Override
	protected void initData() {

		setSubUsers();
		UserSelectFragment userSelectFragment = UserSelectFragment.newInstance();
		// The fragment receives this same list object. The fragment's own setSubUsers clears that
		// object before replacing its reference, so this list is emptied when that runs.
		userSelectFragment.userVoList = userVoList;
		// If a UserSelectFragment is already present, no second one is loaded on top of it.
		if (findFragment(UserSelectFragment.class) == null) {
			loadRootFragment(R.id.fl_container,userSelectFragment,true, true);
		}
	}

	private void setSubUsers() {
		if (userVoList != null)userVoList.clear();
		// The cleared list is then replaced by a new list from the repository. If the repository
		// returns null, the field becomes null and the fragment is given null.
		userVoList = UserRepository.getAllUserVoSubser(getActivity(), MyApp.getHostUser(getActivity()).getUserId());
    	if (userVoList != null) {
    		userVoList.add(0,MyApp.getHostUser(getActivity()));
			UserVo userVo = new UserVo();
			userVo.setName("");
			userVo.setUserId("add");
			userVoList.add(userVo);
    		if (userListAdapter != null) {
    			userListAdapter.setData(userVoList);
				userListAdapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ButterKnife.bind(this);

	}



}
