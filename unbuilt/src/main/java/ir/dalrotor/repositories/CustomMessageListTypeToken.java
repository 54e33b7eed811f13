package ir.dalrotor.repositories;

import com.google.gson.reflect.TypeToken;

import ir.dalrotor.models.CustomMesssage;

import java.util.ArrayList;

public final class CustomMessageListTypeToken extends TypeToken<ArrayList<CustomMesssage>> {
    CustomMessageListTypeToken() {
    }
}
