// Stand-in for the TopOn ad SDK's KS network manager (an ad service is not rebuilt): it keeps its controller.
package com.anythink.network.ks;

public class KSATInitManager {
    private static final KSATInitManager INSTANCE = new KSATInitManager();
    public CustomController controller;

    public static abstract class CustomController {
    }

    public static KSATInitManager getInstance() {
        return INSTANCE;
    }

    public void setKSATCustomController(CustomController controller) {
        this.controller = controller;
    }
}
