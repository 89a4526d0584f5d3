// Stand-in for the TopOn ad SDK's ad listener (an ad service is not rebuilt): loaded or failed, then shown and closed.
package com.anythink.core.api;

import standin.StandInAd;

public interface ATAdListener extends StandInAd.Listener {
}
