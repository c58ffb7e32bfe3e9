/*
 * Four profile kinds, each carrying a lowercase label that toString returns in place of the
 * constant name.
 */
package com.normeno.app.epub.ui;

public enum ProfileType {

    AUTHOR_PROFILE("author_profile"),
    PUBLISHERS_PROFILE("publishers_profile"),
    OTHERS_PROFILE("others_profile"),
    OWN_PROFILE("own_profile");

    public final String label;

    ProfileType(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return label;
    }

}
