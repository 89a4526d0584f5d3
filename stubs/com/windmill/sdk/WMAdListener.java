// Stand-in for the Windmill ad SDK's ad listener (an ad service is not rebuilt): loaded or failed, then shown and closed.
package com.windmill.sdk;

import standin.StandInAd;

public interface WMAdListener extends StandInAd.Listener {
}
