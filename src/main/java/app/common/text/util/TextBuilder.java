/*
 * Fluent wrapper over one StringBuilder: start seeds it with text, and each append adds a boolean
 * as "true" or "false" and returns the same builder, so calls chain.
 */
package app.common.text.util;

public class TextBuilder {
    public final StringBuilder builder;

    public TextBuilder(String text) {
        builder = new StringBuilder(text);
    }

    public static TextBuilder start(String text) {
        return new TextBuilder(text);
    }

    public TextBuilder append(boolean value) {
        builder.append(value);
        return this;
    }

    @Override
    public String toString() {
        return builder.toString();
    }
}
