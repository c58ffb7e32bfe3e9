// Stand-in for the Readium SDK's NavigationPoint (not served): a navigation node pointing at a content href.
package org.readium.sdk.android.components.navigation;

public class NavigationPoint extends NavigationElement {

    private final String content;

    public NavigationPoint(String title, String content) {
        super(title);
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
