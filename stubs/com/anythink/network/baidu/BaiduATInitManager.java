// Stand-in for the TopOn ad SDK's Baidu network manager (an ad service is not rebuilt): it keeps its controller.
package com.anythink.network.baidu;

public class BaiduATInitManager {
    private static final BaiduATInitManager INSTANCE = new BaiduATInitManager();
    public CustomController controller;

    public static abstract class CustomController {
    }

    public static BaiduATInitManager getInstance() {
        return INSTANCE;
    }

    public void setBaiduATCustomController(CustomController controller) {
        this.controller = controller;
    }
}
