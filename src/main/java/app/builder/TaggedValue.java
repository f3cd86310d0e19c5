/*
 * Pairs a text with an integer index and prints both between decoded labels.
 */
package app.builder;

import app.protect.strings.codec.impl.StringDecoder;
import app.protect.strings.codec.impl.StringDecoder2;

public class TaggedValue {
    public String text;
    public int index;

    public TaggedValue(String text, int index) {
        this.text = text;
        this.index = index;
    }

    @Override
    public String toString() {
        // A null text prints as null; index is appended in decimal just before the closing brace.
        return StringDecoder2.decode(new byte[]{}, 157) +
                text + '\'' +
        StringDecoder.decode(new byte[]{}, 44) +
                index +
                '}';
    }

}
