/*
 * Subclasses Gson's TypeToken so the Login type survives for deserialization.
 */
package ir.dalrotor.authorize.repository

import ir.dalrotor.authorize.model.Login

class LoginTokenTwo : com.google.gson.reflect.TypeToken<Login>()
