/*
 * Turns a View into an image and shares it through the system chooser, as JPEG or, through
 * PdfPrintHelper, as PDF, or saves it and returns the path by callback. Each capture entry first
 * requests the storage permissions from PermissionUtils with XXPermissions and shows the same
 * permission_tip toast on any denial. shareView and shareViewWithPermission capture the view as
 * laid out through an Rx chain on the main thread. That chain uses the static cachedBitmap,
 * isCapturing and shouldReportSuccess to hold the bitmap, block overlapping runs and carry the
 * report flag to the end. The other entries render the view at 1280 × 1810 dp directly inside the
 * permission callback, and saved JPEGs leave the app through its FileProvider.
 */
package com.cynorel.movinglife.ui.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.format.Time;
import android.util.Log;
import android.view.View;

import androidx.core.content.FileProvider;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.cynorel.movinglife.R;
import com.cynorel.movinglife.base.BaseActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.UUID;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.Subscriber;
import app.util2.CameraFileHelper;
import app.util2.DensityUtils;
import app.util2.ViewBitmap;

public abstract class ShareUtils {

    /**
     * Receives whatever PdfPrintHelper.saveBitmapToJpeg returns, once all permissions are granted.
     */
    public interface PathCallback {
        void onResult(String fullPath);
    }

    /**
     * Set by captureBitmapOnce, then saved and recycled in onNext; null when the view had no
     * width.
     */
    private static Bitmap cachedBitmap;
    /**
     * Raised when a capture starts and cleared in onNext or onError, so a share that is still
     * running blocks the next one.
     */
    private static boolean isCapturing = false;  // 防止重复分享
    /**
     * Written by shareViewWithPermission on each call, read and reset to false in onNext.
     */
    private static boolean shouldReportSuccess = false;  // 标记是否需要上报成功事件

    //截取view，存文件然后分享
    private static void captureAndShare(BaseActivity activity, View rootView) {

        // Both schedulers are the main thread because the view is drawn there; posting to it also
        // defers the capture until the current callback returns. The cast is needed because create
        // hands the lambda a Subscriber of a wildcard type.
        Observable.create(subscriber -> captureBitmapOnce(rootView, activity, (Subscriber<Object>) subscriber)).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Object>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
                Log.e("TAG", "captureAndShare: ", throwable);
                // 重置截屏标志
                isCapturing = false;
            }

