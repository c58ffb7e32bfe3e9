// Stand-in for Google Sign-In's GoogleSignInOptions: what a sign-in asks for (email, scopes).
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class GoogleSignInOptions {
    /**
     * The scope set is empty here, while the library's default requests the user ID and basic
     * profile.
     */
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(false, Collections.<Scope>emptySet());

    private final boolean requestEmail;
    private final Set<Scope> scopes;

    private GoogleSignInOptions(boolean requestEmail, Set<Scope> scopes) {
        this.requestEmail = requestEmail;
        this.scopes = scopes;
    }

    public boolean isRequestEmail() {
        return requestEmail;
    }

    public Set<Scope> getScopes() {
        return scopes;
    }

    public static final class Builder {
        private boolean requestEmail;
        private final Set<Scope> scopes = new HashSet<>();

        public Builder(GoogleSignInOptions options) {
            this.requestEmail = options.requestEmail;
            this.scopes.addAll(options.scopes);
        }

        public Builder requestEmail() {
            this.requestEmail = true;
            return this;
        }

        public Builder requestScopes(Scope scope, Scope... more) {
            scopes.add(scope);
            Collections.addAll(scopes, more);
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(requestEmail, new HashSet<>(scopes));
        }
    }
}
