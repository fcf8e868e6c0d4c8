package com.brivira.vod;

class MaskedCharSequence2 implements CharSequence {
    final MaskingTransformationMethod transformation;
    private final CharSequence text;

    public MaskedCharSequence2(MaskingTransformationMethod method, CharSequence text) {
        this.transformation = method;
        this.text = text;
    }

    /**
     * Every index reads as '*' and is not bounds-checked.
     */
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
        return new MaskedCharSequence2(this.transformation, this.text.subSequence(start, end));
    }
}
