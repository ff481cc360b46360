package com.drarebex.senssuncloudv3.customview.pop;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.toast.ToastUtils;
import com.cynorel.movinglife.R;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class SharePopupWindow extends BasePopupWindow {
    String path;
    Runnable runnable;
    Uri photoUri = null;
    public SharePopupWindow(Context context) {
        super(context);
        // Because outside touches are ignored, the popup closes only through the cancel label or a
        // tile tap.
        setAllowDismissWhenTouchOutside(false);
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setRunnable(Runnable runnable) {
        this.runnable = runnable;
    }

    PackageManager packageManager;
   BaseQuickAdapter  adapter;
    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.pop_share);
        TextView mTvCancel = view.findViewById(R.id.tv_cancel);
        RecyclerView recyclerView = view.findViewById(R.id.rv_list);
        packageManager = getContext().getPackageManager();
        // The adapter starts with no data and is filled by setNewData below; convert casts every
        // item to AppInfo.
        adapter = new BaseQuickAdapter<Object, BaseViewHolder>(R.layout.pop_share_item, null) {
            @Override
            protected void convert(BaseViewHolder helper, final Object item) {
                AppInfo info  = (AppInfo) item;
                helper.setImageDrawable(R.id.img_logo,info.getLogo());
                helper.setText(R.id.tv_name,info.getName());
            }
        };
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),3));
        recyclerView.setAdapter(adapter);
        // Position 0 is the album entry; the apps follow it in the order PackageManager returns.
        List<ResolveInfo> list = getShareApps(getContext());
        List<AppInfo> infos = new ArrayList<>();
        AppInfo album = new AppInfo();
        album.setLogo(getContext().getDrawable(android.R.drawable.ic_menu_gallery));
        album.setName(getContext().getString(R.string.common_save));
        infos.add(album);
        // Each app keeps its package and activity class name so the click handler can build an
        // explicit component for it.
        for (ResolveInfo info : list) {
            AppInfo appInfo = new AppInfo();
            appInfo.setLogo(info.loadIcon(packageManager));
            appInfo.setName(info.loadLabel(packageManager).toString());
            appInfo.setPkName(info.activityInfo.packageName);
            appInfo.setaName(info.activityInfo.name);
            infos.add(appInfo);
        }
        adapter.setNewData(infos);

        mTvCancel.setOnClickListener(v -> {
            dismiss();
        });
        // Dismisses first, so the popup closes whichever tile was picked.
        adapter.setOnItemClickListener((adapter, view1, position) -> {
            dismiss();
            // Position 0 is the album entry: it saves the image to the album.
            if(position == 0){
                addBitmapToAlbum();
                return;
            }
            // The position indexes the same list built above, so position 1 is the first entry
            // returned by getShareApps.
            AppInfo appInfo = (AppInfo) adapter.getItem(position);
            Intent share_intent = new Intent();
            share_intent.setAction(Intent.ACTION_SEND);
            // Setting the component targets that one activity and skips the system chooser.
            share_intent.setComponent(new ComponentName(appInfo.getPkName(),appInfo.getaName()));
            share_intent.setType("image/*");
            share_intent.putExtra(Intent.EXTRA_STREAM, photoUri);
            getContext().startActivity(share_intent);
        });
        return  view;
    }

    /**
     * 获取可以分享的应用
     * @param context
     * @return
     */
    public List<ResolveInfo> getShareApps(Context context) {
        List<ResolveInfo> mApps;
        // Uses the same action, category and MIME type as the share intent, so every listed
        // activity can accept it.
        Intent intent = new Intent(Intent.ACTION_SEND, null);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setType("image/*");
        PackageManager pManager = context.getPackageManager();
        // MATCH_DEFAULT_ONLY keeps only activities that declare CATEGORY_DEFAULT, which are the
        // ones an implicit intent can start.
        mApps = pManager.queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        return mApps;
    }

    public void setPhotoUri(Uri photoUri) {
        this.photoUri = photoUri;
    }


    /**
     * Inserts a MediaStore row, opens an output stream on the returned uri and writes the decoded
     * bitmap into it. If the stream cannot be opened, the new row is deleted so no empty entry
     * remains. If the insert returns null, nothing is written.
     */
    void addBitmapToAlbum(){

        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "shot");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.DATA, Environment.getExternalStorageDirectory().getPath() + "/" + Environment.DIRECTORY_DCIM + "/" + "shot");

        Uri uri = getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // Decodes the file at the path given to setPath.
        Bitmap bitmap = BitmapFactory.decodeFile(path);



        if (uri != null) {
            OutputStream outputStream = null;
            try {
                outputStream = getContext().getContentResolver().openOutputStream(uri);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                getContext().getContentResolver().delete(uri, null, null);
            }

            if (outputStream != null) {
                // Quality 100 is the highest value Bitmap.compress accepts.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                ToastUtils.show("图片保存成功");
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
