package com.tormevik.wash.pub.base;

import com.google.gson.Gson;
import com.tormevik.wash.pub.service.APIService;

/**
 * Base of the models: the shared API service and a Gson instance.
 */
public class BaseService {
    public APIService apiService = ExpressApplication.getApiService();
    public Gson gson = new Gson();
}
