/*
 * Shows the users bound to one scale device, whose DeviceSensor arrives as the intent extra
 * "DeviceSensor". The device id is sent to the binds request, and each returned entry becomes a
 * map of avatar name, name and weight text in the current user's weight unit. The maps feed a
 * SimpleAdapter on the UserList ListView. Its getView loads the avatar from the image server, or
 * shows the default head icon when there is no image name. Swipe-back takes the opposite of the
 * base class setting.
 */
package com.drarebex.senssuncloudv3.activity.device.addwifi;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.hjq.image.ImageLoader;
import com.drarebex.dbgreendao.model.DeviceSensor;
import com.drarebex.movinglife.compatible.db.model.UserSet;
import com.drarebex.senssuncloudv2.common.MyActivity;
import com.drarebex.movinglife.compatible.db.repository.UserSetRepository;
import com.drarebex.senssuncloudv2.http.rxandroid.CustomSubscriber;
import com.drarebex.senssuncloudv2.sys.APIConstant;
import com.drarebex.senssuncloudv3.bean.CountWeightV2;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;

import com.cynorel.movinglife.R;

public class UsersWifiScaleActivity extends MyActivity {

    private DeviceSensor deviceSensor;

    @Override
    protected int getLayoutId() {
        return com.cynorel.movinglife.R.layout.activity_users_wifi_scale;
    }

    @Override
    protected int getTitleBarId() {
        return com.cynorel.movinglife.R.id.tb_title;
    }



    @Override
    public boolean isSupportSwipeBack() {
        //不要滑动返回
        return !super.isSupportSwipeBack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        deviceSensor= (DeviceSensor) getIntent().getSerializableExtra("DeviceSensor");


        // Everything on this screen is built in this callback; initData does nothing.
        userService.getBinds(deviceSensor.getDeviceId())
                //请求与显示在主线程（UI线程）中进行
                .doOnSubscribe(dialogAction)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Object>(dialogAction,mContext) {
                    @Override
                    public void onNext(Object o) {
                        try {
                            // The response object is turned back into JSON text and parsed as an
                            // array, so every element must be a JSON object for the cast below.
                            String jsons = JSON.toJSON(o).toString();
                            JSONArray jsonArray = JSONArray.parseArray(jsons);
                            List<Map<String, Object>> ListData = new ArrayList<>();
                            // The unit comes from this user's stored settings, not from the global
                            // system unit.
                            UserSet userSet = UserSetRepository.getUserSetForUserId(mContext);
                            for (int i = 0; i < jsonArray.size(); i++){
                                JSONObject jsonObject = (JSONObject) jsonArray.get(i);

                                Map<String, Object> map = new LinkedHashMap<>();
                                map.put("imageName",jsonObject.get("imageName"));
                                map.put("classifyName",jsonObject.get("classifyName"));

                                // Each weight is read as a kilogram string and converted per unit
                                // below.
                                CountWeightV2 countWeightV2 = new CountWeightV2(jsonObject.getString("weight"),"KG",null);

                                switch (userSet.getWeightUnit()) {
                                    case 1:
                                        // LB
                                        map.put("weight",countWeightV2.getLbWeight() + getString(R.string.unit_lb));
                                        break;
                                    // The stone setting still shows pounds; no stones value is
                                    // built here.
                                    case 2:
                                        // ST，按LB显示
                                        map.put("weight",countWeightV2.getLbWeight() + getString(R.string.unit_lb));
                                        break;
                                    case 3:
                                        // G
                                        map.put("weight",Float.valueOf(countWeightV2.getKgWeight()) * 2 + getString(com.cynorel.movinglife.R.string.unit_g));
                                        break;
                                    default:
                                        // The raw string is stored first and replaced only if the
                                        // rounding below succeeds.
                                        map.put("weight",jsonObject.get("weight") + getString(com.cynorel.movinglife.R.string.unit_kg));
                                        try{
                                            //判断小数点后是否大于2位,保留一位
                                            if (jsonObject.getString("weight").split("\\.")[1].length()>2){
                                                BigDecimal bigDecimal=new BigDecimal(jsonObject.getString("weight"));
                                                map.put("weight",bigDecimal.setScale(1,BigDecimal.ROUND_HALF_UP) + getString(com.cynorel.movinglife.R.string.unit_kg));
                                            }
                                        }catch (Exception e){

                                        }
                                        break;
                                }
                                ListData.add(map);
                            }

                            // The keys and view ids pair by position, so each array's order must
                            // match the other's.
                            String[] from = {"imageName", "classifyName", "weight"};
                            int[] to = {com.cynorel.movinglife.R.id.imageName, com.cynorel.movinglife.R.id.name, com.cynorel.movinglife.R.id.weight};
                            SimpleAdapter sim_adapter = new SimpleAdapter(mContext, ListData, com.cynorel.movinglife.R.layout.item_user, from, to){
                                @Override
                                public View getView(int position, View convertView, ViewGroup parent) {
                                    View view = super.getView(position, convertView, parent);
                                    Map<String, Object> map = ListData.get(position);
                                    // The URL is built for every row but used only when the image
                                    // name is not empty; the image name is read as a String.
                                    String imageUrl = APIConstant.imageUrl + map.get("imageName");

                                    if (!((String) map.get("imageName")).isEmpty()){
                                        ImageView imageView_imageName = (ImageView) view.findViewById(com.cynorel.movinglife.R.id.imageName);
                                        ImageLoader.loadImage(mContext, imageView_imageName, imageUrl);
                                    }else{
                                        ImageView imageView_imageName = (ImageView) view.findViewById(com.cynorel.movinglife.R.id.imageName);
                                        // Rows are recycled, so the default icon must be set
                                        // explicitly, or a reused view would keep the previous
                                        // user's avatar.
                                        imageView_imageName.setImageResource(com.cynorel.movinglife.R.mipmap.icon_head);
                                    }

                                    return view;
                                }
                            };

                            // The list gets its adapter only when every entry converted without an
                            // exception; any failure above leaves the list without an adapter.
                            ListView listView = (ListView) findViewById(com.cynorel.movinglife.R.id.UserList);
                            listView.setAdapter(sim_adapter);

                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }
                });
    }

    @Override
    protected void initData() {

    }
}
