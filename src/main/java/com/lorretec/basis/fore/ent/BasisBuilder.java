/*
 * Holds app-wide settings in one process-wide instance that is filled through chained setters,
 * written to storage by setValues, and read back lazily by the getters. Each getter returns its
 * in-memory field unless the field still holds its unset marker (-1, null or an empty string). In
 * that case it loads the value stored under the same resource key that setValues writes, and
 * caches it in the field. Both setValues and the package and version lookups read AdUtils.context,
 * so that context must be set before they run.
 */
package com.lorretec.basis.fore.ent;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.lorretec.basis.R;

import core.util.AdUtils;

public class BasisBuilder {
    /**
     * The instance is created when this holder class is first initialised, on the first call to
     * instance(). JVM class initialisation therefore yields a single instance without explicit
     * locking.
     */
    public static class SingletonHolder {
        public static final BasisBuilder mSington = new BasisBuilder();
    }

    public static BasisBuilder instance() {
        return SingletonHolder.mSington;
    }

    /**
     * The int fields use -1 to mean unset, and the String fields use empty. The getters treat
     * these values as a signal to load from storage.
     */
    public int app_default_source = -1;
    public int app_type = -1;
    public String app_channel = "";
    public String app_package = "";
    public String app_domain = "";
    public String app_source = "";
    public String app_version = "";
    public String app_uid = "";
    public String topOnId = "";
    public String topOnkey = "";
    public String toBixId = "";
    /**
     * A null Boolean means never set, which keeps it distinct from an explicit false. The setters
     * box the primitive argument, so a set value is never null.
     */
    public Boolean is_debug = null;
    public Boolean isPreDefaultLuck = null;
    public int hzhType = -1;
    private BasisBuilder() {

    }

    public BasisBuilder setApp_type(int app_type) {
        this.app_type = app_type;
        return this;
    }

    public BasisBuilder setDefaultSource(int app_default_source) {
        this.app_default_source = app_default_source;
        return this;
    }

    public BasisBuilder setApp_uid(String app_uid) {
        this.app_uid = app_uid;
        return this;
    }

    public BasisBuilder setApp_channel(String app_channel) {
        this.app_channel = app_channel;
        return this;
    }

    public BasisBuilder setApp_domain(String app_domain) {
        this.app_domain = app_domain;
        return this;
    }


    public BasisBuilder setApp_source(String app_source) {
        this.app_source = app_source;
        return this;
    }

    public BasisBuilder setTopOnId(String _topOnId) {
        this.topOnId = _topOnId;
        return this;
    }

    public BasisBuilder setTopOnkey(String _topOnkey) {
        this.topOnkey = _topOnkey;
        return this;
    }

    public BasisBuilder setToBixId(String _toBixId) {
        this.toBixId = _toBixId;
        return this;
    }

    public BasisBuilder setDebug(boolean debug) {
        this.is_debug = debug;
        return this;
    }

    public BasisBuilder setPreDefaultLuck(boolean isPreDefaultLuck) {
        this.isPreDefaultLuck = isPreDefaultLuck;
        return this;
    }

    public BasisBuilder setHzhType(int hzhType) {
        this.hzhType = hzhType;
        return this;
    }


    /**
     * Writes each field under its resource key and replaces unset markers with defaults. For
     * example, app_type -1 is stored as 0, default source -1 as 6, a null debug flag as false, and
     * an empty domain as a string resource. app_package and app_version are only recomputed into
     * fields here and are not stored.
     */
    public void setValues() {
        AdUtils.putSp(AdUtils.getString(R.string.vgf_xqzq_jzjpl_aihq), app_source);
        AdUtils.putSp(AdUtils.getString(R.string.bxh_ndpywp_mwtzd), app_channel);
        app_package = AdUtils.context.getPackageName();
        AdUtils.putSp(AdUtils.getString(R.string.zbt_sisfi_cghowwx_mqfk), app_type == -1 ? 0 : app_type);
        app_version = getAppVersionName();
        AdUtils.putSp(AdUtils.getString(R.string.fdv_ampmx_thuj_yyuq), app_uid);
        AdUtils.putSp(AdUtils.getString(R.string.avgy_vbny_kphunbc), is_debug != null ? is_debug : false);
        // The negated isNotEmpty check chooses the fallback resource string whenever app_domain
        // has no usable value.
        AdUtils.putSp(AdUtils.getString(R.string.szc_krlipw_pwjivm_iymjnty), !AdUtils.isNotEmpty(app_domain) ? AdUtils.getString(R.string.ndc_bzdji_dpip) : app_domain);
        AdUtils.putSp(AdUtils.getString(R.string.wvw_wlhadi_ganqz), app_default_source == -1 ? 6 : app_default_source);
        AdUtils.putSp(AdUtils.getString(R.string.ywhll_irwonut_qdbs_oiit), topOnId);
        AdUtils.putSp(AdUtils.getString(R.string.wzpif_grnrl_ousvfe_kdqlzz), topOnkey);
        AdUtils.putSp(AdUtils.getString(R.string.xhcq_fypcy_dipl), toBixId);
        AdUtils.putSp(AdUtils.getString(R.string.jue_veadvz_dpyzwt), isPreDefaultLuck != null ? isPreDefaultLuck : false);
        AdUtils.putSp(AdUtils.getString(R.string.btq_qihrc_mpzhl_adbif), hzhType != -1 ? hzhType : 0);
    }

