/*
 * Subclasses Gson's TypeToken so the BaseProfile type survives for deserialization.
 */
package ir.dalrotor.authorize.repository

import ir.dalrotor.authorize.model.BaseProfile

class ProfileTokenTwo : com.google.gson.reflect.TypeToken<BaseProfile>()
