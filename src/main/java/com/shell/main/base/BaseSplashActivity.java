/*
 * Template for splash screens: onCreate sets the subclass's layout, then calls initView, then
 * initData, so the views exist before either step looks them up.
 */
package com.shell.main.base;

import android.app.Activity;
import android.os.Bundle;

public abstract class BaseSplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initView(savedInstanceState);
        initData();
    }

    protected abstract int getLayoutId();

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initData();
}
