/*
 * Read-only text view that keeps the wrapped text's length but reports every character as an
 * asterisk, so masked PIN digits still take up the right width.
 */
package com.brivira.vod;

class  MaskedCharSequence implements CharSequence {
//==========================================================================

	final MaskedPinTransformation owner;
	
    /**
     * The wrapped text is used only for its length and for slicing.
     */
    private final CharSequence text;

    public MaskedCharSequence(MaskedPinTransformation transformation, CharSequence text) {
    	owner = transformation;
        this.text = text;
    }

    @Override
    public int length() {
        return text.length();
    }

    @Override
    public char charAt(int index) {
        // Every position yields '*' whatever the index, so "1234" shows as "****".
        return '*';
    }

    @Override
    public CharSequence subSequence(int startIndex, int endIndex) {
        // The part is masked too.
        return new MaskedCharSequence(owner, text.subSequence(startIndex, endIndex));
    }
//==========================================================================
}
