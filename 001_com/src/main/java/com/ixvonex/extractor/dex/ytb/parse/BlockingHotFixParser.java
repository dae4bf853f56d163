/*
 * Runs a setup task on demand, blocks the caller until that task signals, then runs the caller's
 * work and returns its value. awaitAndInvoke first checks the static readyFlag, which every
 * instance shares. If the flag is false, it starts the runnable on a new single-thread executor
 * and waits on the flag's monitor. markReadyAndNotify sets the flag and wakes the waiters, so
 * later calls go straight to function0. notifyWaiters wakes them but leaves the flag false, so the
 * next call starts the runnable again.
 */
package com.ixvonex.extractor.dex.ytb.parse;

import com.ixvonex.extractor.base.ytb.hostimpl.IHotFixGetter;
import com.ixvonex.extractor.base.ytb.hostimpl.IHotFixHttpRequest;
import com.ixvonex.extractor.base.ytb.hostimpl.IHotFixLog;
import com.ixvonex.extractor.base.ytb.parser.IHotFixYtbParser;
import com.ixvonex.extractor.dex.HotFixBase;

import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function0;

public abstract class BlockingHotFixParser extends HotFixBase implements IHotFixYtbParser {

    public final static AtomicBoolean readyFlag = new AtomicBoolean(false);

    public BlockingHotFixParser(IHotFixLog log, IHotFixGetter getter, IHotFixHttpRequest request) {
        super(log, getter, request);
    }

    synchronized <T> T awaitAndInvoke(Function0<T> function0, Runnable runnable) {
        synchronized (readyFlag) {
            if (!readyFlag.get()) {
                try {
                    Executors.newSingleThreadExecutor().execute(runnable);
                    // If the wait is interrupted, the stack trace is printed and function0 still
                    // runs.
                    readyFlag.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            return function0.invoke();
        }
    }

    void notifyWaiters() {
        synchronized (readyFlag) {
            readyFlag.notifyAll();
        }
    }

    void markReadyAndNotify() {
        synchronized (readyFlag) {
            readyFlag.set(true);
            readyFlag.notifyAll();
        }
    }
}
