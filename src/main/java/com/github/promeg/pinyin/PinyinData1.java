/*
 * Table chunk for the first 7000 characters from FIRST, filled when the class loads.
 */
package com.github.promeg.pinyin;

final class PinyinData1 {

    static final byte[] values = new byte[7000];

    /**
     * One bit per character: 7000 / 8 = 875 bytes.
     */
    static final byte[] bits = new byte[875];

    static {
        PinyinTables.fill(PinyinTables.FIRST + 0, bits, values);
    }

    private PinyinData1() {
    }
}
