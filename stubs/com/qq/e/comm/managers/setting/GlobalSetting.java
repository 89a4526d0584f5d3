// Stand-in for the GDT ad SDK's global settings (an ad service is not rebuilt).
package com.qq.e.comm.managers.setting;

public class GlobalSetting {
    public static void setEnableCollectAppInstallStatus(boolean enable) {
    }
}
