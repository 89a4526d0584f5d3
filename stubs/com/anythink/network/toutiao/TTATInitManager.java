// Stand-in for the TopOn ad SDK's Toutiao network manager (an ad service is not rebuilt): it keeps its settings.
package com.anythink.network.toutiao;

public class TTATInitManager {
    private static final TTATInitManager INSTANCE = new TTATInitManager();
    public Boolean useMediation;
    public CustomController controller;

    public static abstract class CustomController {
    }

    public static TTATInitManager getInstance() {
        return INSTANCE;
    }

    public void setUseMediation(boolean useMediation) {
        this.useMediation = useMediation;
    }

    public void setTtCustomController(CustomController controller) {
        this.controller = controller;
    }
}
