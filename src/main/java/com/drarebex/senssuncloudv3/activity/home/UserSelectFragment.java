/*
 * Shows the host user and the sub-users in a RecyclerView and handles clicks. The list is laid out
 * with a placeholder at index 0, the host at index 1, the sub-users next, and an "add" entry last.
 * Tapping the last entry opens the profile form in add mode. Tapping index 0 goes back. Tapping
 * any other row makes that user current, persists the choice and broadcasts a UserChangeEvent.
 */
package com.drarebex.senssuncloudv3.activity.home;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cynorel.movinglife.R;
import com.drarebex.movinglife.compatible.db.model.UserVo;
import com.drarebex.senssuncloudv2.base.MyApp;
import com.drarebex.senssuncloudv2.common.MyLazyFragment;
import com.drarebex.movinglife.compatible.db.repository.UserRepository;
import com.drarebex.senssuncloudv2.service.history.SysSubHistoryService;
import com.drarebex.senssuncloudv3.activity.common.GlobalV3;
import com.drarebex.senssuncloudv3.activity.subuser.SubProfileFragment;
import com.drarebex.senssuncloudv3.adapter.UserListAdapter;
import com.drarebex.senssuncloudv3.event.UserChangeEvent;
import com.util.LocalConfig.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Lets the user switch to another family member or add a new one.
 */
public class UserSelectFragment extends MyLazyFragment {

	@BindView(R.id.rec_users)
	RecyclerView recUsers;

	private UserListAdapter userListAdapter;
	public List<UserVo> userVoList = new ArrayList<>();

	public static UserSelectFragment newInstance() {

		UserSelectFragment newFragment = new UserSelectFragment();
		return newFragment;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_user_select_moving;
	}

	@Override
	protected int getTitleBarId() {
		return 0;
	}

	@Override
	protected void initData() {

		recUsers.setLayoutManager(new LinearLayoutManager(getActivity()));
		userListAdapter = new UserListAdapter(getActivity());
		recUsers.setAdapter(userListAdapter);
		userListAdapter.setOnItemClickListener((itemView, position, flag) -> {
				// The last-entry check comes before the index-0 check. Both placeholders are
				// always present, so the list has at least three entries and the two positions
				// never meet.
				if (position == userVoList.size() - 1) {
					// The size includes the two placeholders and the host.
					if(userVoList.size()<=12){
						SubProfileFragment fragment=SubProfileFragment.newInstance();
						Bundle bundle=new Bundle();
						// The "add" placeholder user is passed along with isAdd true. startWithPop
						// replaces this page with the profile form.
						bundle.putSerializable("userVo",userVoList.get(position));//将当前用户点击事件返回下个页面
						bundle.putBoolean("isAdd",true);
						fragment.setArguments(bundle);
						startWithPop(fragment);
					}else {
						toast("不能超过11个家庭成员");
					}
				} else if(position == 0){
					getActivity().onBackPressed();
				}
				else {
					UserVo user = userVoList.get(position);
					// The choice is saved and MyApp is updated before UserChangeEvent is posted.
					// The event carries no user, so subscribers must read the new user from that
					// state.
					PreferencesUtils.saveConfig(mContext, "member", "CURRENT_USERID", user.getUserId(), 5, true);
					MyApp.setCurrentUser(user);
					setSubUsers();
					EventBus.getDefault().post(new UserChangeEvent());
					if(!GlobalV3.isSingleVision){
						Intent intent = new Intent(mContext, SysSubHistoryService.class);
						getActivity().startService(intent);
					}
					getActivity().onBackPressed();
				}
		});

		setSubUsers();
	}

	/**
	 * Rebuilds the list in the order the click handler relies on: the "xxx" placeholder at index
	 * 0, the host at index 1, the sub-users, then the "add" entry last. The adapter is refreshed
	 * only when it already exists.
	 */
	private void setSubUsers() {
		if (userVoList != null)userVoList.clear();
		userVoList = UserRepository.getAllUserVoSubser(getActivity(), MyApp.getHostUser(getActivity()).getUserId());
    	if (userVoList != null) {
			UserVo userVo1 = new UserVo();
			userVo1.setName("");
			userVo1.setUserId("xxx");
    		userVoList.add(0,userVo1);
    		userVoList.add(1,MyApp.getHostUser(getActivity()));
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


}
