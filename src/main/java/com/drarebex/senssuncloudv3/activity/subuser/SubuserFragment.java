/*
 * Shows the host user and the host's sub-users, and opens SubProfileFragment to edit the host, add
 * a sub-user or edit one. Each time the fragment becomes visible, onSupportVisible refreshes the
 * head image and name, then reloads the list from UserRepository. initView wires the listeners and
 * the adapter over userVoList. Deleting a sub-user resets the current user to the host when
 * needed. Depending on GlobalV3.isSingleVision, it deletes locally right away or only after the
 * server call succeeds. subVisible then hides the list section when nothing is left.
 */
package com.drarebex.senssuncloudv3.activity.subuser;

import android.app.Dialog;
import android.os.Bundle;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.bar.TitleBar;
import com.hjq.dialog.MessageDialog;
import com.hjq.image.ImageLoader;
import com.cynorel.movinglife.R;
import com.drarebex.movinglife.compatible.db.model.UserVo;
import com.drarebex.senssuncloudv2.base.MyApp;
import com.drarebex.senssuncloudv2.common.MyLazyFragment;
import com.drarebex.movinglife.compatible.db.repository.UserRepository;
import com.drarebex.senssuncloudv2.http.rxandroid.CustomSubscriber;
import com.drarebex.senssuncloudv2.sys.APIConstant;
import com.drarebex.senssuncloudv3.activity.common.GlobalV3;
import com.drarebex.senssuncloudv3.adapter.SubUserListAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public class SubuserFragment extends MyLazyFragment {
  @BindView(R.id.default_user)
  TextView defaultUser;
  @BindView(R.id.default_user_name)
  TextView defaultUserName;
  @BindView(R.id.img_edit)
  ImageView imgEdit;
  @BindView(R.id.new_user)
  TextView newUser;
  @BindView(R.id.rec_users)
  RecyclerView recUsers;
  Unbinder unbinder;
  @BindView(R.id.tb_title)
  TitleBar tbTitle;
  @BindView(R.id.fl_content)
  LinearLayout flContent;
  @BindView(R.id.iv_head)
  CircleImageView iv_head;
  @BindView(R.id.ll_sub)
  LinearLayout llSub;
  @BindView(R.id.tv_tip)
  TextView tvTip;
  SubUserListAdapter subUserListAdapter;

  /**
   * Replaced wholesale by setSubUsers rather than changed in place; the adapter receives each new
   * list through setNewData.
   */
  List<UserVo> userVoList = new ArrayList<UserVo>();

  public static SubuserFragment newInstance() {
    SubuserFragment fragment = new SubuserFragment();
    return fragment;
  }


  @Override
  public void onSupportVisible() {
    super.onSupportVisible();
    // In either branch below, a non-null host user's local image replaces this server URL.
    String url = APIConstant.imageUrl + MyApp.getHostUser(getActivity()).getImageName();
    UserVo userVo = MyApp.getHostUser(getActivity());

    if (GlobalV3.isSingleVision) {
      url = userVo != null ? userVo.getLocalImage() : url;
    } else {
      url = userVo != null ? userVo.getLocalImage() : url;
    }
    ImageLoader.loadCircleImage(getActivity(), iv_head, R.mipmap.ic_default_head, url);
    defaultUserName.setText(MyApp.getHostUser(getActivity()).getName());
    // Reloading here means edits made in SubProfileFragment show up on return.
    setSubUsers();
  }


  @Override
  protected int getLayoutId() {
    return R.layout.fragment_subuser_moving;
  }

  @Override
  protected void initView() {
    // The host user is opened for editing with isAdd false.
    imgEdit.setOnClickListener((View v) -> {
      SubProfileFragment subProfileFragment = SubProfileFragment.newInstance();
      Bundle args = new Bundle();
      args.putSerializable("userVo", MyApp.getHostUser(getActivity()));
      args.putBoolean("isAdd", false);
      subProfileFragment.setArguments(args);
      start(subProfileFragment);
    });
    tbTitle.getRightView().setOnClickListener((View v) -> {
      // Adding is allowed while fewer than 11 sub-users are listed: with 10 the add screen opens,
      // with 11 a toast is shown instead.
      if (userVoList.size() < 11) {
        SubProfileFragment subProfileFragment = SubProfileFragment.newInstance();
        Bundle args = new Bundle();
        // A blank placeholder with userId "add" and isAdd true tells SubProfileFragment to create
        // a user, not edit one.
        UserVo userVo = new UserVo();
        userVo.setName("");
        userVo.setUserId("add");
        args.putSerializable("userVo", userVo);
        args.putBoolean("isAdd", true);
        subProfileFragment.setArguments(args);
        start(subProfileFragment);
      } else {
        toast(R.string.no_more_family_members);
      }
    });

    recUsers.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
    recUsers.setLayoutManager(new LinearLayoutManager(getActivity()));
    // Built over the list as it is now; a later setSubUsers hands the adapter the reloaded list.
    subUserListAdapter = new SubUserListAdapter(getActivity(), userVoList, R.layout.sub_userlist_item_moving);
    recUsers.setAdapter(subUserListAdapter);

    subUserListAdapter.setOnItemLongClickListener(new com.chad.library.adapter.base.listener.OnItemLongClickListener() {
      @Override
      public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
        new MessageDialog.Builder(getActivity())
            .setMessage(R.string.confirm_to_delete_the_user)
            .setConfirm(com.cynorel.movinglife.R.string.confirm)
            .setCancel(R.string.operation_cancel)
            .setListener(new MessageDialog.OnListener() {

              @Override
              public void onConfirm(Dialog dialog) {

                dialog.dismiss();
                // If the user being deleted is the current user, the current user falls back to
                // the host before the deletion.
                if (MyApp.getCurrentUser(getActivity()).getUserId().equals(userVoList.get(position).getUserId())) {
                  MyApp.setCurrentUser(MyApp.getHostUser(getActivity()));
                }
                // Single mode deletes from the local store at once. Otherwise the server delete
                // runs first, and the local row and list entry are removed only in onNext.
                if (GlobalV3.isSingleVision) {
                  // deleteUser reads the entry before remove(position) drops it, so this order
                  // matters.
                  UserRepository.deleteUser(getActivity(), userVoList.get(position));
                  userVoList.remove(position);
                  toast(R.string.successfully_deleted);
                  subUserListAdapter.notifyDataSetChanged();
                  subVisible();
                } else {
                  subUserService.deleteSubUserUrl(userVoList.get(position).getUserId()).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CustomSubscriber<Object>(mContext) {
                    @Override
                    public void onNext(Object o) {
                      toast(R.string.successfully_deleted);
                      UserRepository.deleteUser(getActivity(), userVoList.get(position));
                      userVoList.remove(position);
                      subUserListAdapter.notifyDataSetChanged();

                      // Once no sub-users remain, the host becomes the current user.
                      if (userVoList.isEmpty()) {
                        MyApp.setCurrentUser(MyApp.getHostUser(getActivity()));
                      }
                      subVisible();
                    }
                  });
                }
              }


              @Override
              public void onCancel(Dialog dialog) {
                dialog.dismiss();
              }
            })
            .show();
        // Returning true consumes the long press.
        return true;
      }
    });

    // Any child click opens the clicked user's profile for editing.
    subUserListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
      SubProfileFragment subProfileFragment = SubProfileFragment.newInstance();
      Bundle args = new Bundle();
      args.putSerializable("userVo", userVoList.get(position));
      args.putBoolean("isAdd", false);
      subProfileFragment.setArguments(args);
      start(subProfileFragment);
    });
  }

  /**
   * Clicking the img_delete child prompts for deletion, using the same steps as the long-press
   * path; any other child opens the user's profile.
   */
  private void handleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    if (view.getId() == R.id.img_delete) {
      //删除
      new MessageDialog.Builder(getActivity())
          .setMessage(R.string.confirm_to_delete_the_user)
          .setConfirm(com.cynorel.movinglife.R.string.confirm)
          .setCancel(R.string.operation_cancel)
          .setListener(new MessageDialog.OnListener() {

            @Override
            public void onConfirm(Dialog dialog) {
              dialog.dismiss();
              if (MyApp.getCurrentUser(getActivity()).getUserId().equals(userVoList.get(position).getUserId())) {
                MyApp.setCurrentUser(MyApp.getHostUser(getActivity()));
              }
              if (GlobalV3.isSingleVision) {
                UserRepository.deleteUser(getActivity(), userVoList.get(position));
                userVoList.remove(position);
                toast(R.string.successfully_deleted);
                subUserListAdapter.notifyDataSetChanged();
                subVisible();
                // Returning here skips the server call, which only applies outside single mode.
                return;
              }
              subUserService.deleteSubUserUrl(userVoList.get(position).getUserId())
                  .subscribeOn(AndroidSchedulers.mainThread())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new CustomSubscriber<Object>(mContext) {
                    @Override
                    public void onNext(Object o) {
                      toast(R.string.successfully_deleted);
                      UserRepository.deleteUser(getActivity(), userVoList.get(position));
                      userVoList.remove(position);
                      subUserListAdapter.notifyDataSetChanged();

                      if (userVoList.isEmpty()) {
                        MyApp.setCurrentUser(MyApp.getHostUser(getActivity()));
                      }
                      subVisible();
                    }
                  });
            }


            @Override
            public void onCancel(Dialog dialog) {
              dialog.dismiss();
            }
          })
          .show();
    } else {
      SubProfileFragment subProfileFragment = SubProfileFragment.newInstance();
      Bundle args = new Bundle();
      args.putSerializable("userVo", userVoList.get(position));
      args.putBoolean("isAdd", false);
      subProfileFragment.setArguments(args);
      start(subProfileFragment);
    }
  }


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    // Kept so onDestroyView can release the bindings.
    unbinder = ButterKnife.bind(this, view);
    return view;
  }


  @Override
  protected void initData() {

  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Unbinds once per created view; a second unbind on the same binder would throw.
    unbinder.unbind();
  }


  private void setSubUsers() {
    // Reloads the host's sub-users from the local store. The adapter is null-checked because this
    // can run before initView creates it.
    userVoList = UserRepository.getAllUserVoSubser(getActivity(), MyApp.getHostUser(getActivity()).getUserId());
    if (subUserListAdapter != null) {
      subUserListAdapter.setNewData(userVoList);
    }
    subVisible();
  }


  final void subVisible() {
    // Hides the ll_sub section entirely when the host has no sub-users.
    if (userVoList.isEmpty()) {
      llSub.setVisibility(View.GONE);
    } else {
      llSub.setVisibility(View.VISIBLE);
    }
  }

  @Override
  protected int getTitleBarId() {
    return R.id.tb_title;
  }
}
