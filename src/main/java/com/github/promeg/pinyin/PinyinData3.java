/*
 * Same layout, for characters from FIRST + 14000 up to LAST; the tail entries stay zero.
 */
package com.github.promeg.pinyin;

final class PinyinData3 {

    static final byte[] values = new byte[7000];

    static final byte[] bits = new byte[875];

    static {
        PinyinTables.fill(PinyinTables.FIRST + 14000, bits, values);
    }

    private PinyinData3() {
    }
}
