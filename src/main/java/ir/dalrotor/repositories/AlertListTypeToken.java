/*
 * Lets Gson read a JSON array as ArrayList<Alert> despite erasure.
 */
package ir.dalrotor.repositories;

import com.google.gson.reflect.TypeToken;

import ir.dalrotor.models.Alert;

import java.util.ArrayList;

public final class AlertListTypeToken extends TypeToken<ArrayList<Alert>> {
    AlertListTypeToken() {
    }
}
