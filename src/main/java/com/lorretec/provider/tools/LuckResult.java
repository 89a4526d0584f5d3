/*
 * Routes ad requests to one of two mediation SDKs, chosen on every call by
 * BasisTask.getLuckGGSSource(): the value 7 sends work to the WindMill SDK, and any other value
 * sends it to the TopOn ATSDK family. init starts the chosen SDK and registers per-network custom
 * controllers. pre warms up placements. getType serves a request for one ad kind: it reports
 * success through the ClassifyListener when a ready ad already exists, and starts a load
 * otherwise. WindMill ads are looked up by luck id in the shared AdStore.Cache, while TopOn ad
 * objects are built anew on each call and asked isAdReady.
 */
package com.lorretec.provider.tools;

import android.content.Context;
import android.util.Log;

import com.lorretec.basis.BasisTask;
import com.lorretec.basis.fore.ent.BasisEntry;
import com.lorretec.provider.callback.ClassifyListener;
import com.anythink.core.api.ATSDK;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.nativead.api.ATNative;
import com.anythink.network.baidu.BaiduATInitManager;
import com.anythink.network.ks.KSATInitManager;
import com.anythink.network.toutiao.TTATInitManager;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.splashad.api.ATSplashAd;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.windmill.sdk.WMAdConfig;
import com.windmill.sdk.WindMillAd;
import com.windmill.sdk.interstitial.WMInterstitialAd;
import com.windmill.sdk.reward.WMRewardAd;
import com.windmill.sdk.splash.WMSplashAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import luck.core.ads.controller.AdCustomController;
import luck.core.ads.controller.BaiduCustomController;
import luck.core.ads.controller.KsCustomController;
import luck.core.ads.controller.WindmillCustomController;
import luck.core.ads.listener.ClassifyListen;
import luck.core.ads.listener.InterstitialAdListener;
import luck.core.ads.listener.SplashAdCallback;
import luck.core.ads.store.AdStore;
import luck.core.ads.store.PlacementIds;
import luck.core.ads.windmill.load.AdSdk;
import luck.core.ads.windmill.load.WindmillLoader;

import core.util.AdUtils;

