package com.drarebex.senssuncloudv2.ui.activity.setting;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynorel.movinglife.R;
import com.drarebex.senssuncloudv2.common.MyActivity;

import java.util.Calendar;

public class VersionCloudActivity   extends MyActivity {

    @BindView(R.id.tv_current_version)
    TextView tv_current_version;

    @BindView(R.id.tv_current_appname)
    TextView tv_current_appname;

    @BindView(R.id.company_addr)
    TextView tv_company_addr;

    @BindView(R.id.img_current_appicon)
    ImageView img_current_appicon;





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Views must be bound before init sets their contents.
        ButterKnife.bind(this);

        init();
    }

    private void init() {
        PackageManager manager = this.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(this.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        String VERSION = (info != null) ? info.versionName : "";//当前版本号

        tv_current_version.setText(VERSION);

        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);

        String formatcopyright=String.format(getResources().getString(R.string.copyright),year);
        tv_company_addr.setText(TvFontChang(formatcopyright));


        if(this.getPackageName().equals("com.drarebex.senssunlife")){
            tv_current_appname.setText("DrarebexLife");
            img_current_appicon.setImageResource(R.mipmap.ic_launcher_senssunlife);
        }else{
            tv_current_appname.setText("Moving Life");
            img_current_appicon.setImageResource(R.mipmap.ic_launcher_movinglife);
            tv_company_addr.setVisibility(View.INVISIBLE);
        }


    }

    /**
     * 同一个TextView中的文字设置不同字体大小
     */
    private SpannableString TvFontChang(String txt) {

        // The three spans set 40, 35 and 30 pixel sizes on the first line, the second line, and
        // the rest. For "A\nB\nC", the breaks are at 1 and 3, giving ranges 0 to 1, 2 to 3 and 4
        // to 5. With fewer than two breaks, an index of -1 makes setSpan throw. The catch then
        // returns the text with only the spans already set, or plain text if there is no break at
        // all.
        SpannableString ss = new SpannableString(txt);
        try {
            StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
            int firstBreak = txt.indexOf('\n');
            int secondBreak = txt.indexOf('\n', firstBreak + 1);

            ss.setSpan(new AbsoluteSizeSpan(40), 0, firstBreak, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new AbsoluteSizeSpan(35), firstBreak + 1, secondBreak, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new AbsoluteSizeSpan(30), secondBreak + 1, txt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        } catch (Exception e) {

        }
        return ss;
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected int getLayoutId() {
        // MyActivity uses this layout for the screen.
        return R.layout.activity_version_cloud;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getTitleBarId() {
        return R.id.tb_title;
    }
}
