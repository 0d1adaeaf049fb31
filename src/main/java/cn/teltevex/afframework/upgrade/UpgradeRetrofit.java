/*
 * Lazily creates and keeps a single Retrofit client for the upgrade service, built on the
 * "UpgradeService" server URL with the shared HTTP client, Gson conversion and RxJava call
 * adaptation.
 */
package cn.teltevex.afframework.upgrade;

import cn.teltevex.afframework.config.server.ServerConfig;
import cn.teltevex.aflibraries.network.http.AFHttpClient;

import com.google.gson.GsonBuilder;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class UpgradeRetrofit {

    private static UpgradeRetrofit instance = null;
    private Retrofit upgradeRetrofit = null;

    private UpgradeRetrofit() {
        resetApp();
    }

    /**
     * The first call builds the instance; later calls return the same object.
     */
    public static UpgradeRetrofit getInstance() {
        if (instance == null) {
            synchronized (UpgradeRetrofit.class) {
                instance = new UpgradeRetrofit();
            }
        }

        return instance;
    }

    //重新设置APP数据
    public void resetApp() {
        upgradeRetrofit = new Retrofit.Builder()
                .baseUrl(ServerConfig.getInstance().getServerUrl("UpgradeService"))
                .client(AFHttpClient.getHttpClient())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    /**
     * Creates a new service proxy from the current Retrofit client on each call.
     */
    public AppUpgradeService getUpgradeService(){
        return upgradeRetrofit.create(AppUpgradeService.class);
    }

}
