package login;

import android.app.Application;

import com.normeno.account.Interfaces.ApplicationListener;

/**
 * Hands the app's Application to the account kit when ReaderApplication initialises it.
 */
public final class LoginConfig implements ApplicationListener {
    public final Application application;

    public LoginConfig(Application application) {
        this.application = application;
    }

    @Override
    public Application provideApplicationToAccountKit() {
        return application;
    }
}
