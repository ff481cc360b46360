/*
 * Shows user entries as rows with a name and a round avatar, built on BaseQuickAdapter.
 * createBaseViewHolder supplies the custom ViewHolder, so convert can write straight to its cached
 * views. convert registers the row layout and the edit icon as child click targets, so taps go
 * through the base adapter's child-click callback. An entry whose user id is "add" gets a fixed
 * icon instead of a loaded avatar.
 */
package com.drarebex.senssuncloudv3.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynorel.movinglife.R;
import com.drarebex.movinglife.compatible.db.model.UserVo;
import com.drarebex.senssuncloudv3.activity.common.GlobalV3;

import java.util.List;

/**
 * 列表展示
 */
public class SubUserListAdapter extends BaseQuickAdapter<UserVo, SubUserListAdapter.ViewHolder> {

    private Context mContext;

    public void setOnItemClickListener(MyItemClickListener myItemClickListener) {
        this.myItemClickListener = myItemClickListener;
    }

    private MyItemClickListener myItemClickListener;
    List<UserVo> userVos;
    /**
     * Delete-mode flag held for callers. convert does not read it.
     */
    private boolean isDelete = false;

    /**
     * 构造方法，传入数据
     */
    public SubUserListAdapter(Context context, List<UserVo> users, int layoutResId) {
        // The layout id goes to super, and the base adapter inflates each row from it. The users
        // list is kept in userVos and is not passed to super.
        super(layoutResId);
        this.mContext = context;
        this.userVos = users;

    }

    public void setData(List<UserVo> users) {
        this.userVos = users;
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
    }

    public boolean isDelete() {
        return isDelete;
    }

    @Override
    protected void convert(SubUserListAdapter.ViewHolder helper, UserVo userVo) {
        helper.tvUserName.setText(userVo.getName());
        helper.addOnClickListener(R.id.ll_layout).addOnClickListener(R.id.img_edit);
        // equals is called on the id itself, so every entry needs a non-null user id.
        if (userVo.getUserId().equals("add")) {
            helper.imgHead.setImageResource(R.mipmap.ic_user_add_moving);
        } else {
            String userImage = GlobalV3.isSingleVision ? userVo.getLocalImage() : userVo.getLocalImage();
            // Glide loads the local image path. It shows default_photo when the path is null
            // (fallback) or when loading fails (error), and crops the result into a circle.
            Glide.with(mContext)
                    .load(userImage)
                    .error(R.mipmap.default_photo)
                    .fallback(R.mipmap.default_photo)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(helper.imgHead);
        }
    }

    @Override
    protected ViewHolder createBaseViewHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * 自定义接口,用于回调点击事件
     */
    public interface MyItemClickListener {

        void onItemClick(View view, int postion, boolean isDelete);
    }

    /**
     * 自定义的Viewholder,持有每个Item的界面元素
     */
    public class ViewHolder extends BaseViewHolder {
        private ImageView imgHead;
        private ImageView imgDelete;
        private TextView tvUserName;
        private MyItemClickListener mlistener;

        public ViewHolder(View view) {
            super(view);
            // Copies the adapter's listener as it is when this holder is created. A listener set
            // later does not reach holders that already exist.
            this.mlistener = myItemClickListener;
            imgHead = (ImageView) view.findViewById(R.id.iv_head);
            imgDelete = (ImageView) view.findViewById(R.id.img_delete);
            tvUserName = (TextView) view.findViewById(R.id.tv_user_name);


        }


    }
}
