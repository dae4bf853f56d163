/*
 * Cleans stored crash records and uploads the rest in one pass on its own thread. It takes a named
 * lock, checks the synced strategy, and loads record summaries from CrashStorage. Stale or
 * exhausted summaries are deleted, full details are loaded for the survivors, and details from
 * other app versions are dropped and deleted. At most 20 details are then handed to storage.upload
 * before the lock is released, and nothing happens if the lock is not obtained within the timeout.
 */
package crash;

import com.tencent.bugly.crashreport.common.strategy.StrategyBean;
import com.tencent.bugly.crashreport.crash.CrashDetailBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import info.AppConfig;
import app.strategy.StrategyListener;
import app.proto.ConfigManager;
import app.proto.ErrorFilter;
import app.proto.StrategyParser;

public final class CrashListSender extends Thread {

    public CrashCore crashManager;

    public CrashListSender(CrashCore crashManager) {
        this.crashManager = crashManager;
    }

    @Override
    public final void run() {
        // Stays null unless the strategy allows reporting, so the upload step is skipped when the
        // strategy is missing or closed.
        List<CrashDetailBean> list = null;
        // Waits up to 10000 ms for the lock; on failure it returns without touching storage or
        // releasing the lock.
        if (!StrategyParser.tryLock(crashManager.context, "local_crash_lock",
                10000L)) {
            return;
        }
        CrashStorage storage = crashManager.storage;
        if (storage == null) {
            throw null;
        }
        StrategyBean strategy = StrategyListener.getInstance().getStrategy();
        if (strategy == null) {
            ErrorFilter.info("have not synced remote!");
        } else if (!strategy.c) {
            ErrorFilter.info("Crashreport remote closed, please check your APP ID correct and Version available, then uninstall and reinstall your app.");
            ErrorFilter.warn("[init] WARNING! Crashreport closed by server, please check your APP ID correct and Version available, then uninstall and reinstall your app.");
        } else {
            long currentTimeMillis = System.currentTimeMillis();
            // The seven-day cutoff uses server time b1, while the one-day checks below use local
            // time.
            long b1 = StrategyParser.getServerTime();
            List<CrashRecord> list2 = storage.loadCrashes();
            ErrorFilter.logFormat("Size of crash list loaded from DB: %s", list2.size());
            if (list2.size() > 0) {
                ArrayList<CrashRecord> list3 = new ArrayList<>();
                // Records picked by filterRecords are scheduled for deletion and taken out of the
                // upload set.
                list3.addAll(CrashStorage.filterRecords(list2));
                list2.removeAll(list3);
                Iterator<CrashRecord> iterator = list2.iterator();
                while (iterator.hasNext()) {
                    CrashRecord next = iterator.next();
                    long j = next.time;
                    // Records older than seven days are dropped; recent ones (within a day) wait.
                    if (j < b1 - 604800000) {
                        iterator.remove();
                        list3.add(next);
                    } else if (next.merged) {
                        if (j >= currentTimeMillis - 86400000) {
                            iterator.remove();
                        } else if (!next.uploaded) {
                            iterator.remove();
                            list3.add(next);
                        }
                    } else if (next.count >= 3 && j < currentTimeMillis - 86400000) {
                        iterator.remove();
                        list3.add(next);
                    }
                }
                if (list3.size() > 0) {
                    CrashStorage.deleteRecords(list3);
                }
                ArrayList<CrashDetailBean> list4 = new ArrayList<>();
                // Details are fetched only for records still in list2 after the removals above.
                List<CrashDetailBean> list5 = storage.queryCrashDetails(list2);
                if (list5 != null && list5.size() > 0) {
                    String str = AppConfig.getInstance().appVersion;
                    Iterator<CrashDetailBean> iterator2 = list5.iterator();
                    while (iterator2.hasNext()) {
                        CrashDetailBean next2 = iterator2.next();
                        // Crashes from another app version are removed from the upload and deleted.
                        if (!str.equals(next2.f)) {
                            iterator2.remove();
                            list4.add(next2);
                        }
                    }
                }
                list = list5;
                if (list4.size() > 0) {
                    try {
                        if (list4.size() != 0) {
                            StringBuilder sb = new StringBuilder();
                            Iterator<CrashDetailBean> it = list4.iterator();
                            while (it.hasNext()) {
                                sb.append(" or _id");
                                sb.append(" = ");
                                sb.append(it.next().a);
                            }
                            String sb2 = sb.toString();
                            if (sb2.length() > 0) {
                                // Strips the leading " or ", so " or _id = 5 or _id = 9" becomes
                                // "_id = 5 or _id = 9".
                                sb2 = sb2.substring(4);
                            }
                            sb.setLength(0);
                            int delete = ConfigManager.getInstance().delete("t_cr", sb2, null, null);
                            ErrorFilter.logFormat("deleted %s data %d", "t_cr", delete);
                        }
                    } catch (Throwable th) {
                        // A failed delete is printed unless ErrorFilter ignores it, and the upload
                        // still proceeds.
                        if (!ErrorFilter.isIgnored(th)) {
                            th.printStackTrace();
                        }
                    }
                }
            }
        }
        if (list != null && list.size() > 0) {
            ErrorFilter.logFormat("Size of crash list: %s", list.size());
            int size = list.size();
            // Only the last 20 entries after sorting are uploaded.
            if (size > 20L) {
                ArrayList arrayList = new ArrayList();
                // Sorts by CrashDetailBean's natural order and takes entries from the end; for
                // size 25 that is indices 24 down to 5, in that reverse order.
                Collections.sort(list);
                for (int i = 0; ((long) i) < 20L; i++) {
                    arrayList.add(list.get((size - 1) - i));
                }
                list = arrayList;
            }
            crashManager.storage.upload(list, 0L, false, false, false);
        }
        StrategyParser.releaseLock(crashManager.context, "local_crash_lock");
    }
}
