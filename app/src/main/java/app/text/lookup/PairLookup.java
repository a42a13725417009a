/*
 * Holds one integer-to-integer table, built once when the class is initialised, for lookups by
 * key; a key not in the table gives null from get. Many pairs also appear reversed, so 3135 gives
 * 3138 and 3138 gives 3135, but not all: 1481 gives 1738, while 1738 gives 3018.
 */
package app.text.lookup;

import java.util.HashMap;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public abstract class PairLookup {
    /**
     * The field is final but the HashMap is not, so any caller can put or remove entries and every
     * reader sees the change. Feeding values back in as keys can cycle: 1738 gives 3018 and 3018
     * gives 1738, so a loop that chases links until a key is missing would never end from 1738.
     */
    public static final HashMap<Integer,Integer> pairTable = MapsKt.hashMapOf(new Pair<>(3135, 3138), new Pair<>(1481, 1738), new Pair<>(524, 525), new Pair<>(47, 3087), new Pair<>(4258, 4811), new Pair<>(698, 730), new Pair<>(515, 764), new Pair<>(6445, 6455), new Pair<>(9, 4877), new Pair<>(75, 3920), new Pair<>(77, 4247), new Pair<>(95, 4206), new Pair<>(126, 5040), new Pair<>(130, 1737), new Pair<>(513, 668), new Pair<>(520, 1524), new Pair<>(525, 707), new Pair<>(580, 3906), new Pair<>(597, 803), new Pair<>(639, 699), new Pair<>(668, 1503), new Pair<>(697, 880), new Pair<>(707, 1526), new Pair<>(713, 1523), new Pair<>(730, 827), new Pair<>(764, 3904), new Pair<>(803, 2867), new Pair<>(894, 3768), new Pair<>(910, 1502), new Pair<>(972, 3690), new Pair<>(1472, 2382), new Pair<>(1490, 3422), new Pair<>(1493, 1495), new Pair<>(1495, 1502), new Pair<>(1505, 1525), new Pair<>(1507, 4456), new Pair<>(1508, 1514), new Pair<>(1513, 1526), new Pair<>(1514, 1526), new Pair<>(1519, 1526), new Pair<>(1522, 3037), new Pair<>(1524, 3763), new Pair<>(1526, 3037), new Pair<>(1738, 3018), new Pair<>(1783, 3422), new Pair<>(2051, 3383), new Pair<>(2382, 2847), new Pair<>(2791, 4610), new Pair<>(3076, 3690), new Pair<>(3228, 3879), new Pair<>(3438, 3879), new Pair<>(3471, 3648), new Pair<>(3690, 4204), new Pair<>(3763, 4258), new Pair<>(3771, 3906), new Pair<>(3951, 4612), new Pair<>(4220, 6473), new Pair<>(4506, 4612), new Pair<>(4811, 4812), new Pair<>(12, 4278), new Pair<>(13, 4247), new Pair<>(26, 972), new Pair<>(50, 3690), new Pair<>(52, 515), new Pair<>(58, 78), new Pair<>(3138, 3135), new Pair<>(3087, 47), new Pair<>(6455, 6445), new Pair<>(4877, 9), new Pair<>(3920, 75), new Pair<>(4247, 77), new Pair<>(4206, 95), new Pair<>(5040, 126), new Pair<>(1737, 130), new Pair<>(3906, 580), new Pair<>(699, 639), new Pair<>(1503, 668), new Pair<>(880, 697), new Pair<>(1523, 713), new Pair<>(827, 730), new Pair<>(3904, 764), new Pair<>(2867, 803), new Pair<>(3768, 894), new Pair<>(1502, 910), new Pair<>(3422, 1490), new Pair<>(1525, 1505), new Pair<>(4456, 1507), new Pair<>(3037, 1522), new Pair<>(3018, 1738), new Pair<>(3383, 2051), new Pair<>(2847, 2382), new Pair<>(4610, 2791), new Pair<>(3879, 3228), new Pair<>(3648, 3471), new Pair<>(4204, 3690), new Pair<>(4612, 3951), new Pair<>(6473, 4220), new Pair<>(4812, 4811), new Pair<>(4278, 12), new Pair<>(78, 58));
}
