// Stand-in for the Windmill ad SDK's start config (an ad service is not rebuilt): it carries the custom controller.
package com.windmill.sdk;

public class WMAdConfig {
    public final CustomController controller;

    private WMAdConfig(CustomController controller) {
        this.controller = controller;
    }

    public static abstract class CustomController {
    }

    public static class Builder {
        private CustomController controller;

        public Builder customController(CustomController controller) {
            this.controller = controller;
            return this;
        }

        public WMAdConfig build() {
            return new WMAdConfig(controller);
        }
    }
}
