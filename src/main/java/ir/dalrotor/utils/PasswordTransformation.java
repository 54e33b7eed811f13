/*
 * Replaces the platform's transformation with a view over the source that keeps the source's
 * length but returns a bullet for every character.
 */
package ir.dalrotor.utils;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

/**
 * Masks every character of a password or PIN field with a dot, the last typed one included (the
 * platform's method shows that one for a moment).
 */
public class PasswordTransformation extends PasswordTransformationMethod {

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        return new Masked(source);
    }

    private static final class Masked implements CharSequence {
        private final CharSequence source;

        Masked(CharSequence source) {
            this.source = source;
        }

        @Override
        public int length() {
            // The length is read from the source on each call, so every position matches the one
            // in the real text.
            return source.length();
        }

        @Override
        public char charAt(int index) {
            return '\u2022';
        }

        @Override
        public CharSequence subSequence(int start, int end) {
            // Wrapped again so that part of the text stays masked when the view asks for it.
            return new Masked(source.subSequence(start, end));
        }

        @Override
        public String toString() {
            StringBuilder out = new StringBuilder();
            for (int i = 0; i < length(); i++) out.append(charAt(i));
            return out.toString();
        }
    }
}
