// Stand-in for Firebase In-App Messaging's Action model: an optional URL and an optional button.
package inappmessaging.decode;

/**
 * Firebase's Action compares by URL and button through equals and hashCode; this stub keeps
 * Object's identity equality.
 */
public class InAppAction {
    private final String actionUrl;
    private final ButtonModel button;

    public InAppAction(String actionUrl, ButtonModel button) {
        this.actionUrl = actionUrl;
        this.button = button;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public ButtonModel getButton() {
        return button;
    }

    public static InAppActionBuilder builder() {
        return new InAppActionBuilder();
    }

    public static class InAppActionBuilder {
        private String actionUrl;
        private ButtonModel button;

        public InAppActionBuilder setActionUrl(String actionUrl) {
            this.actionUrl = actionUrl;
            return this;
        }

        public InAppActionBuilder setButton(ButtonModel button) {
            this.button = button;
            return this;
        }

        public InAppAction build() {
            return new InAppAction(actionUrl, button);
        }
    }
}
