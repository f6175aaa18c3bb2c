/*
 * Keeps a non-overlapping subset of the trie matches. It sorts by start with the longest match
 * first at each start, then keeps a match only if it begins after the end of the last one kept.
 */
package com.github.promeg.pinyin;

import org.ahocorasick.trie.Emit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Forward longest match: from left to right, the longest word starting at a position wins.
 */
final class DefaultMapping implements PinyinMapping {

    @Override
    public List<Emit> select(Collection<Emit> emits) {
        List<Emit> sorted = new ArrayList<>(emits);
        Collections.sort(sorted, new Comparator<Emit>() {
            @Override
            public int compare(Emit a, Emit b) {
                // Ties on start put the longer match first, e.g. [0,2] before [0,1], so the longer
                // one is kept.
                return a.getStart() != b.getStart() ? a.getStart() - b.getStart() : b.getEnd() - a.getEnd();
            }
        });
        List<Emit> result = new ArrayList<>();
        int end = -1;
        for (Emit emit : sorted) {
            // Ends are inclusive, so with [0,2] kept, both [0,1] and [2,3] are dropped.
            if (emit.getStart() > end) {
                result.add(emit);
                end = emit.getEnd();
            }
        }
        return result;
    }
}
