/*
 * Network custom controllers that override nothing, so the Baidu, KS and Windmill networks run on
 * their SDK defaults.
 */
package luck.core.ads.controller

import com.anythink.network.baidu.BaiduATInitManager
import com.anythink.network.ks.KSATInitManager
import com.anythink.network.toutiao.TTATInitManager
import com.windmill.sdk.WMAdConfig

/** The Toutiao network's custom parameters: the SDK's defaults. */
class AdCustomController : TTATInitManager.CustomController()

class BaiduCustomController : BaiduATInitManager.CustomController()

class KsCustomController : KSATInitManager.CustomController()

class WindmillCustomController : WMAdConfig.CustomController()
