/*
 * Asks MdidSdkHelper for device identifiers. In the OnSupport callback it records whether OAID is
 * supported and passes the OAID to the AppIdsUpdater.
 */
package net.welbedex.usdk.utils;

import android.content.Context;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

import net.welbedex.usdk.WelbeDexUSDK;

/**
 * 通过移动安全联盟 SDK 获取 OAID
 */
public class MiitHelper implements IIdentifierListener {
    private final AppIdsUpdater listener;

    public MiitHelper(AppIdsUpdater listener) {
        this.listener = listener;
    }

    public void getDeviceIds(Context ctx) {
        MdidSdkHelper.InitSdk(ctx, true, this);
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier supplier) {
        WelbeDexUSDK.setIsSupportOaid(isSupport);
        // The support flag is stored even when unsupported; the OAID goes out only when there is
        // support, a supplier and a listener.
        if (isSupport && supplier != null && listener != null) {
            listener.OnIdsAvalid(supplier.getOAID());
        }
    }

    public interface AppIdsUpdater {
        void OnIdsAvalid(String ids);
    }
}
