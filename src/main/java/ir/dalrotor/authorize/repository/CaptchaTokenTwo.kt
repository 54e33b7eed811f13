/*
 * Subclasses Gson's TypeToken to keep the CaptchaType type for deserialization.
 */
package ir.dalrotor.authorize.repository

import ir.dalrotor.authorize.model.CaptchaType

class CaptchaTokenTwo : com.google.gson.reflect.TypeToken<CaptchaType>()
