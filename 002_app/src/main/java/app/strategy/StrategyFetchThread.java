/*
 * Background thread that loads stored strategy data and reports it to a StrategyListener. It first
 * copies the optional device and gateway byte values into the listener context's config. Next it
 * decodes a StrategyBean from the first stored record and sets its y and z fields. Whatever
 * happens in those steps, it ends by calling onStrategyLoaded.
 */
package app.strategy;

import com.tencent.bugly.crashreport.common.strategy.StrategyBean;

import java.util.List;
import java.util.Map;

import app.proto.k0_2;
import app.proto.m0_2;
import app.proto.s0_2;
import app.proto.u0_2;

public final class StrategyFetchThread extends Thread {
    public StrategyListener listener;

    public StrategyFetchThread(StrategyListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        try {
            Map map = k0_2.a().a_5(1000);
            if (map != null) {
                byte[] device = (byte[]) map.get("device");
                byte[] gateway = (byte[]) map.get("gateway");
                // Each byte array is turned into a String with the platform default charset; a
                // missing key skips that update.
                if (device != null) {
                    n9.b config = n9.b.a(this.listener.context);
                    config.c(new String(device));
                }

                if (gateway != null) {
                    n9.b config = n9.b.a(this.listener.context);
                    config.b(new String(gateway));
                }
            }

            StrategyListener target = this.listener;
            StrategyBean strategy = null;
            List<m0_2> records = k0_2.a().a(2);
            // Only the first record is used; no records, or a record with no data, leaves strategy
            // null.
            if (records != null && records.size() > 0) {
                byte[] data = records.get(0).g;
                if (data != null) {
                    strategy = u0_2.a(data, StrategyBean.CREATOR);
                }
            }
            // This is assigned even when null, which clears any strategy the listener held before.
            target.strategy = strategy;

            if (this.listener.strategy != null) {
                if (!u0_2.a((String) null) && u0_2.b((String) null)) {
                    this.listener.strategy.y = null;
                    this.listener.strategy.z = null;
                } else {
                    this.listener.strategy.y = StrategyBean.H;
                    this.listener.strategy.z = StrategyBean.I;
                }
            }
        } catch (Throwable e) {
            if (!s0_2.a(e)) {
                e.printStackTrace();
            }
        }

        // This runs after the catch, so the listener is called even after a failure, possibly with
        // a null strategy.
        StrategyListener target = this.listener;
        target.onStrategyLoaded(target.strategy, false);
    }
}