            @Override
            public void onNext(Object observable) {
                // A null bitmap, from a view with zero width, shares nothing but still clears the
                // flag below.
                if (cachedBitmap != null && !cachedBitmap.isRecycled()) {
                    // Element 0 is the folder with a trailing slash, element 1 the file name.
                    String[] fullPath = saveBitmapToCache(activity, cachedBitmap);
                    if (fullPath != null) {
                        shareFile(activity, fullPath[0], fullPath[1]);
                    }
                    // Recycled after saving whether or not the save worked; the share reads the
                    // file, not the bitmap.
                    cachedBitmap.recycle();
                    
                    // 如果需要上报成功事件
                    if (shouldReportSuccess && fullPath != null) {
                        SStatisticsManage.getInstance().sendEvent(SStatisticsManage.SStatisticsEvent.scale_reportShareSuccess);
                    }
                    shouldReportSuccess = false;
                }
                // 重置截屏标志
                isCapturing = false;
            }
        });

    }

    // 将位图以 JPEG 存入缓存目录，返回 {目录, 文件名}
    private static String[] saveBitmapToCache(Context context, Bitmap bitmap) {
        String fullPath = context.getCacheDir().getPath() + File.separator + "Shealthy";

        Time t = new Time("GMT+8");
        t.setToNow(); // 取得系统时间。
        File file = new File(fullPath);
        CameraFileHelper.prepareDir(file);

        if (!file.exists()) {
            file.mkdir();
        }
        // A random UUID name means each share writes a new file and never overwrites an earlier
        // one.
        String fileName = UUID.randomUUID() + ".jpg";
        file = new File(file, fileName);
        try {
            try (FileOutputStream fos = new FileOutputStream(file)) {
                // JPEG at quality 80; the try-with-resources closes the stream even when compress
                // throws.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                fos.flush();
            }
            Uri contentUri = Uri.fromFile(file);
            context.sendBroadcast(new android.content.Intent(android.content.Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, contentUri));
            // The folder gets a trailing '/' because shareFile joins the two parts by plain
            // concatenation: folder path, '/', then '<uuid>.jpg'.
            return new String[]{fullPath + "/", fileName};
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // null on any write failure; both callers check for it before sharing.
        return null;
    }

    private static void captureBitmapOnce(View rootView, BaseActivity activity, Subscriber<Object> subscriber) {
        // A zero width means the view is not laid out; cachedBitmap is then null and nothing is
        // shared.
        cachedBitmap = rootView.getWidth() > 0 ? ViewBitmap.captureView(rootView) : null;
        // 防止重复触发分享
        if (isCapturing) {
            return;
        }
        isCapturing = true;
        subscriber.onNext(subscriber);
        subscriber.onCompleted();
    }

    public static void sharePdfFromView(BaseActivity activity, View rootView) {
        XXPermissions.with(activity).unchecked().permission(PermissionUtils.getStoragePermissions()).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                if (all) {
                    Log.e("TAG", "shareA4PrintNative1: " + DateUtils.formatDateTimeSeconds(System.currentTimeMillis()));
                    int targetWidthPx = DensityUtils.dpToPx(activity, 1280);  // A4 纸张比例的宽高
                    int targetHeightPx = DensityUtils.dpToPx(activity, 1810);

                    Bitmap bitmap = ViewBitmap.renderViewToBitmap(rootView, targetWidthPx, targetHeightPx, activity);

                    // The bitmap is recycled as soon as sharePdf returns, so sharePdf must finish
                    // with it before returning.
                    PdfPrintHelper.sharePdf(activity, bitmap);
                    bitmap.recycle();
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                if (never) {
                    // 被永久拒绝授权
                    activity.showToast(activity.getResourceText(R.string.permission_tip));
                } else {
                    // 没有授予权限
                    activity.showToast(activity.getResourceText(R.string.permission_tip));
                }
            }
        });
    }

    public static void shareAsImage(BaseActivity activity, View rootView) {
        XXPermissions.with(activity).unchecked().permission(PermissionUtils.getStoragePermissions()).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                if (all) {
                    Log.e("TAG", "shareA4PrintNative1: " + DateUtils.formatDateTimeSeconds(System.currentTimeMillis()));
                    int targetWidthPx = DensityUtils.dpToPx(activity, 1280);  // A4 纸张比例的宽高
                    int targetHeightPx = DensityUtils.dpToPx(activity, 1810);

                    Bitmap bitmap = ViewBitmap.renderViewToBitmap(rootView, targetWidthPx, targetHeightPx, activity);

                    // Same render as sharePdfFromView, saved to the cache folder instead; unlike
                    // shareView it neither checks isCapturing nor reports a statistic.
                    String[] imagePaths = saveBitmapToCache(activity, bitmap);
                    if (imagePaths != null) {
                        shareFile(activity, imagePaths[0], imagePaths[1]);
                    }
                    bitmap.recycle();
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                if (never) {
                    // 被永久拒绝授权
                    activity.showToast(activity.getResourceText(R.string.permission_tip));
                } else {
                    // 没有授予权限
                    activity.showToast(activity.getResourceText(R.string.permission_tip));
                }
            }
        });
    }

    public static void shareView(BaseActivity activity, View rootView) {
        shareViewWithPermission(activity, rootView, false);
    }

    public static void shareFile(BaseActivity activity, String fullPath, String imagePath) {

        Log.e("TAG", "shareFile: " + fullPath + "," + imagePath);
        // getUriForFile throws IllegalArgumentException unless a provider with authority package
        // name + '.fileprovider' is declared whose paths cover the cache subfolder. The read-grant
        // flag lets the chosen app open that content URI.
        Uri imageUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(fullPath + imagePath));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, imageUri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setType("image/*");
        activity.startActivity(Intent.createChooser(intent, activity.getResourceText(R.string.share_btn)));
    }

    /**
     * 分享 View 内容
     * @param activity 当前 Activity
     * @param rootView 要截屏分享的 View
     * @param needReportSuccess 是否需要上报分享成功事件
     */
    public static void shareViewWithPermission(BaseActivity activity, View rootView, boolean needReportSuccess) {
        // 记录是否需要上报成功
        shouldReportSuccess = needReportSuccess;
        // The flag is stored before the permission prompt because onNext, which reads it, runs
        // later; a denial leaves it set until the next call overwrites it.
        XXPermissions.with(activity).unchecked().permission(PermissionUtils.getStoragePermissions()).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                if (all) {
                    // 有权限
                    captureAndShare(activity, rootView);
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                if (never) {
                    // 被永久拒绝授权
                    activity.showToast(activity.getResourceText(R.string.permission_tip));
                } else {
                    // 没有授予权限
                    activity.showToast(activity.getResourceText(R.string.permission_tip));
                }
            }
        });
    }

    /**
     * The callback runs inside onGranted before the bitmap is recycled, and is not called when
     * permissions are denied or only partly granted.
     */
    public static void saveBitmapWithCallback(BaseActivity activity, View rootView, PathCallback pathCallback) {
        XXPermissions.with(activity).unchecked().permission(PermissionUtils.getStoragePermissions()).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                if (all) {
                    Log.e("TAG", "shareA4PrintNative1: " + DateUtils.formatDateTimeSeconds(System.currentTimeMillis()));
                    int targetWidthPx = DensityUtils.dpToPx(activity, 1280);  // A4 纸张比例的宽高
                    int targetHeightPx = DensityUtils.dpToPx(activity, 1810);

                    Bitmap bitmap = ViewBitmap.renderViewToBitmap(rootView, targetWidthPx, targetHeightPx, activity);

                    String capturePath = PdfPrintHelper.saveBitmapToJpeg(activity, bitmap);
                    pathCallback.onResult(capturePath);
                    bitmap.recycle();
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                if (never) {
                    // 被永久拒绝授权
                    activity.showToast(activity.getResourceText(R.string.permission_tip));
                } else {
                    // 没有授予权限
                    activity.showToast(activity.getResourceText(R.string.permission_tip));
                }
            }
        });
    }

}
