package com.briretra.quickidphoto.app;

import com.briretra.baseproject.base.app.BaseApp;

/**
 * The app's Application, named in the manifest.
 */
public class MyApplication extends BaseApp {
}
