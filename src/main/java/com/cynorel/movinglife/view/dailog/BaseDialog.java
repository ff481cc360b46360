/*
 * Builds AppCompat dialogs from a content view. A Builder collects the view, theme, cancel
 * behaviour, listeners, window size, gravity, margins and animation. create() turns these into a
 * BaseDialog, applies the window attributes, then pushes any view values stored by id. The dialog
 * records its cancel and dismiss listeners so BaseDialogFragment can read them back. The builder
 * keeps the dialog from its latest create call for dismiss and getDialog2.
 */
package com.cynorel.movinglife.view.dailog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.cynorel.movinglife.R;

/**
 * App dialog 基类
 */
public class BaseDialog extends AppCompatDialog {

    /**
     * 点击监听绑定
     */
    public interface ClickBinder {
    }

    /**
     * 按钮点击监听
     */
    private static class ButtonClickListener implements View.OnClickListener {

        private final BaseDialog dialog;


        /**
         * Registers itself as the view's click listener, so a bound id missing from the layout
         * fails here.
         */
        ButtonClickListener(BaseDialog dialog, View view, ClickBinder binder) {
            this.dialog = dialog;

            view.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {

            throw null;
        }
    }

    public BaseDialog(Context context) {
        this(context, R.style.BaseDialogTheme);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Kept alongside the platform's own listener because Dialog offers no getter for it.
     */
    private DialogInterface.OnCancelListener cancelListener;

    /**
     * OnCancelListener的getter方法
     */
    public DialogInterface.OnCancelListener getCancelListener() {
        return cancelListener;
    }

    private DialogInterface.OnDismissListener dismissListener;

    /**
     * OnDismissListener的getter方法
     */
    public DialogInterface.OnDismissListener getDismissListener() {
        return dismissListener;
    }

    @Override
    public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        // Stores the listener before passing it on, so getCancelListener returns whatever was last
        // set.
        cancelListener = listener;
        super.setOnCancelListener(listener);
    }

    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        dismissListener = listener;
        super.setOnDismissListener(listener);
    }

    /**
     * Dialog 构建器
     */
    public static abstract class Builder {
        /**
         * 上下文对象
         */
        private Context context;

        /**
         * 主題id
         */
        private int themeResId;

        /**
         * 自定义View
         */
        private View contentView;

        /**
         * Dialog对象
         */
        private BaseDialog dialog;

        /**
         * 是否可以取消
         */
        private boolean cancelable = true;

        /**
         * 取消监听
         */
        private DialogInterface.OnCancelListener cancelListener;

        /**
         * Dismiss监听
         */
        private DialogInterface.OnDismissListener dismissListener;

        /**
         * Key监听
         */
        private DialogInterface.OnKeyListener keyListener;

        /**
         * 文本值绑定结合
         */
        private SparseArray textViews = new SparseArray<Object>();

        /**
         * 是否显示和隐藏绑定结合
         */
        private SparseArray visibilities = new SparseArray<Integer>();

        /**
         * 背景图片绑定结合
         */
        private SparseArray backgrounds = new SparseArray<Drawable>();

        /**
         * 显示图片绑定结合
         */
        private SparseArray images = new SparseArray<Drawable>();

        /**
         * 控件点击事件绑定结合
         */
        private SparseArray clickHandlers = new SparseArray<ClickBinder>();

        /**
         * 动画样式
         */
        private int animationStyle = -1;

        /**
         * 位置摆放
         */
        private int gravity = Gravity.CENTER;

        /**
         * 宽度
         */
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;

        /**
         * 高度
         */
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;

        /**
         * 水平方向间距
         */
        private int horizontalMargin;

        /**
         * 竖直方向间距
         */
        private int verticalMargin;

        /**
         * 构建器
         */
        public Builder(Context context) {
            // -1 means no theme; create then uses the constructor that applies BaseDialogTheme.
            this(context, -1);
        }

        /**
         * 构建器
         */
        public Builder(Context context, int themeId) {
            this.context = context;
            themeResId = themeId;
        }

        /**
         * 设置自定义View布局
         */
        public Builder setContentView(View view) {
            contentView = view;
            return this;
        }

        /**
         * Creates the dialog and shows it; FragmentBuilder shows it through a dialog fragment.
         */
        public BaseDialog show() {
            // Each call builds a new dialog through create, so repeated calls show separate
            // dialogs.
            BaseDialog dialog = create();
            dialog.show();
            return dialog;
        }

