package inappmessaging.decode;

import android.text.TextUtils;

public class TextModel {
    public final String text;
    public final String hexColor;

    public TextModel(
            String text,
            String hexColor){
        this.text = text;
        this.hexColor = hexColor;
    }

    public static TextModel.TextModelBuilder builder() {
        return new TextModel.TextModelBuilder();
    }
    /** Returns the hexColor of this {@link TextModel}. */
    public String getHexColor() {
        return this.hexColor;
    }
    public String getText() {
        return this.text;
    }
    public static class TextModelBuilder {
        public String text;
        public String hexColor;
        public TextModelBuilder setHexColor(String hexColor) {
            this.hexColor = hexColor;
            return this;
        }
        public TextModelBuilder setText(String text) {
            this.text = text;
            return this;
        }

        /**
         * Text may stay null, but hexColor must be non-empty. This is the only place that enforces
         * it.
         */
        public TextModel build() {
            if (TextUtils.isEmpty(this.hexColor)) {
                throw new IllegalArgumentException("Text model must have a color");
            }
            return new TextModel(this.text, this.hexColor);
        }
    }

    /**
     * Tests that this {@code TextModel} is equal to a given object. {@code TextModel}s are equal
     * when their properties are equal. {@code Object}s of different class will never be equal to
     * {@code TextModel}s.
     */
    @Override
    public boolean equals(Object otherObject) {
        if (otherObject == this) {
            return true;
        }
        if (!(otherObject instanceof TextModel)) {
            return false;
        }
        TextModel that = (TextModel) otherObject;
        // The hash comparison is a cheap early reject. hexColor is dereferenced without a null
        // check, which relies on build() having rejected empty colors.
        return (this.hashCode() == that.hashCode())
                && (this.text == null ? that.text == null : this.text.equals(that.text))
                && this.hexColor.equals(that.hexColor);
    }

    /** Returns a hash value for a {@code TextModel} object based on its properties. */
    @Override
    public int hashCode() {
        // The hash is the sum of the component hashes, and null text adds 0. For example, text "a"
        // (97) with a color whose hash is 5 gives 102.
        int h = 0;
        if (this.text != null) {
            h += this.text.hashCode();
        }
        h += this.hexColor.hashCode();
        return h;
    }
}
