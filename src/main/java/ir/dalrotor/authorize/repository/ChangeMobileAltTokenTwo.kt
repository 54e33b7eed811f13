/*
 * Anonymous-style TypeToken subclass that keeps BaseModelChangeMobile for Gson to parse.
 */
package ir.dalrotor.authorize.repository

import ir.dalrotor.changemobile.model.BaseModelChangeMobile

class ChangeMobileAltTokenTwo : com.google.gson.reflect.TypeToken<BaseModelChangeMobile>()
