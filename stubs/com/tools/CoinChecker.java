// Stand-in for the earn SDK's coin check (com.tools.CoinChecker): no coin count is special, so no
// reward is doubled by it.
package com.tools;

public class CoinChecker {
    public static boolean isSpecialCount(int coinCount) {
        return false;
    }
}
