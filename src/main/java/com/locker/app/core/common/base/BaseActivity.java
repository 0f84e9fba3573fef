package com.locker.app.core.common.base;

import app.base.ThemeActivity;

/**
 * Base of the lock screens.
 */
public class BaseActivity extends ThemeActivity {
}
