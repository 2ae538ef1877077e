/*
 * Is an immutable tally of one player's dailies, saved as JSON by PlayerSaves. finish returns the
 * next record rather than changing this one, and snapshot decides what the screen shows for a
 * given day.
 */
package io.github.zendanix.connectle.server;

import io.github.zendanix.connectle.net.StatsSnapshot;

/**
 * A player's dailies: counted when a daily ends. {@code lastWin} is the day of the latest daily
 * won, which tells whether a streak goes on.
 */
record DailyStats(int played, int wins, int currentStreak, int maxStreak, int perfect, long lastWin) {
    /**
     * The starting stats for a player with nothing saved.
     */
    static final DailyStats NONE = new DailyStats(0, 0, 0, 0, 0, 0);

    /** The stats once the daily of {@code day} ends: a win extends a streak from the day before. */
    DailyStats finish(long day, boolean won, int mistakes) {
        if (!won) {
            // A loss zeroes the current streak but keeps lastWin, so a later win can only extend a
            // streak from a win the day before.
            return new DailyStats(played + 1, wins, 0, maxStreak, perfect, lastWin);
        }
        // With lastWin 99 and streak 3, a win on day 100 gives 4; with lastWin 97, it gives 1.
        int streak = (lastWin == day - 1 ? currentStreak : 0) + 1;
        // Only a win with zero mistakes adds to perfect.
        return new DailyStats(played + 1, wins + 1, streak, Math.max(maxStreak, streak),
            mistakes == 0 ? perfect + 1 : perfect, day);
    }

    /** The stats as shown on {@code today}: a streak whose last win is older than yesterday is over. */
    StatsSnapshot snapshot(long today) {
        // With lastWin 99 and streak 4, the snapshot shows 4 on day 100 and 0 on day 101; the
        // stored streak is left as it is.
        return new StatsSnapshot(played, wins, lastWin >= today - 1 ? currentStreak : 0, maxStreak, perfect);
    }
}
