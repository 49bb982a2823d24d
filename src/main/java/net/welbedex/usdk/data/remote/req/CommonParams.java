/*
 * Holds app and device details, gathered once in the constructor and sent as the body of server
 * requests. PaymentParams, ShareContentParams and ThirdLoginParams extend it, so each of those
 * carries all these fields as well. Gson serializes by field name, so each field name is the JSON
 * key the server reads and renaming one changes the wire format. The getters play no part in
 * serialization.
 */
package net.welbedex.usdk.data.remote.req;

import android.content.Context;

import net.welbedex.usdk.WelbeDexUSDK;
import net.welbedex.usdk.internal.UUIDSP;
import net.welbedex.usdk.utils.BatteryUtil;
import net.welbedex.usdk.utils.ChannelUtil;
import net.welbedex.usdk.utils.CpuUtils;
import net.welbedex.usdk.utils.PackageUtil;
import net.welbedex.usdk.utils.PhoneUtil;

public class CommonParams {
    /**
     * A field that the utilities below leave null is omitted from the request JSON, because the
     * Gson built by GsonConverterFactory.create() does not serialize nulls by default.
     */
    private String uuid;
    private String gamekey;
    private String gamepkgname;//游戏包名
    private String gamepkgversion;//游戏当前版本号
    private String gamebuildversion;//游戏版本号
    private String os;//操作系统代码 1为 android
    private String osversion;//操作系统版本号
    private String carrier;//运营商代码
    private String devicemodel;//设备型号
    private String sdkversion;//SDK 版本号
    private String screensize;//屏幕像素
    private String batterylevel;//电池电量
    private String batterystate;//电池状态
    private String netstate;//网络状态
    private String androidid;//android 专属 标志
    private String imei;
    private String imsi;
    private String devicemanufacturer;//设备制造商
    private String macaddress;//MAC地址
    private String cpuabi;//Cpu架构
    private String fenbaoid;//渠道ID

    /**
     * The SDK singleton must already hold an application, since the Context it returns is
     * dereferenced directly. Every value is read at construction, so a params object reused later
     * still reports the battery, network and device state from that moment.
     */
    public CommonParams(){
        Context context = WelbeDexUSDK.getInstance().getApplication();
        uuid = UUIDSP.getUUID(context);
        gamekey = WelbeDexUSDK.getInstance().getAppKey();
        gamepkgname = context.getPackageName();
        gamepkgversion = PackageUtil.getVersionName(context);
        gamebuildversion = PackageUtil.getVersionCode(context);
        os = "1";
        osversion = PhoneUtil.getOSVersion();
        // The network code is looked up first and then mapped to a carrier value by the same
        // utility.
        carrier = PhoneUtil.getNetworkCarrier(PhoneUtil.getNetworkCode(context));
        devicemodel = PhoneUtil.getModel();
        // Read from the host app's manifest meta-data key net.welbedex.usdk.VERSION, not from a
        // constant.
        sdkversion = PackageUtil.getMetaDataString(context, "net.welbedex.usdk.VERSION");
        screensize = PhoneUtil.getResolution(context);
        batterylevel = BatteryUtil.getDump(context);
        batterystate = BatteryUtil.getStatus(context);
        netstate = PhoneUtil.getNetworkType(context);
        androidid = PhoneUtil.getAndroidId(context);
        imei = PhoneUtil.getIMEI(context, true);
        imsi = PhoneUtil.getIMSI(context, true);
        devicemanufacturer = PhoneUtil.getManufacturer();
        macaddress = PhoneUtil.getMacAddress(context);
        cpuabi = CpuUtils.getABI();
        fenbaoid = ChannelUtil.getChannel(context, "");
    }

    public String getUuid() {
        return uuid;
    }

    public String getGamekey() {
        return gamekey;
    }

    public String getGamepkgname() {
        return gamepkgname;
    }

    public String getGamepkgversion() {
        return gamepkgversion;
    }

    public String getGamebuildversion() {
        return gamebuildversion;
    }

    public String getOs() {
        return os;
    }

    public String getOsversion() {
        return osversion;
    }

    public String getCarrier() {
        return carrier;
    }

    public String getDevicemodel() {
        return devicemodel;
    }

    public String getSdkversion() {
        return sdkversion;
    }

    public String getScreensize() {
        return screensize;
    }

    public String getBatterylevel() {
        return batterylevel;
    }

    public String getBatterystate() {
        return batterystate;
    }

    public String getNetstate() {
        return netstate;
    }

    public String getAndroidid() {
        return androidid;
    }

    public String getImei() {
        return imei;
    }

    public String getImsi() {
        return imsi;
    }

    public String getDevicemanufacturer() {
        return devicemanufacturer;
    }

    public String getMacaddress() {
        return macaddress;
    }

    public String getCpuabi() {
        return cpuabi;
    }

    public String getFenbaoid() {
        return fenbaoid;
    }
}
