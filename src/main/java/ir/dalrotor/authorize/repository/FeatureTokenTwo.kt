/*
 * Subclassing TypeToken keeps generic BaseModelFeature<Any> available to Gson at runtime.
 */
package ir.dalrotor.authorize.repository

import ir.dalrotor.models.BaseModelFeature

class FeatureTokenTwo : com.google.gson.reflect.TypeToken<BaseModelFeature<Any>>()
