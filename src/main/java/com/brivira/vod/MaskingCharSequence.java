/*
 * Masks text for display: every character reads as '*' while the length matches the source, so
 * cursor and selection positions still line up with the real text.
 */
package com.brivira.vod;

class MaskingCharSequence implements CharSequence {
    final MaskingTransformationMethod transformation;
    private final CharSequence text;

    public MaskingCharSequence(MaskingTransformationMethod method, CharSequence text) {
        this.transformation = method;
        this.text = text;
    }

    public char charAt(int index) {
        return '*';
    }

    public int length() {
        return this.text.length();
    }

    /**
     * subSequence is masked too.
     */
    public CharSequence subSequence(int start, int end) {
        return new MaskingCharSequence(this.transformation, this.text.subSequence(start, end));
    }
}