    public boolean isDebug() {
        // The assignment inside the conditional caches the stored flag. Once the field is
        // non-null, later calls skip storage, so a stored value that changes afterwards is not
        // seen.
        return is_debug == null ? is_debug = AdUtils.getSpBoolean(AdUtils.getString(R.string.avgy_vbny_kphunbc), false) : is_debug;
    }

    public boolean isPreDefaultLuck() {
        return isPreDefaultLuck == null ? isPreDefaultLuck = AdUtils.getSpBoolean(AdUtils.getString(R.string.jue_veadvz_dpyzwt), false) : isPreDefaultLuck;
    }

    public int getApp_type() {
        // If nothing was stored, this returns and caches 0, so the field leaves -1 and storage is
        // not read again.
        return app_type == -1 ? app_type = AdUtils.getSpInt(AdUtils.getString(R.string.zbt_sisfi_cghowwx_mqfk), 0) : app_type;
    }

    public int getDefaultSource() {
        // This falls back to 6, the same default setValues writes, so an unset source reads as 6
        // whether or not setValues ran.
        return app_default_source == -1 ? app_default_source = AdUtils.getSpInt(AdUtils.getString(R.string.wvw_wlhadi_ganqz), 6) : app_default_source;
    }

    public int getHzhType() {
        return hzhType == -1 ? hzhType = AdUtils.getSpInt(AdUtils.getString(R.string.btq_qihrc_mpzhl_adbif), 0) : hzhType;
    }

    public String getApp_uid() {
        // When the stored value is also empty, the field stays empty and every call reads storage
        // again. The same applies to the other String getters.
        return AdUtils.isEmpty(app_uid) ? app_uid = AdUtils.getSpString(AdUtils.getString(R.string.fdv_ampmx_thuj_yyuq), "") : app_uid;
    }


    public String getApp_channel() {
        return AdUtils.isEmpty(app_channel) ? app_channel = AdUtils.getSpString(AdUtils.getString(R.string.bxh_ndpywp_mwtzd), "") : app_channel;
    }

    public String getApp_package() {
        // The package name is taken from the context each time the field is empty and is never
        // stored.
        return AdUtils.isEmpty(app_package) ? app_package = AdUtils.context.getPackageName() : app_package;
    }

    public String getApp_source() {
        return AdUtils.isEmpty(app_source) ? app_source = AdUtils.getSpString(AdUtils.getString(R.string.vgf_xqzq_jzjpl_aihq), "") : app_source;
    }

    public String getApp_version() {
        return AdUtils.isEmpty(app_version) ? app_version = getAppVersionName() : app_version;
    }

    /**
     * If nothing is stored, this uses the same fallback resource string as setValues, so the
     * domain is never empty unless that resource is.
     */
    public String getApp_domain() {
        return AdUtils.isEmpty(app_domain) ? app_domain = AdUtils.getSpString(AdUtils.getString(R.string.szc_krlipw_pwjivm_iymjnty), AdUtils.getString(R.string.ndc_bzdji_dpip)) : app_domain;
    }

    public String getTopOnId() {
        return AdUtils.isEmpty(topOnId) ? topOnId = AdUtils.getSpString(AdUtils.getString(R.string.ywhll_irwonut_qdbs_oiit), "") : topOnId;
    }

    public String getTopOnkey() {
        return AdUtils.isEmpty(topOnkey) ? topOnkey = AdUtils.getSpString(AdUtils.getString(R.string.wzpif_grnrl_ousvfe_kdqlzz), "") : topOnkey;
    }

    public String getToBixId() {
        return AdUtils.isEmpty(toBixId) ? toBixId = AdUtils.getSpString(AdUtils.getString(R.string.xhcq_fypcy_dipl), "") : toBixId;
    }

    public static String getAppVersionName() {
        return getAppVersionName(AdUtils.context.getPackageName());
    }

    /**
     * Returns versionName, null when no PackageInfo comes back, or an empty string when the
     * package is not found. After an empty result, getApp_version repeats the lookup on every
     * call.
     */
    public static String getAppVersionName(String packageName) {
        PackageInfo pinfo;
        try {
            pinfo = AdUtils.context.getPackageManager().getPackageInfo(packageName, 0);
            return pinfo == null ? null : pinfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }

    }


}
