/*
 * Displays user entries in a RecyclerView, one row per UserVo, with a name and an avatar, and
 * reports row taps through MyItemClickListener. setData replaces the list and getItemCount reads
 * its size, so a null list shows no rows. onCreateViewHolder inflates the row layout and gives
 * each holder the listener current at that moment. onBindViewHolder picks the avatar from the user
 * id: the ids "add" and "xxx" get fixed icons, and other ids get a circular image from the local
 * path. Each tap passes the view, the holder's position and the current delete flag to the
 * listener.
 */
package com.drarebex.senssuncloudv3.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hjq.image.ImageLoader;
import com.cynorel.movinglife.R;
import com.drarebex.movinglife.compatible.db.model.UserVo;
import com.drarebex.senssuncloudv3.activity.common.GlobalV3;

import java.util.List;

/**
 * 列表展示
 */
public class UserListAdapter extends RecyclerView.Adapter<UserListAdapter.ViewHolder> {

    private Context mContext;

    /**
     * Call this before rows are created, because each holder keeps the listener it got in
     * onCreateViewHolder.
     */
    public void setOnItemClickListener(MyItemClickListener myItemClickListener) {
        this.myItemClickListener = myItemClickListener;
    }

    private MyItemClickListener myItemClickListener;
    List<UserVo> userVos;
    /**
     * Read on every tap and passed to the listener, so changing it affects later taps without a
     * rebind.
     */
    private boolean isDelete = false;

    /**
     * 构造方法
     */
    public UserListAdapter(Context context) {
        this.mContext = context;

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
    public void onBindViewHolder(ViewHolder helper, final int position) {
        try {
            // Guards binding against a null or empty list.
            if(userVos==null || userVos.size()<=0){
                return;
            }
            final UserVo userVo = userVos.get(position);
            String userImage = userVo.getLocalImage();
            // Marks this holder as not recyclable, so it is not reused for another position.
            helper.setIsRecyclable(false);
            helper.tvUserName.setText(userVo.getName());
            if ("add".equals(userVo.getUserId())) {
                helper.imgHead.setImageResource(R.mipmap.ic_user_add_moving);
            } else if ("xxx".equals(userVo.getUserId())) {
                helper.imgHead.setImageResource(R.mipmap.ic_user_x);
            } else {
                // Skips loading when the path is empty or is the literal text "null". The head
                // view then keeps the image it already has.
                if (!TextUtils.isEmpty(userVo.getLocalImage()) && !"null".equals(userVo.getLocalImage())) {
                    userImage = GlobalV3.isSingleVision ? userVo.getLocalImage() : userVo.getLocalImage();
                    ImageLoader.loadCircleImage(helper.imgHead, userImage, R.mipmap.ic_default_head);
                }

            }


        } catch (Exception e) {
           // Any exception during binding is printed and swallowed, which can leave the row partly
           // filled.
           e.printStackTrace();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //创建Item的View视图:
        View view = LayoutInflater.from(mContext).inflate(R.layout.user_list_item_moving, parent, false);
        return new ViewHolder(view, myItemClickListener);
    }

    /**
     * 自定义接口,用于回调点击事件
     */
    public interface MyItemClickListener {

        void onItemClick(View view, int postion, boolean isDelete);
    }

    @Override
    public int getItemCount() {
        // 返回数据总数
        return userVos == null ? 0 : userVos.size();
    }

    /**
     * 自定义的Viewholder,持有每个Item的界面元素
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView imgHead;
        private TextView tvUserName;
        private MyItemClickListener mlistener;

        public ViewHolder(View view, MyItemClickListener listener) {
            super(view);
            this.mlistener = listener;
            view.setOnClickListener(this);
            imgHead = (ImageView) view.findViewById(R.id.iv_head);
            tvUserName = (TextView) view.findViewById(R.id.tv_user_name);


        }

        @Override
        public void onClick(View v) {
            // With no listener a tap does nothing. isDelete is read from the adapter when the tap
            // happens, not when the row is bound.
            if (mlistener != null) {
                //getPosition() 方法调用对应项目最新position
                mlistener.onItemClick(v, getPosition(), isDelete);
            }
        }
    }
}
