package ir.dalrotor.repositories;

import com.google.gson.reflect.TypeToken;

import ir.dalrotor.models.CustomMesssage;

import java.util.ArrayList;

/**
 * Captures ArrayList<CustomMesssage> past generic erasure for Gson; only this package can create it.
 */
public final class CustomMessageListTypeToken extends TypeToken<ArrayList<CustomMesssage>> {
    CustomMessageListTypeToken() {
    }
}