public class LuckResult {
    /**
     * Works in two passes: the first switch maps the type code to a BasisEntry through an encoded
     * BasisTask constant, and the second acts on that entry. Codes 1 to 3 are interstitials, 4 is
     * splash and 9 is reward. Any other code leaves basisEntry null and ends in the error
     * callback. For example, type 3 with source 0 builds an ATInterstitial for the BASIS_TWO
     * entry's luck id, then either reports success or loads it.
     */
    public static void getType(Context context, int type, ClassifyListener classifyListener) {
        BasisEntry basisEntry = null;
        switch (type) {
            case 1:
                // With source 7, type 1 never reaches the entry lookup: it hands off to
                // AdSdk.Ads.showWindmill with the flag true and returns. So the source-7 branch of
                // the second switch only ever sees types 2 and 3.
                if (BasisTask.getLuckGGSSource() == 7) {
                    AdSdk.Ads.INSTANCE.showWindmill(context, classifyListener, true);
                    return;
                }else{
                    basisEntry = BasisTask.getBasisEntryByPID(BasisTask.decryption(BasisTask.BASIS_ONE));
                }
                break;
            case 2://插全1
                basisEntry = BasisTask.getBasisEntryByPID(BasisTask.decryption(BasisTask.BASIS_ONE));
                break;
            case 3://插全2
                basisEntry = BasisTask.getBasisEntryByPID(BasisTask.decryption(BasisTask.BASIS_TWO));
                break;
            case 4://开屏
                basisEntry = BasisTask.getBasisEntryByPID(BasisTask.decryption(BasisTask.BASIS_ZERO));
                break;
            case 9://激励
                basisEntry = BasisTask.getBasisEntryByPID(BasisTask.decryption(BasisTask.BASIS_FOUR));
                break;
            default:
        }
        // An entry whose luck id is blank is treated like a missing entry, because every branch
        // below keys the SDK object or the cache lookup by that id.
        if (basisEntry == null || AdUtils.isBlank(basisEntry.getLuckId())) {
            classifyListener.error("未找到xBean");
            return;
        }
        switch (type) {
            case 1:
            case 2://插全1
            case 3://插全2
                if (BasisTask.getLuckGGSSource() == 7) {
                    if (type == 2 || type == 3) {
                        // On a cache miss the ad is loaded fresh: type 2 goes through
                        // loadInterstitialFallback and type 3 through loadInterstitial, both with
                        // a null last argument.
                        if (AdStore.Cache.INSTANCE.getAd(basisEntry.getLuckId()) == null) {
                            switch (type) {
                                case 2://插全1
                                    WindmillLoader.loadInterstitialFallback(context, basisEntry, classifyListener, null);
                                    break;
                                case 3://插全2
                                    WindmillLoader.loadInterstitial(context, basisEntry, classifyListener, null);
                                    break;
                                default:
                            }
                        } else if (AdStore.Cache.INSTANCE.getAd(basisEntry.getLuckId()) instanceof WMInterstitialAd) {
                            WMInterstitialAd wmInterstitialAd = (WMInterstitialAd) AdStore.Cache.INSTANCE.getAd(basisEntry.getLuckId());
                            // A cached ad that is ready is reported as success at once, with no
                            // new load. A cached ad that is not ready yet triggers the same
                            // per-type load as a cache miss.
                            if (wmInterstitialAd.isReady()) {
                                Log.e("new androidx component:", "tobix插全屏展示");
                                classifyListener.success();
                            } else {
                                switch (type) {
                                    case 2://插全1
                                        WindmillLoader.loadInterstitialFallback(context, basisEntry, classifyListener, null);
                                        break;
                                    case 3://插全2
                                        WindmillLoader.loadInterstitial(context, basisEntry, classifyListener, null);
                                        break;
                                    default:
                                }
                            }
                        }
                    }
                }else{
                    //初始化插屏广告
                    ATInterstitial mInterstitialAd = new ATInterstitial(context, basisEntry.getLuckId());
                    // A new ATInterstitial is built on each call, so isAdReady reflects what the
                    // SDK already holds for that placement id, and an ad loaded earlier lets this
                    // call succeed without loading. Otherwise the load outcome goes to the
                    // InterstitialAdListener, which is handed the ad, the caller's listener and
                    // the entry.
                    if (!mInterstitialAd.isAdReady()) {
                        Log.e("new androidx component:", "请求");
                        mInterstitialAd.setAdListener(new InterstitialAdListener(mInterstitialAd, classifyListener, basisEntry));
                        mInterstitialAd.load();
                    } else {
                        Log.e("new androidx component:", "展示");
                        if (classifyListener != null) {
                            classifyListener.success();
                        }
                    }
                }
                break;
            case 4://开屏
                try{
                    String id = basisEntry.getLuckId();
                    // The WindMill splash path mirrors the interstitial one, but loadSplash
                    // receives only the context and the listener, not the entry.
                    if (BasisTask.getLuckGGSSource() == 7) {
                        if (AdStore.Cache.INSTANCE.getAd(id) == null) {
                            WindmillLoader.loadSplash(context, classifyListener);
                        } else {
                            if (AdStore.Cache.INSTANCE.getAd(id) instanceof WMSplashAd) {
                                WMSplashAd wmSplashAd = (WMSplashAd) AdStore.Cache.INSTANCE.getAd(id);
                                if (wmSplashAd.isReady()) {
                                    Log.e("new androidx component:", "开屏展示");
                                    if (classifyListener != null) {
                                        classifyListener.success();
                                    }
                                } else {
                                    WindmillLoader.loadSplash(context, classifyListener);
                                }
                            }
                        }

                    }else{
                        //开屏广告
                        AdUtils.splashAd = new ATSplashAd(context, id, new SplashAdCallback(classifyListener, id, basisEntry), 10000, "");
                        // The new splash object is kept in the static AdUtils.splashAd, replacing
                        // any earlier one, so code outside this method can reach the same
                        // instance. Its ready state decides between immediate success and a load.
                        if (AdUtils.splashAd.isAdReady()) {
                            Log.e("new androidx component:", "展示");
                            if (classifyListener != null) {
                                classifyListener.success();
                            }
                        } else {
                            Log.e("new androidx component:", "请求");
                            HashMap<String, Object> map = new HashMap<>();
                            // The requested size pads by dp(100): the width is the screen width
                            // plus dp(100), and the height is the status bar height plus dp(100).
                            // With a 1080-pixel screen and dp(100.0F) returning 300, key_width is
                            // 1380.
                            map.put("key_width", context.getResources().getDisplayMetrics().widthPixels + AdUtils.dp(100.0F));
                            map.put("key_height", AdUtils.getStatusBarHeight(context) + AdUtils.dp(100.0F));
                            AdUtils.splashAd.setLocalExtra(map);
                            AdUtils.splashAd.loadAd();
                        }
                    }

                }catch (Exception e) {
                    if (classifyListener != null) {
                        classifyListener.error(new StringBuilder("开屏加载异常 ").append(e.getMessage()).toString());
                    }
                }
                break;
            case 9://激励
                if (BasisTask.getLuckGGSSource() == 7) {
                    // The reward path follows the same cache rule as interstitials: a miss or a
                    // not-ready WMRewardAd triggers loadReward, and a ready one reports success
                    // and returns.
                    if (AdStore.Cache.INSTANCE.getAd(basisEntry.getLuckId()) == null) {
                        WindmillLoader.loadReward(context, basisEntry, classifyListener, null);
                    } else if (AdStore.Cache.INSTANCE.getAd(basisEntry.getLuckId()) instanceof WMRewardAd) {
                        WMRewardAd wmRewardAd = (WMRewardAd) AdStore.Cache.INSTANCE.getAd(basisEntry.getLuckId());
                        if (wmRewardAd.isReady()) {
                            Log.e("new androidx component:", "激励展示");
                            if (classifyListener != null) {
                                classifyListener.success();
                            }
                            return;
                        } else {
                            WindmillLoader.loadReward(context, basisEntry, classifyListener, null);
                        }
                    }
                }else{
                    //初始化激励广告
                    ATRewardVideoAd atRewardVideoAd = new ATRewardVideoAd(context, basisEntry.getLuckId());
                    // As with interstitials, a fresh ATRewardVideoAd is made per call, and
                    // ClassifyListen receives the ad, the caller's listener and the entry so the
                    // load result reaches the caller.
                    if (!atRewardVideoAd.isAdReady()) {
                        atRewardVideoAd.setAdListener(new ClassifyListen(atRewardVideoAd, classifyListener, basisEntry));
                        atRewardVideoAd.load();
                    } else {
                        Log.e("new androidx component:", "展示");
                        if (classifyListener != null) {
                            classifyListener.success();
                        }
                    }
                }
                break;
            default:
        }
    }
    /**
     * Configures and starts exactly one SDK, based on the source value, and then calls success
     * right after the start calls return. No completion callback from either SDK is awaited before
     * reporting success.
     */
    public static void init(Context context, ClassifyListener classifyListener) {
        if (BasisTask.getLuckGGSSource() == 7) {//tobix
            String appID = BasisTask.obBasisBuilder().getToBixId();
            // The adult, personalized-ads and debug flags are set on the shared WindMillAd
            // instance before startWithAppId. A WindmillCustomController is passed in through the
            // WMAdConfig.
            WindMillAd.sharedAds().setAdult(true);
            WindMillAd.sharedAds().setPersonalizedAdvertisingOn(true);
            WindMillAd.sharedAds().setDebugEnable(true);
            WindMillAd.sharedAds().startWithAppId(context, appID, new WMAdConfig.Builder().customController(new WindmillCustomController()).build());
        }else{
            String appID = BasisTask.obBasisBuilder().getTopOnId();
            String appKEY = BasisTask.obBasisBuilder().getTopOnkey();
            // The log line prints the gromore switch value; the branch below acts on that same
            // getter.
            Log.e("useMediation", new StringBuilder("gromore switch = ").append(BasisTask.getUseGroMediation()).toString());
            // Only the value 0 turns gromore mediation off. Any other value leaves the TT
            // adapter's mediation setting untouched.
            if (BasisTask.getUseGroMediation() == 0) {
                TTATInitManager.getInstance().setUseMediation(false); // 设置是否使用 gromore
            }
            // The adapter controllers and the install-status setting are all applied before
            // ATSDK.init, so they are already in place when the SDK starts.
            TTATInitManager.getInstance().setTtCustomController(new AdCustomController());//头条自定义参数
            //百度自定义参数
            BaiduATInitManager.getInstance().setBaiduATCustomController(new BaiduCustomController());
            //ks 自定义参数
            KSATInitManager.getInstance().setKSATCustomController(new KsCustomController());
            GlobalSetting.setEnableCollectAppInstallStatus(false);//不收集应用安装状态
            // After init, the placement check, the third-party debug logging and the channel from
            // the builder are applied in that order.
            ATSDK.init(context, appID, appKEY);
            ATSDK.integrationChecking(context); //校验广告位placement ID和应用ID是否填写正确
            ATSDK.setNetworkLogDebug(true);//允许输出第三方联调 log 信息
            ATSDK.setChannel(BasisTask.obBasisBuilder().getApp_channel());
        }
        if (classifyListener != null) {
            classifyListener.success();
        }
    }
    /**
     * Preloads ads only while the global switch isTotalWOnoff is on. With source 7 it delegates to
     * showWindmill with a null listener and the flag false. Otherwise it issues TopOn loads for
     * every enabled placement that has nothing ready, and records each load with
     * uploadJhCountEvent.
     */
    public static void pre(Context context) {
        if (!BasisTask.isTotalWOnoff()) return;
        if (BasisTask.getLuckGGSSource() == 7) {
            AdSdk.Ads.INSTANCE.showWindmill(context, null, false);
        }else{
            Log.e("new androidx component:", "preloadad topon");
            // The splash preload needs both getPreKaiPSwitch() equal to 1 and the SPLASH placement
            // switched on. It is built with a null listener, so its result is not observed here,
            // and it uses the same padded size rule as getType.
            if (BasisTask.getPreKaiPSwitch() == 1 && AdUtils.isPlacementOn(PlacementIds.SPLASH)) {
                ATSplashAd splashAd = new ATSplashAd(context, PlacementIds.SPLASH, null);
                if (!splashAd.isAdReady()) {
                    HashMap<String, Object> map = new HashMap<>();
                    int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
                    map.put("key_width", AdUtils.dp(100.0F) + screenWidth);
                    int statusBarHeight = AdUtils.getStatusBarHeight(context);
                    map.put("key_height", AdUtils.dp(100.0F) + statusBarHeight);
                    splashAd.setLocalExtra(map);
                    splashAd.loadAd();
                    BasisTask.uploadJhCountEvent();
                }
            }
            // The primary and backup interstitial placements depend on their placement switch
            // alone. The two default placements also require isPreDefaultLuck on the builder.
            List<String> preloadInterstitialIdList = new ArrayList<>();
            if (AdUtils.isPlacementOn(PlacementIds.INTERSTITIAL))
                preloadInterstitialIdList.add(PlacementIds.INTERSTITIAL);
            if (AdUtils.isPlacementOn(PlacementIds.INTERSTITIAL_BACKUP))
                preloadInterstitialIdList.add(PlacementIds.INTERSTITIAL_BACKUP);
            if (AdUtils.isPlacementOn(PlacementIds.INTERSTITIAL_DEFAULT) && BasisTask.obBasisBuilder().isPreDefaultLuck())
                preloadInterstitialIdList.add(PlacementIds.INTERSTITIAL_DEFAULT);
            if (AdUtils.isPlacementOn(PlacementIds.INTERSTITIAL_DEFAULT_BACKUP) && BasisTask.obBasisBuilder().isPreDefaultLuck())
                preloadInterstitialIdList.add(PlacementIds.INTERSTITIAL_DEFAULT_BACKUP);
            if (preloadInterstitialIdList.size() > 0) {
                for (String preloadInterstitialId : preloadInterstitialIdList) {
                    ATInterstitial preloadInterstitial = new ATInterstitial(context, preloadInterstitialId);
                    // Only placements with no ready ad are loaded and counted. A placement that is
                    // already ready causes no request and no count event.
                    if (!preloadInterstitial.isAdReady()) {
                        preloadInterstitial.load();
                        BasisTask.uploadJhCountEvent();
                    }
                }
            }
            List<String> preloadNativeIdList = new ArrayList<>();
            if (AdUtils.isPlacementOn(PlacementIds.NATIVE))
                preloadNativeIdList.add(PlacementIds.NATIVE);
            if (AdUtils.isPlacementOn(PlacementIds.NATIVE_BACKUP))
                preloadNativeIdList.add(PlacementIds.NATIVE_BACKUP);
            if (AdUtils.isPlacementOn(PlacementIds.NATIVE_DEFAULT) && BasisTask.obBasisBuilder().isPreDefaultLuck())
                preloadNativeIdList.add(PlacementIds.NATIVE_DEFAULT);
            if (preloadNativeIdList.size() > 0) {
                // One localExtra map is built once and shared by every native request in the loop.
                // The width is 80% of the screen width, truncated by the int cast: 1080 pixels
                // gives 864.
                HashMap<String, Object> localExtra = new HashMap<>();
                localExtra.put("key_width", (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8));//广告宽度为屏宽的80%
                localExtra.put("tt_image_height", 0);
                localExtra.put("gdtad_height", -2);
                for (String preloadNativeId : preloadNativeIdList) {
                    ATNative preloadNative = new ATNative(context, preloadNativeId, null);
                    // A null getNativeAd() serves as the not-yet-loaded test. The ATNative is
                    // built with a null listener, so only the request and its count event happen
                    // here.
                    if (preloadNative.getNativeAd() == null) {
                        preloadNative.setLocalExtra(localExtra);
                        preloadNative.makeAdRequest();
                        BasisTask.uploadJhCountEvent();
                    }
                }
            }
            List<String> preloadRewardIdList = new ArrayList<>();
            if (AdUtils.isPlacementOn(PlacementIds.REWARD))
                preloadRewardIdList.add(PlacementIds.REWARD);
            // The default reward placement, like the other default placements, also requires
            // isPreDefaultLuck. The log line re-reads that flag from the builder when the branch
            // is taken.
            if (AdUtils.isPlacementOn(PlacementIds.REWARD_DEFAULT) && BasisTask.obBasisBuilder().isPreDefaultLuck()){
                Log.e("new androidx component:", new StringBuilder("isPreDefaultLuck topon switch ").append(BasisTask.obBasisBuilder().isPreDefaultLuck()).toString());
                preloadRewardIdList.add(PlacementIds.REWARD_DEFAULT);
            }
            if (preloadRewardIdList.size() > 0) {
                for (String preloadRewardId : preloadRewardIdList) {
                    ATRewardVideoAd preloadRewardVideo = new ATRewardVideoAd(context, preloadRewardId);
                    // Reward preloading follows the same rule: each not-ready placement gets one
                    // load and one count event.
                    if (!preloadRewardVideo.isAdReady()) {
                        preloadRewardVideo.load();
                        BasisTask.uploadJhCountEvent();
                    }
                }
            }
        }
    }
}
