/*
 * Subclasses Gson's TypeToken so the Register type survives for deserialization.
 */
package ir.dalrotor.authorize.repository

import ir.dalrotor.authorize.model.Register

class RegisterTokenOne : com.google.gson.reflect.TypeToken<Register>()
