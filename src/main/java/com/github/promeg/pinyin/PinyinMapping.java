/*
 * Chooses which of the trie's matches, possibly overlapping, are used for conversion.
 */
package com.github.promeg.pinyin;

import org.ahocorasick.trie.Emit;

import java.util.Collection;
import java.util.List;

public interface PinyinMapping {

    List<Emit> select(Collection<Emit> emits);
}
