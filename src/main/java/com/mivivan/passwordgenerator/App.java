package com.mivivan.passwordgenerator;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.RemoteException;

import c.b.c.i;

import d.b.b.b.a.a0.a.t2;
import d.b.b.b.a.a0.a.u2;
import d.b.b.b.a.a0.a.v2;
import d.b.b.b.a.a0.a.w2;
import d.b.b.b.a.a0.a.x;
import d.b.b.b.h.a.bg0;
import d.b.b.b.h.a.bv;
import d.b.b.b.h.a.d60;
import d.b.b.b.h.a.lw;
import d.b.b.b.h.a.qf0;

import java.util.Objects;

public final class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        // Initialize the Mobile Ads SDK only once.
        w2 mi = w2.a();
        boolean startInitialization;
        synchronized (mi.a_4) {
            startInitialization = !mi.c && !mi.d_4;
            if (startInitialization) {
                // Setting mi.c inside the lock is what stops a second caller from starting too.
                mi.c = true;
            }
        }
        if (startInitialization) {
            synchronized (mi.e) {
                try {
                    mi.d(this);
                    mi.f.H2(new v2(mi));
                    mi.f.O3(new d60());
                    Objects.requireNonNull(mi.g);
                    Objects.requireNonNull(mi.g);
                } catch (RemoteException e) {
                    // A RemoteException is only logged, and setup still goes on to the thread
                    // choice below.
                    bg0.h("MobileAdsSettingManager initialization failed", e);
                }
                bv.c(this);
                // The first matching flag pair picks the executor; if neither matches, setup runs
                // on the calling thread.
                if (((Boolean) lw.a.e()).booleanValue() && ((Boolean) x.d.c.a(bv.p8)).booleanValue()) {
                    bg0.b("Initializing on bg thread");
                    qf0.a.execute(new t2(mi, this, null));
                } else if (((Boolean) lw.b.e()).booleanValue() && ((Boolean) x.d.c.a(bv.p8)).booleanValue()) {
                    qf0.b.execute(new u2(mi, this, null));
                } else {
                    bg0.b("Initializing on calling thread");
                    mi.c(this);
                }
            }
        }

        // Night mode values: -1 follows the system, 1 is off, 2 is on.
        int themeMode = -1;

        SharedPreferences prefs = getSharedPreferences("app_settings_prefs", MODE_PRIVATE);
        // A missing key gives "", which matches no case, so themeMode stays -1.
        String mode = prefs.getString("theme_mode", "");

        if (mode != null) {
            switch (mode) {
                case "night_mode_no": {
                    themeMode = 1;
                    break;
                }
                case "night_mode_yes": {
                    themeMode = 2;
                    break;
                }
            }
        }

        // Runs on every start, so the saved theme applies before any screen shows.
        i.y(themeMode);
    }

}
