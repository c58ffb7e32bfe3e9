package com.normeno.account.Interfaces;

import android.app.Application;

/**
 * Gives the auth repositories the Application when they ask for it.
 */
public interface RepositoryCallBack {
    Application getApplication();
}
