// Stand-in for Firebase In-App Messaging's Button model.
package inappmessaging.decode;

import android.text.TextUtils;

/**
 * Overrides neither equals nor hashCode, unlike Firebase's Button, so two buttons with the same
 * text and color compare unequal here.
 */
public class ButtonModel {
    private final TextModel text;
    private final String buttonHexColor;

    public ButtonModel(TextModel text, String buttonHexColor) {
        this.text = text;
        this.buttonHexColor = buttonHexColor;
    }

    public TextModel getText() {
        return text;
    }

    public String getButtonHexColor() {
        return buttonHexColor;
    }

    public static ButtonModelBuilder builder() {
        return new ButtonModelBuilder();
    }

    public static class ButtonModelBuilder {
        private TextModel text;
        private String buttonHexColor;

        public ButtonModelBuilder setText(TextModel text) {
            this.text = text;
            return this;
        }

        public ButtonModelBuilder setButtonHexColor(String buttonHexColor) {
            this.buttonHexColor = buttonHexColor;
            return this;
        }

        public ButtonModel build() {
            if (TextUtils.isEmpty(buttonHexColor)) {
                throw new IllegalArgumentException("Button model must have a color");
            }
            if (text == null) {
                throw new IllegalArgumentException("Button model must have text");
            }
            return new ButtonModel(text, buttonHexColor);
        }
    }
}
