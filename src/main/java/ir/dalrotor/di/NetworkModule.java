/*
 * Gives the graph its API object by calling ApiClient.createDalrotorApi every time it is asked.
 */
package ir.dalrotor.di;

import ir.dalrotor.api.ApiClient;
import ir.dalrotor.api.DalrotorApi;

/** Provides the API client. */
public class NetworkModule {
    public DalrotorApi provideDalrotorApi() {
        return ApiClient.createDalrotorApi();
    }
}
