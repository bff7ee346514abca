/*
 * Connects Robolectric tests to a StandInServer and turns rx Observables into plain results or
 * errors. connect starts the server on first use, sets the JVM trust-store properties to its store
 * and routes the app's DebugService proxy to its port. await and awaitError subscribe, then call
 * until, which advances the main looper in 10 ms steps until a result arrives or 10 seconds pass.
 * A success is stored wrapped in Holder, so a null value still ends the wait and an emitted
 * Throwable value is not mistaken for an error.
 */
package com.bratanor.dudu;

import android.os.Looper;

import com.bratanor.dudu.base.application.MainApplication;
import com.rallevel.service.debug.DebugService;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import rx.Observable;
import stub.server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stand-in server once per sandbox, trusts its certificate (the API is https) and points
 * the app's debug proxy at it; waits for answers while running the main looper.
 */
public final class StandIn {
    private static StandInServer server;

    public static StandInServer connect() {
        if (server == null) {
            server = StandInServer.start(0);
        }
        // Runs on every call, not only when the server is first started, so the application
        // instance of each test also gets the trust store and the proxy.
        System.setProperty("javax.net.ssl.trustStore", server.trustStore().toString());
        System.setProperty("javax.net.ssl.trustStorePassword", StandInServer.TRUST_STORE_PASSWORD);
        DebugService debugService = MainApplication.instance().debugService();
        debugService.setProxy("127.0.0.1", server.port());
        debugService.setActivated(true);
        return server;
    }

    public static <T> T await(Observable<T> observable) {
        Object result = awaitResult(observable);
        if (result instanceof Throwable) {
            throw new AssertionError("request failed", (Throwable) result);
        }
        @SuppressWarnings("unchecked")
        T value = ((Holder<T>) result).value;
        return value;
    }

    public static Throwable awaitError(Observable<?> observable) {
        Object result = awaitResult(observable);
        if (!(result instanceof Throwable)) {
            throw new AssertionError("request succeeded");
        }
        return (Throwable) result;
    }

    private static Object awaitResult(Observable<?> observable) {
        AtomicReference<Object> result = new AtomicReference<>();
        // The first onNext or onError ends the wait. A completion without any value records
        // nothing, so such an observable ends in the timeout.
        observable.subscribe(value -> result.set(new Holder<>(value)), result::set);
        until(() -> result.get() != null);
        return result.get();
    }

    public static void until(BooleanSupplier condition) {
        // The 10-second budget is checked only after the condition has failed, so a condition that
        // is already true returns at once.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            // Advancing the main looper's clock runs posted and delayed main-thread work. The
            // short real sleep gives background threads time to finish their network calls.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static final class Holder<T> {
        final T value;

        Holder(T value) {
            this.value = value;
        }
    }
}
