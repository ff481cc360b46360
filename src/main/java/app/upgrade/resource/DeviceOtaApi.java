package app.upgrade.resource;

import com.drarebex.device.upgrade.resouce.model.SDeviceResourceVersionRSO;
import com.drarebex.net.xs.XsNetBaseNetData;

import o00o0o.oo000o_2;

import o00oOo0O.o000OO_2;
import o00oOo0O.o000_2;
import o00oOo0O.o0O0O00_2;

import retrofit2.Call;

import rx.OooO0OO_2;

public interface DeviceOtaApi {
    @o000_2
    @o0O0O00_2("admin/file/getFile")
    Call<oo000o_2> getFile(@o000OO_2("fileName") String str);

    @o0O0O00_2("admin/app/findDeviceOtaPack2")
    OooO0OO_2<XsNetBaseNetData<SDeviceResourceVersionRSO>> findDeviceOtaPack(@o000OO_2("model") String str, @o000OO_2("supplierId") String str2, @o000OO_2("version") String str3);
}
