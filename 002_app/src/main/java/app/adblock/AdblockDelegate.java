/*
 * Implements BuriedService by passing each call to the shared AdBlockStatsProvider.INSTANCE, so
 * every delegate reads and resets the same state.
 */
package app.adblock;

import app.service.api.BuriedService;

public final class AdblockDelegate implements BuriedService {
    @Override
    public int getState() {
        return AdBlockStatsProvider.INSTANCE.getState();
    }

    @Override
    public void reset() {
        AdBlockStatsProvider.INSTANCE.reset();
    }

    @Override
    public int getCount() {
        return AdBlockStatsProvider.INSTANCE.getCount();
    }
}