        /**
         * 创建Dialog的方法
         */
        public BaseDialog create() {
            // 获取View布局
            View contentView = this.contentView;
            if (contentView == null) {
                throw new IllegalArgumentException("Dialog layout cannot be empty");
            }

            // 如果没有设置宽高就自动获取
            ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
            if (layoutParams != null) {
                if (this.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
                    this.width = layoutParams.width;
                }
                if (this.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                    this.height = layoutParams.height;
                }
            }

            // 创建Dialog对象
            if (themeResId == -1) {
                dialog = new BaseDialog(context);
            } else {
                dialog = new BaseDialog(context, themeResId);
            }

            // 初始化布局
            if (contentView.getParent() instanceof ViewGroup) {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }
            dialog.setContentView(contentView);
            // 是否可以取消
            dialog.setCancelable(cancelable);
            // 点击Dialog外部是否消失
            if (cancelable) {
                dialog.setCanceledOnTouchOutside(true);
            }
            // Dialog取消监听
            if (cancelListener != null) {
                // Goes through the BaseDialog override, which records the listener for later
                // lookup.
                dialog.setOnCancelListener(cancelListener);
            }
            // Dialog消失监听
            if (dismissListener != null) {
                dialog.setOnDismissListener(dismissListener);
            }
            // Dialog按键监听
            if (keyListener != null) {
                dialog.setOnKeyListener(keyListener);
            }

            // 判断是否有默认的动画
            if (animationStyle == -1) {
                animationStyle= R.style.ScaleAnimStyle;
            }

            // 设置窗口属性
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            // 宽度
            params.width = width;
            // 高度
            params.height = height;
            // 重力
            params.gravity = gravity;
            // 动画
            params.windowAnimations = animationStyle;
            // 水平间距
            params.horizontalMargin = horizontalMargin;
            // 竖直间距
            params.verticalMargin = verticalMargin;
            // 背景昏暗
            params.dimAmount = 0.23f;
            // Set after setContentView; these attributes replace the theme's size, gravity and
            // animation for this window.
            dialog.getWindow().setAttributes(params);

            // 设置文本显示
            int i;
            // Each SparseArray maps a view id to the value for that view. An id not in the layout
            // makes findViewById return null and the call fails, and the casts require the
            // matching view types.
            for (i = 0; i < textViews.size(); i++) {
                ((TextView) contentView.findViewById(textViews.keyAt(i))).setText((CharSequence) textViews.valueAt(i));
            }
            // 设置View是否显示
            for (i = 0; i < visibilities.size(); i++) {
                contentView.findViewById(visibilities.keyAt(i)).setVisibility((Integer) visibilities.valueAt(i));
            }
            // 设置背景
            for (i = 0; i < backgrounds.size(); i++) {
                contentView.findViewById(backgrounds.keyAt(i)).setBackground((Drawable) backgrounds.valueAt(i));
            }
            // 设置图片
            for (i = 0; i < images.size(); i++) {
                ((ImageView) contentView.findViewById(images.keyAt(i))).setImageDrawable((Drawable) images.valueAt(i));
            }
            // 设置点击事件
            for (i = 0; i < clickHandlers.size(); i++) {
                new ButtonClickListener(dialog, contentView.findViewById(clickHandlers.keyAt(i)),
                        (ClickBinder) clickHandlers.valueAt(i));
            }
            return dialog;
        }

        /**
         * Dialog消失
         */
        protected void dismiss() {
            // Acts on the dialog from the latest create call; it is null before create.
            dialog.dismiss();
        }

        protected <V extends View> V findViewById(int id) {
            // Looks up in the builder's content view, so it works once setContentView or
            // setContentViewId has run, even before create.
            return (V) contentView.findViewById(id);
        }

        protected BaseDialog getDialog2() {
            return dialog;
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        protected boolean isCancelable() {
            return cancelable;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setContentViewId(int layoutId) {
            if (context != null) {
                // Inflates with no parent, so the view carries no LayoutParams and width and
                // height come only from the builder.
                return setContentView(LayoutInflater.from(context).inflate(layoutId, null));
            }
            return null;
        }

        public Builder setGravity(int gravity) {
            // Resolves START and END to LEFT and RIGHT using the current layout direction before
            // storing the gravity.
            gravity = Gravity.getAbsoluteGravity(gravity, context.getResources().getConfiguration().getLayoutDirection());
            this.gravity = gravity;
            // Picks a slide animation only when none was set yet, so a setAnimationStyle call made
            // before setGravity wins. Only exact single gravities match: BOTTOM |
            // CENTER_HORIZONTAL keeps -1, and create then falls back to the scale style.
            if (animationStyle == -1) {

                switch (gravity) {
                    case Gravity.LEFT:
                        this.animationStyle=(R.style.LeftAnimStyle);
                        break;
                    case Gravity.TOP:
                        this.animationStyle=(R.style.TopAnimStyle);
                        break;
                    case Gravity.RIGHT:
                        this.animationStyle= (R.style.RightAnimStyle);
                        break;
                    case Gravity.BOTTOM:
                        this.animationStyle=(R.style.BottomAnimStyle);
                        break;
                    default:
                        break;
                }
            }
            return this;
        }


        public Builder setOnDismissListener2(DialogInterface.OnDismissListener listener) {
            // Only stored here; create hands it to the dialog when it is non-null.
            dismissListener = listener;
            return this;
        }


        public Builder setWidth(int width) {
            // Any value other than WRAP_CONTENT stops create from taking the width from the view's
            // LayoutParams.
            this.width = width;
            return this;
        }


    }
}
