package com.normeno.account.Interfaces;

import android.app.Application;

/**
 * Lets the host app hand its Application to the account kit.
 */
public interface ApplicationListener {
    Application provideApplicationToAccountKit();
}
